/*
 * Converts bytes to and from standard Base64 text, and turns Base64 image data into a Bitmap
 * through Android's own decoder. encodeBase64 packs every three bytes into four alphabet
 * characters and pads the tail with '='. decodeBase64 collects the output of decodeBase64To, which
 * maps characters back through decodeSextet and writes up to three bytes per group. The constant
 * alphabet is the only shared state.
 */
package com.melmevio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Utilities to encode and decode BASE64 bytes.
 */
public class Base64Codec {
  /**
   * Indexed by a 6-bit value from 0 to 63; decodeSextet inverts this same order.
   */
  private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

  /**
   * Malformed Base64 and unreadable image bytes both end in null: the exception is printed and
   * caught, and BitmapFactory returns null for data it cannot decode.
   */
  public static Bitmap decodeBitmap(String path_string) {
    Bitmap bitmap = null;
    try {
      byte[] buffer = Base64.decode(path_string, Base64.DEFAULT);
      bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  public static String encodeBase64(byte[] str) {
    int oDataLen = str.length;// 原数据长度
    StringBuffer outBuffer = new StringBuffer(str.length * 3 / 2);

    int b1 = 0;
    int b2 = 0;
    int b3 = 0;
    int i = 0, outCount = 0;

    // Runs while at least three unread bytes remain, so afterwards i is the first leftover byte;
    // an empty array matches neither tail branch and yields an empty string.
    for (i = 0; i <= oDataLen - 3; i += 3) {
      b1 = str[i] & 0xFF;
      b2 = str[i + 1] & 0xFF;
      b3 = str[i + 2] & 0xFF;

      // Example: bytes 0x4D 0x61 0x6E give 0x4D616E, split into sextets 19, 22, 5 and 46, which
      // encode as "TWFu".
      int o1 = b1 << 16 | b2 << 8 | b3;

      int out1 = o1 >> 18 & 63;
      int out2 = o1 >> 12 & 63;
      int out3 = o1 >> 6 & 63;
      int out4 = o1 & 63;

      outBuffer.append(ALPHABET[out1]);
      outBuffer.append(ALPHABET[out2]);
      outBuffer.append(ALPHABET[out3]);
      outBuffer.append(ALPHABET[out4]);

      // a space after every 15 groups
      if (outCount++ >= 14) {
        outBuffer.append(" ");
        outCount = 0;
      }
    }

    //看是余下的余数是1还是2
    if (i == 0 + oDataLen - 2) {
      b1 = str[i] & 0xFF;
      b2 = str[i + 1] & 0xFF;

      int o1 = b1 << 16 | b2 << 8;

      int out1 = o1 >> 18 & 63;
      int out2 = o1 >> 12 & 63;
      int out3 = o1 >> 6 & 63;

      outBuffer.append(ALPHABET[out1]);
      outBuffer.append(ALPHABET[out2]);
      outBuffer.append(ALPHABET[out3]);
      outBuffer.append("=");

    } else if (i == 0 + oDataLen - 1) {
      b1 = str[i] & 0xFF;

      int o1 = b1 << 16;

      int out1 = o1 >> 18 & 63;
      int out2 = o1 >> 12 & 63;

      outBuffer.append(ALPHABET[out1]);
      outBuffer.append(ALPHABET[out2]);
      outBuffer.append("==");
    }

    return outBuffer.toString();
  }

  private static int decodeSextet(char code) {
    int ret;
    if ((code >= 'A') && (code <= 'Z')) { /* uppercase got an offset a 0 */
      ret = code - 'A';

    } else if ((code >= 'a') && (code <= 'z')) {/* lowercase got an offset */
      ret = 26 + code - 'a';

    } else if ((code >= '0') && (code <= '9')) {/* digits got 2 times the 26 offset */
      ret = 52 + code - '0';

    } else {
      /* 62 and 63 depends on the charset */
      switch (code) {
        case '+':
          ret = 62;
          break;
        case '/':
          ret = 63;

          break;
        case '=':
          // Padding counts as zero so a padded group still combines; decodeBase64To then drops the
          // bytes it stands for.
          ret = 0;

          break;

        default:
          throw new RuntimeException("unexpected code: " + code);
      }
    }
    return ret;
  }

  public static byte[] decodeBase64(String payload) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    try {
      decodeBase64To(payload, out);

    } catch (IOException e) {
      // Can't happen, as we are using a ByteArrayOutputStream
      throw new RuntimeException();
    }

    byte[] ret = out.toByteArray();

    try {
      out.close();

    } catch (IOException e) {
      // Can't harm either !
      System.err.println("Error while decoding BASE64: " + e.toString());
    }

    return ret;
  }

  private static void decodeBase64To(String payload, OutputStream dst) throws IOException {
    int s = 0;
    final int max = payload.length();

    // The input must hold whole four-character groups, because whitespace is skipped only before a
    // group. A trailing partial group makes charAt throw StringIndexOutOfBoundsException.
    for (; ; ) {
      while (s < max && payload.charAt(s) <= ' ') {
        s++;
      }
      if (s == max) break;

      /* 000000|00 0000|xxxx xx|xxxxxx */
      final int i = (decodeSextet(payload.charAt(s)) << 18) + (decodeSextet(payload.charAt(s + 1)) << 12) + (decodeSextet(payload.charAt(s + 2)) << 6) + (decodeSextet(payload.charAt(s + 3)));

      final int c1 = (i >> 16) & 0xFF;
      final int c2 = (i >> 8) & 0xFF;
      final int c3 = (i) & 0xFF;

      dst.write(c1);

      // An '=' in the third position means the group carries one byte, and in the fourth position
      // two. Decoding stops there, and any text after it is ignored.
      if (payload.charAt(s + 2) == '=') {
        break;
      }

      dst.write(c2);

      if (payload.charAt(s + 3) == '=') {
        break;
      }

      dst.write(c3);

      s += 4;
    }
  }
}

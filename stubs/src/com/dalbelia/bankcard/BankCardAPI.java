// Stand-in for the recognition kernel of the bank-card SDK (native code in the SDK, which can't be had),
// as a device: reading the number off a card picture is the kernel's own work. This one reports, for any
// picture, the number given by the Java system property scan.cardNumber (groups separated by spaces as
// printed on the card; default "6222 0202 0011 2233 445"; empty: nothing recognised), and cuts the 400x80
// strip image of the result screen from the middle band of the picture.
package com.dalbelia.bankcard;

import android.graphics.Bitmap;

public class BankCardAPI {

    /** Fills result with the number and strip with 400x80 ARGB pixels; returns the number's length, 0 when none. */
    public int RecognizeBitmap(Bitmap picture, char[] result, int[] strip) {
        String number = System.getProperty("scan.cardNumber", "6222 0202 0011 2233 445");
        if (number.isEmpty() || number.length() > result.length) {
            return 0;
        }
        Bitmap band = Bitmap.createBitmap(picture, 0, picture.getHeight() * 2 / 5, picture.getWidth(),
                picture.getHeight() / 5);
        Bitmap.createScaledBitmap(band, 400, 80, false).getPixels(strip, 0, 400, 0, 0, 400, 80);
        number.getChars(0, number.length(), result, 0);
        return number.length();
    }

    public void WTUnInitCardKernal() {
    }
}

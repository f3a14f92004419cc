// Stand-in for com.dalbelia.b.a, the image helper of the bank-card SDK (which can't be had):
// a(frame, width, height) turns a camera preview frame (NV21) into ARGB pixels.
package com.dalbelia.b;

public class a {

    public static int[] a(byte[] frame, int width, int height) {
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = frame[j * width + i] & 0xff;
                int uv = width * height + (j >> 1) * width + (i & ~1);
                int v = (frame[uv] & 0xff) - 128;
                int u = (frame[uv + 1] & 0xff) - 128;
                int r = clamp(y + (int) (1.402f * v));
                int g = clamp(y - (int) (0.344f * u + 0.714f * v));
                int b = clamp(y + (int) (1.772f * u));
                argb[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}

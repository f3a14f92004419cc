/*
 * Declares one raw resource ID, entry 0 of type byte 0x06.
 */
package com.melmevio;

public final class R$raw {
    public static final int ca=0x7f060000;
  }

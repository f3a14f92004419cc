/*
 * Lists five XML resource IDs under type byte 0x05, entries 0 to 4 in alphabetical order of name.
 */
package com.melmevio;

public final class R$xml {
    public static final int amountinputkeyboard_indentify=0x7f050000;
    public static final int amountinputkeyboard_money=0x7f050001;
    public static final int amountinputkeyboard_number=0x7f050002;
    public static final int amountinputkeyboard_telephone=0x7f050003;
    public static final int priceinputkeyboard=0x7f050004;
  }

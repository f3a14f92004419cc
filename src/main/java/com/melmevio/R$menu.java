/*
 * Gives the four menu resources IDs with type byte 0x0f, numbered 0x0000 to 0x0003 alphabetically.
 */
package com.melmevio;

public final class R$menu {
    public static final int main_menu=0x7f0f0000;
    public static final int menu_lock_original=0x7f0f0001;
    public static final int menu_picker=0x7f0f0002;
    public static final int menu_preview=0x7f0f0003;
  }

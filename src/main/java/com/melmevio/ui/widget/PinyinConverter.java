package com.melmevio.ui.widget;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin, for sorting and indexing names by their first letter.
 */
public class PinyinConverter {
    private static PinyinConverter instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * Lower-case pinyin without tones or spaces, e.g. "北京" gives "beijing"; other characters
     * pass through.
     */
    public String toPinyin(String text) {
        return transliterator.transliterate(text).replace(" ", "").toLowerCase();
    }
}

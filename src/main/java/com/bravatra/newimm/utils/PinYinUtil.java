/*
 * Converts Chinese characters to toneless ASCII pinyin with spaces removed, using one lazily
 * created ICU transliterator.
 */
package com.bravatra.newimm.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（不带声调、不带空格），用作按姓名排序的关键字。
 */
public class PinYinUtil {

    /**
     * Created on the first call and then reused; the synchronized method guards both creation and
     * use.
     */
    private static Transliterator transliterator;

    /** 例如 "张三" 得到 "zhangsan"，非汉字原样保留 */
    public static synchronized String toPinyin(String str) {
        if (transliterator == null) {
            // Han-Latin gives pinyin with tone marks, and Latin-ASCII then strips them.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(str).replace(" ", "");
    }
}

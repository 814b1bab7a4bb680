/*
 * Wraps a name with a sort key computed once in the constructor, and orders instances by that key
 * alone.
 */
package com.bravatra.newimm.bean;

import com.bravatra.newimm.utils.PinYinUtil;

import java.util.regex.Pattern;

/**
 * 好友bean
 */

public class GoodMan implements Comparable<GoodMan>{

    public String mName;
    public String mPinyin;

    public GoodMan(String name){
        mName = name;
        mPinyin=getAlpha(name);
        System.out.println("");
    }


    @Override
    public int compareTo(GoodMan another) {
        // String.compareTo orders by char code, so "#" (0x23) precedes uppercase letters (from
        // 0x41), which precede lowercase letters (from 0x61); "Zed" therefore sorts before "bob".
        return mPinyin.compareTo(another.mPinyin);
    }

    public String getmName() {
        return mName;
    }
    /**
     * A null or blank name gives "#". A first trimmed char in A-Z or a-z returns the name
     * untrimmed, so "  Bob" keeps its spaces. A first char in U+4E00 to U+9FA5 returns
     * PinYinUtil.toPinyin of the whole name, and digits or anything else give "#".
     */
    private String getAlpha(String str) {
        if (str == null) {
            return "#";
        }

        if (str.trim().length() == 0) {
            return "#";
        }

        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式，判断首字母是否是英文
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Pattern pattern1 = Pattern.compile("[\u4E00-\u9FA5]");
        Pattern pattern2 = Pattern.compile("[0-9]*");//数字
        if (pattern.matcher(c + "").matches()||pattern1.matcher(c + "").matches()) {
            if (pattern.matcher(c + "").matches()){
                System.out.println("英文"+"  +"+str);
                return str;
            }else if (pattern1.matcher(c + "").matches()) {
                System.out.println("中文"+"  +"+str);
                String s = PinYinUtil.toPinyin(str);
                return  s;
            }
        } else if(pattern2.matcher(c + "").matches()){
            //数字
            return "#";
        } else {
            return "#";
        }
        // Required by the compiler only; the outer test already guarantees that one of the inner
        // branches returns.
        return "#";
    }
}

/*
 * Converts Chinese text to pinyin with pinyin4j, either as lowercase initials or as full toneless
 * syllables joined together. Each character above 128 is looked up and its first listed reading is
 * used; other characters are copied as is. Strings starting with 重庆 or 长沙 discard the conversion
 * and return fixed values.
 */
package com.jalrazo.drug.mall.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音处理相关方法
 */
public class FunctionPinYin {

    /**
     * 返回中文的首字母
     */
    public static String sortFirstLetters(String str) {
        StringBuilder pinyin = new StringBuilder();
        // 转成字符数组逐个处理
        char[] arr = str.toCharArray();
        // 设置汉语拼音的一些输出格式
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        // 小写
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 没有音标
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // 非ASCII字符按汉字转拼音
            if (arr[i] > 128) {
                try {
                    // Returns null for characters that are not Chinese, and those characters are
                    // skipped.
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (temp != null) {
                        //取当前首字符的字母
                        pinyin.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyin.append(arr[i]);
            }
        }
        //重庆和长沙直接返回固定的首字母
        if (str.startsWith("重庆")) {
            return "cq";
        } else if (str.startsWith("长沙")) {
            return "cs";
        }
        // \W drops every character other than letters, digits and underscore, and case is then
        // lowered: "北京 A1" builds "bj A1", becomes "bjA1", then "bja1".
        return pinyin.toString().replaceAll("\\W", "").toLowerCase().trim();
    }

    //根据中文得到拼音
    public static String getPingYingString(String hanZi) {
        StringBuilder pinyin = new StringBuilder();
        // 转成字符数组逐个处理
        char[] arr = hanZi.toCharArray();
        // 设置汉语拼音的一些输出格式
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        // 小写
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 没有音标
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // 非ASCII字符按汉字转拼音
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (temp != null && temp.length > 0) {
                        // The whole syllable is appended with no separator, so "上海" becomes
                        // "shanghai".
                        pinyin.append(temp[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyin.append(arr[i]);
            }
        }
        if (hanZi.startsWith("重庆")) {
            return "chongqing";
        } else if (hanZi.startsWith("长沙")) {
            return "changsha";
        }
        // Unlike sortFirstLetters, spaces and punctuation are kept here; only letters change case.
        return pinyin.toString().toLowerCase();
    }
}

/*
 * An InputFilter that walks the inserted text by code point and drops those in a fixed set of
 * emoji-related ranges. It works per code point, not per char, so a surrogate pair is kept or
 * removed whole. Only the new text from start to end is examined; text already in dest is never
 * changed.
 */
package com.example.boleme.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤器：去掉输入内容里的表情符号(emoji)，其余字符保留
 */
public class EmoJiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // end - start is the most the result can hold, since characters are only ever dropped.
        StringBuilder builder = new StringBuilder(end - start);
        boolean removed = false;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            // Two chars for a code point above 0xFFFF, one otherwise, so i always lands on the
            // start of the next code point.
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                removed = true;
            } else {
                builder.appendCodePoint(codePoint);
            }
            i += count;
        }
        // null 表示原样接受输入
        return removed ? builder.toString() : null;
    }

    private static boolean isEmoji(int codePoint) {
        // Besides the pictographs, this also strips the joiner, the variation selectors, the tag
        // characters and the keycap mark, so the sequences built from them leave no invisible
        // leftovers. A digit or # in front of a keycap mark stays.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 麻将/扑克、国旗、各类表情与符号
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号(☀☎✈❤等)
                || (codePoint >= 0x231A && codePoint <= 0x231B)  // ⌚⌛
                || (codePoint >= 0x23E9 && codePoint <= 0x23FA)  // ⏩⏰⏳等
                || (codePoint >= 0x2B05 && codePoint <= 0x2B07)  // ⬅⬆⬇
                || codePoint == 0x2B1B || codePoint == 0x2B1C    // ⬛⬜
                || codePoint == 0x2B50 || codePoint == 0x2B55    // ⭐⭕
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // 变体选择符
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F) // 标签字符(旗帜序列)
                || codePoint == 0x200D                            // 零宽连接符
                || codePoint == 0x20E3                            // 组合键帽
                || codePoint == 0x3030 || codePoint == 0x303D;
    }
}

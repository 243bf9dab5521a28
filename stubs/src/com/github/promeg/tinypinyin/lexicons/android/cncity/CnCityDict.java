// Stand-in for TinyPinyin's Android city lexicon (tinypinyin-lexicons-android-cncity, not served):
// hands on to the served Java city lexicon, lexicons.java.cncity.CnCityDict.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Set;

public final class CnCityDict implements PinyinDict {

    private static volatile CnCityDict singleton;

    private final PinyinDict dict = com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict.getInstance();

    private CnCityDict() {
    }

    /**
     * This stub ignores the context, which the Android lexicon uses to read its words from the
     * app's assets.
     */
    public static CnCityDict getInstance(Context context) {
        if (singleton == null) {
            synchronized (CnCityDict.class) {
                if (singleton == null) {
                    singleton = new CnCityDict();
                }
            }
        }
        return singleton;
    }

    @Override
    public Set<String> words() {
        return dict.words();
    }

    @Override
    public String[] toPinyin(String word) {
        return dict.toPinyin(word);
    }
}

/*
 * Shows search strings in one row layout, either as plain history entries or as suggestions with
 * the search key tinted red. The mode and key are fixed in the constructor and have no setters, so
 * a different key needs a new adapter.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;

import java.util.List;

public class HistoryAdpter extends BaseQuickAdapter<String, BaseViewHolder>{

    /**
     * True for history mode, where entries are never highlighted.
     */
    private boolean isHistory;
    /**
     * Text to highlight in suggestion mode; null or empty means no highlight.
     */
    private String key;

    public HistoryAdpter(@Nullable List<String> data, String key, boolean ishistory) {
        super(R.layout.item_search_history, data);
        this.key =key;
        this.isHistory = ishistory;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        if(isHistory){
            helper.setText(R.id.tv_search_result,item);
        }else{
            if(!TextUtils.isEmpty(key)){
                String charSequence = key;
                String totalString =item;
                int end = key.length();
                // Case-insensitive lookup of the first occurrence only, so later occurrences stay
                // uncolored. Example: key "ab" in "xAbc" gives index 1 and a span from 1 to 3. An
                // absent key gives -1, and the plain item is shown.
                int beginkey = totalString.toUpperCase().indexOf(charSequence.toUpperCase());
                if(beginkey >= 0){
                    SpannableStringBuilder style = new SpannableStringBuilder(totalString);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_red)), beginkey, (beginkey + end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_search_result,style);
                }else{
                    helper.setText(R.id.tv_search_result,item);
                }

            }else{
                helper.setText(R.id.tv_search_result,item);
            }
        }
    }
}

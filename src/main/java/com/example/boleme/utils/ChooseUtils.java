/*
 * Shows a one-column options picker over a list of strings and reports the chosen string through a
 * callback. The builder sets the divider colour, a black centre text and text size 16, then
 * setPicker loads the list and show displays it.
 */
package com.example.boleme.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.boleme.R;

import java.util.List;

public class ChooseUtils {
    /**
     * 显示单级选择器，选中后回调所选文字
     */
    public static void showPickerView(Context mContext, List<String> array, PickCallback listener){
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first-column index matters here, since a one-level picker puts no
                // selection in options2 or options3. The listener is called without a null check,
                // so callers must pass one.
                String tx = array.get(options1);
                listener.onInfoClick(tx);
            }
        })
                .setDividerColor(R.color.c_line)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)
                .build();
        pvOptions.setPicker(array);//一级选择器
        pvOptions.show();
    }

    public interface PickCallback{
        void onInfoClick(String info);
    }

}

/*
 * Shows single-column wheel pickers for filter conditions. Each method turns its source into a
 * list of display strings, builds an OptionsPickerView with the same styling, preselects pos, and
 * reports the choice back through PickCallback. The callback receives the chosen label, its index
 * and the Constant.TYPE passed in, so one callback can serve several fields. The overloads differ
 * only in where the labels come from: a string array, getName, or getDescribes. The class keeps no
 * state, and each call builds and shows a new picker.
 */
package com.example.boleme.presenter.home.uilayer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.MapMoreChilde;
import com.example.boleme.model.home.ScreenConditionModel;
import com.example.boleme.model.home.TimeLongModel;

import java.util.ArrayList;
import java.util.List;

/**
 *   筛选条件的滚轮选择弹窗
 */
public class PopuSecCell {

    /**
     * The index passed here also fits the caller's source list, because each method copies labels
     * in source order.
     */
    public interface PickCallback {
        void onInfoClick(String info, int pos, Constant.TYPE type);
    }

    /**
     * Shows a picker over a plain string array, and pos selects which row starts highlighted.
     */
    public void showScreenType(final Context context, final PickCallback pickCallback, int pos,
                               String title, String[] string, Constant.TYPE type) {
        // The array is copied into a list because setPicker takes a list and the select listener
        // reads the chosen label from it.
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < string.length; i++) {
            list.add(string[i]);
        }
        // All pickers share the same title, divider colour, black centre text, 16-size content
        // text and starting position; only the items differ.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the row picked in the only column; option2 and options3 are
                        // not used for a single-column picker.
                        pickCallback.onInfoClick(list.get(options1), options1, type);
                    }
                }).setTitleText(title)
                .setDividerColor(R.color.c_line)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setSelectOptions(pos)
                .build();

        // Items are supplied after build and before show, so the picker opens already filled.
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Labels come from each TimeLongModel value's getName.
     */
    public void showTimeLong(final Context context, final PickCallback pickCallback, int pos,
                               String title, TimeLongModel timeLongModel, Constant.TYPE type) {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < timeLongModel.getValues().size(); i++) {
            list.add(timeLongModel.getValues().get(i).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Reports the same label, index and type as the other overloads.
                        pickCallback.onInfoClick(list.get(options1), options1, type);
                    }
                }).setTitleText(title)
                .setDividerColor(R.color.c_line)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setSelectOptions(pos)
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }
    /**
     * Same as the TimeLongModel version, but it takes the seconds list directly.
     */
    public void showTimeLong(final Context context, final PickCallback pickCallback, int pos,
                             String title, List<ScreenConditionModel.SecondsBean> timeLongModel, Constant.TYPE type) {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < timeLongModel.size(); i++) {
            list.add(timeLongModel.get(i).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        pickCallback.onInfoClick(list.get(options1), options1, type);
                    }
                }).setTitleText(title)
                .setDividerColor(R.color.c_line)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setSelectOptions(pos)
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * For building types the label is getDescribes, not a name.
     */
    public void showPopuCell(final Context context, final PickCallback pickCallback, int pos,
                             String title, BuidingTypeModel buidingTypeModel, Constant.TYPE type) {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < buidingTypeModel.getValues().size(); i++) {
            list.add(buidingTypeModel.getValues().get(i).getDescribes());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        pickCallback.onInfoClick(list.get(options1), options1, type);
                    }
                }).setTitleText(title)
                .setDividerColor(R.color.c_line)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setSelectOptions(pos)
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Although the parameter is named buidingTypeModel, it is a CityAreaModel, and its labels are
     * the area names from getValue.
     */
    public void showPopuCell(final Context context, final PickCallback pickCallback, int pos,
                             String title, CityAreaModel buidingTypeModel, Constant.TYPE type) {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < buidingTypeModel.getValue().size(); i++) {
            list.add(buidingTypeModel.getValue().get(i).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        pickCallback.onInfoClick(list.get(options1), options1, type);
                    }
                }).setTitleText(title)
                .setDividerColor(R.color.c_line)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setSelectOptions(pos)
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }


    /**
     * Shows one of the extra-filter lists, with getDescribes as each row's label.
     */
    public void showPopuCell(final Context context, final PickCallback pickCallback, int pos,
                             String title, List<MapMoreChilde> mapMoreChildeList, Constant.TYPE type) {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < mapMoreChildeList.size(); i++) {
            list.add(mapMoreChildeList.get(i).getDescribes());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        pickCallback.onInfoClick(list.get(options1), options1, type);
                    }
                }).setTitleText(title)
                .setDividerColor(R.color.c_line)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setSelectOptions(pos)
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }

}

// Stand-in for Android-PickerView 3.x (not served): a bottom dialog with one to three linked
// wheels over the given option lists; "确定" hands the chosen indexes to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.title, builder.titleSize, builder.cancelColor, builder.submitColor,
                builder.outSideCancelable);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.option1 = builder.option1;
        NumberPicker.OnValueChangeListener linkage = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheels[0]) {
                    fillLinked(newVal, wheels[1].getValue(), wheels[2].getValue());
                } else if (picker == wheels[1]) {
                    fillLinked(wheels[0].getValue(), newVal, wheels[2].getValue());
                }
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel(null);
            wheels[i].setOnValueChangedListener(linkage);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items, option1);
        fillLinked(wheels[0].getValue(), option2, option3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        if (options1Items != null) {
            fill(wheels[0], options1Items, option1);
            fillLinked(wheels[0].getValue(), option2, option3);
        }
    }

    /** Fills the second and third wheels from the lists under the chosen first / second items. */
    private void fillLinked(int index1, int index2, int index3) {
        List<T> items2 = options2Items == null || index1 >= options2Items.size() ? null : options2Items.get(index1);
        fill(wheels[1], items2, index2);
        List<List<T>> level3 = options3Items == null || index1 >= options3Items.size() ? null : options3Items.get(index1);
        int chosen2 = wheels[1].getValue();
        List<T> items3 = level3 == null || chosen2 >= level3.size() ? null : level3.get(chosen2);
        fill(wheels[2], items3, index3);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        wheel.setDisplayedValues(null);
        int count = items == null ? 0 : items.size();
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, count - 1));
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, count - 1)));
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void returnData() {
        if (optionsSelectListener != null) {
            int index2 = wheels[1].getVisibility() == View.VISIBLE ? wheels[1].getValue() : 0;
            int index3 = wheels[2].getVisibility() == View.VISIBLE ? wheels[2].getValue() : 0;
            // The View argument is always null here. In Android-PickerView, it is the view that
            // was passed to show(View).
            optionsSelectListener.onOptionsSelect(wheels[0].getValue(), index2, index3, null);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String title;
        private int titleSize = 18;
        private int cancelColor = 0xff057dff;
        private int submitColor = 0xff057dff;
        private boolean outSideCancelable = true;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** The first wheel's initial index. */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        // Looks only; the wheels keep the platform NumberPicker style.
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            return this;
        }

        public Builder setSubCalSize(int textSize) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /** The picker is always shown as a bottom dialog. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}

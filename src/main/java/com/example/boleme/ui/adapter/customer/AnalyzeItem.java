/*
 * Marks a list entry with one of eight analysis kinds, so a multi-type adapter can choose a layout
 * for each item.
 */
package com.example.boleme.ui.adapter.customer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AnalyzeItem implements MultiItemEntity {
    //男女比例
    public static final int ANALYZE_SEX_PROPORTION = 1;
    //年龄分布
    public static final int ANALYZE_AGE_DISTRIBUTION = 3;
    //学历
    public static final int ANALYZE_EDUCTION = 2;
    //收入水平
    public static final int ANALYZE_INCOME_LEVEL = 4;
    //消费水平
    public static final int ANALYZE_COAST_LEVEL = 5;
    //婚姻状况
    public static final int ANALYZE_MARRIAGE_STATUS = 6;
    //有车有房
    public static final int ANALYZE_SELF_CAR = 7;
    //热门行业
    public static final int ANALYZE_HOT_INDUSTRY = 8;
  /**
   * Returned unchanged by getItemType. Any int is accepted, and the constants are not in display
   * order: education is 2 and age is 3.
   */
  private   int type;

    public AnalyzeItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }


}

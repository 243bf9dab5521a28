/*
 * Holds static on/off switches for buttons of the order and scheme detail screens. They are not
 * final, so they can be changed at run time, and all start true.
 */
package com.example.boleme.constant;

/**
 * Switches for the order / scheme screens' buttons.
 */
public class SchemeConfig {

    // 订单
    public static boolean Order_Detail_NewPlan = true;
    /**
     * Every switch starts true; setting one to false changes the flag for the whole process.
     */
    public static boolean Order_Order_NewPlan = true;
    public static boolean NewOrder_SelectCustom_AddOrder = true;

    // 方案详情
    public static boolean ProGramDetial_SchmeExculsin_Report = true;
    public static boolean ProgramDetailFind_Sale_Support = true;
    public static boolean ProgramDetail_Export_Sale = true;
    public static boolean ProgramDetail_Edit = true;
    public static boolean PrograMDetail_Delete_Scheme = true;
    public static boolean Programdetail_Show_shadow_Ll_mapView = true;
    public static boolean Programdetail_Go_Self_SelctPoint = true;
    public static boolean Programdetail_Share_button = true;
    public static boolean ProgramDetail_Export_Selected = true;
}

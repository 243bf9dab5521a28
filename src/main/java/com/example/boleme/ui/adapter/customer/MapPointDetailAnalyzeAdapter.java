/*
 * Binds each row of an analysis list to a chart that compares one location's population figures
 * with an average, and draws every chart from the single label object given to the constructor.
 * The constructor maps eight numeric item types to three row layouts. It also prepares two pieces
 * of shared state: a two-colour palette, and a two-name list holding the building name and then
 * the city name. convert switches on the row's type, reads one list of tag/value items from the
 * label object and scales each fraction by 100 into a percentage. It then configures a pie chart,
 * a paired pie comparison, a vertical bar chart or a grouped horizontal bar chart. convert reads
 * nothing from the item except its type, so every row draws from the same label data.
 */
package com.example.boleme.ui.adapter.customer;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.ui.widget.charts.BarChartManager;
import com.example.boleme.ui.widget.charts.ComparePieChart;
import com.example.boleme.ui.widget.charts.PieChartDown;
import com.example.boleme.ui.widget.charts.StringAxisValueFormatter;
import com.example.utils.TextDrawableUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapPointDetailAnalyzeAdapter extends BaseMultiItemQuickAdapter<AnalyzeItem, BaseViewHolder> {
    /**
     * Sole data source for all rows. Each case of convert reads one of its lists: sex, education,
     * age, income, consumption, marriage, private car or industry.
     */
    private MapDetailModel.ValuesBean.BaiduLabel baiduLabel;
    /**
     * Two colours used by position. The sex pie picks colour i for sex entry i, and the age chart
     * passes the whole list to BarChartManager, so both assume exactly two series.
     */
    private final ArrayList<Integer> agecolors;
    /**
     * Names in fixed order: index 0 is the building name and index 1 the city name. Cases 3 to 5
     * write them into tv_left and tv_right, and the pie comparisons receive the list as it is.
     */
    private List<String> address;

    /**
     * Reads baiduLabel immediately to fill address, so a null label fails here during construction
     * rather than later when a row is bound.
     */
    public MapPointDetailAnalyzeAdapter(List<AnalyzeItem> data, MapDetailModel.ValuesBean.BaiduLabel baiduLabel) {
        super(data);
        this.baiduLabel = baiduLabel;
        // These type numbers must match the cases in convert. Several types reuse one layout (4
        // and 5; 2, 6 and 7; 3 and 8), so those cases look up the same view ids and differ only in
        // how they configure the chart and which list they read.
        addItemType(1, R.layout.analyze_item_sex);
        addItemType(2, R.layout.analyze_item_comparesion);
        addItemType(3, R.layout.analyze_item_bar_chart);
        addItemType(4, R.layout.analyze_item_incom_level);
        addItemType(5, R.layout.analyze_item_incom_level);
        addItemType(6, R.layout.analyze_item_comparesion);
        addItemType(7, R.layout.analyze_item_comparesion);
        addItemType(8, R.layout.analyze_item_bar_chart);
        agecolors = new ArrayList<>();
        agecolors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_ffc1));
        agecolors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_2fc1));
        address = new ArrayList<>();
        address.add(baiduLabel.getBuildName());
        address.add(baiduLabel.getCityName());
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalyzeItem item) {
        // Each case sets the row title and builds fresh chart data on every bind, so a recycled
        // row never keeps entries from its previous item. An unregistered type falls through to
        // default and draws nothing.
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_analyze_label, "性别比例");
                PieChartDown pieChart = helper.getView(R.id.sex_chart);
                pieChart.setHoleRadius(50f);  //半径
                pieChart.setTransparentCircleRadius(0f); // 半透明圈
                pieChart.setTouchEnabled(false);

                ArrayList<PieEntry> sexPie = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                List<MapDetailModel.ValuesBean.BaiduLabelItem> sex = baiduLabel.getSex();
                // Walks the sex list backwards, so the last item becomes the first slice. The
                // colour is still taken by the original index i, so each tag keeps its colour. For
                // example, [A 0.52, B 0.48] gives slices B 48 then A 52. A list longer than two
                // throws IndexOutOfBoundsException, because agecolors holds only two colours.
                for (int i = sex.size() - 1; i >= 0; i--) {
                    MapDetailModel.ValuesBean.BaiduLabelItem baiduLabelItem = sex.get(i);
                    // Values arrive as fractions and are scaled to percentages, so 0.523 becomes
                    // 52.3; every case below applies the same factor of 100.
                    PieEntry man = new PieEntry(baiduLabelItem.getValue().floatValue() * 100, baiduLabelItem.getTag());
                    sexPie.add(man);
                    colors.add(agecolors.get(i));
                }

                // The empty label is never shown, because the legend is disabled further down.
                PieDataSet dataSet = new PieDataSet(sexPie, "");
                //设置饼状Item之间的间隙
                dataSet.setSliceSpace(2f);
                //设置饼状Item被选中时变化的距离
                dataSet.setSelectionShift(3f); //点击放大距离
                dataSet.setColors(colors);
                dataSet.setValueLinePart1OffsetPercentage(100f); //折线中第一段起始位置相对于百分比数据区的偏移比
                dataSet.setValueLinePart1Length(0.7f);//折线中第一段长度占比
                dataSet.setValueLinePart2Length(0.5f); //折线中第二段长度占比
                dataSet.setHighlightEnabled(true); //点击是否高亮
                dataSet.setValueLineColor(Color.BLACK);
                dataSet.setValueTextSize(12f);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);  //显示位置
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                PieData pieData = new PieData(dataSet);
                // Prints each slice value with two decimals and digit grouping, then adds the
                // formatter's percent sign, so 52.3 appears as 52.30 %. The value is already
                // scaled, so the formatter only adds the sign.
                pieData.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0.00")));
                pieData.setHighlightEnabled(true);
                Description description = new Description();
                description.setText(""); //设置描述
                pieChart.setHorizontalAndValue(true);
                pieChart.setDrawHoleEnabled(false);             //是否显示空心
                pieChart.getLegend().setForm(Legend.LegendForm.EMPTY); //图例不显示形状
                pieChart.setDescription(description);
                pieChart.setDrawCenterText(false);
                pieChart.animateY(500, Easing.EasingOption.EaseInOutQuad);   //Y轴方向动画
                pieChart.getLegend().setEnabled(false);
                pieChart.setData(pieData);
                // Passing null clears any highlight left from an earlier bind of this recycled
                // view; invalidate then redraws with the new data.
                pieChart.highlightValues(null);// 不设置高亮
                pieChart.invalidate();
                break;
            case 2:
                helper.setText(R.id.tv_analyze_label, "学历分布");
                ComparePieChart comparePieChart = helper.getView(R.id.comparechart);
                ArrayList<PieEntry> leftentry = new ArrayList<>();
                ArrayList<PieEntry> rightentry = new ArrayList<>();
                List<MapDetailModel.ValuesBean.BaiduLabelItem> education = baiduLabel.getEducation();
                // Builds two parallel entry lists with the same tags in the same order: the left
                // list holds this location's percentages and the right list the average values.
                for (int i = 0; i < education.size(); i++) {
                    leftentry.add(new PieEntry(education.get(i).getValue().floatValue() * 100, education.get(i).getTag()));
                    rightentry.add(new PieEntry(education.get(i).getAveragevalue().floatValue() * 100, education.get(i).getTag()));
                }
                // The outer list puts the location's values first and the averages second, the
                // same order as the two names in address that are passed next.
                ArrayList<ArrayList<PieEntry>> arrayList = new ArrayList<>();
                arrayList.add(leftentry);
                arrayList.add(rightentry);
                comparePieChart.setPieChartData(arrayList);
                comparePieChart.setAddress(address);
                break;
            case 3:
                helper.setText(R.id.tv_analyze_label, "年龄分布");
                // The two text views name the two series by building and city, since the chart's
                // own legend is turned off.
                helper.setText(R.id.tv_left, address.get(0));
                helper.setText(R.id.tv_right, address.get(1));
                BarChart barChart = helper.getView(R.id.barchart);
                barChart.getDescription().setEnabled(false);
                barChart.getLegend().setEnabled(false);
                barChart.setExtraLeftOffset(5);
                barChart.setBackgroundColor(Color.WHITE);
                barChart.setBackgroundColor(Color.WHITE);
                barChart.setDrawGridBackground(false);
                barChart.setDrawBarShadow(false);
                barChart.setHighlightFullBarEnabled(false);
                barChart.setDrawBorders(false);
                barChart.animateY(300, Easing.EasingOption.Linear);
                barChart.animateX(300, Easing.EasingOption.Linear);
                barChart.getDescription().setText("");
                barChart.setTouchEnabled(false);
                // 设置X轴
                XAxis xAxis = barChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setTextSize(10);
                xAxis.setGridLineWidth(1f);
                // Centred labels sit between grid positions, which suits grouped bars whose groups
                // span whole units.
                xAxis.setCenterAxisLabels(true);
                // 设置左侧Y轴
                YAxis leftAxis = barChart.getAxisLeft();
                leftAxis.setDrawGridLines(true);
                leftAxis.enableGridDashedLine(6.0f, 3.0f, 0.0f);
                leftAxis.setAxisLineWidth(1f);
                leftAxis.setSpaceTop(1f);
                // Truncates rather than rounds, so an axis value of 12.7 is labelled 12%.
                leftAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return (int) value + "%";
                    }
                });
                // 设置右侧Y轴
                YAxis axisRight = barChart.getAxisRight();
                axisRight.setEnabled(false);
                // Both value axes start at zero, so the bars grow from a common baseline even when
                // every value is large.
                leftAxis.setAxisMinimum(0.0f);
                axisRight.setAxisMinimum(0.0f);

                TextView leftLebel = helper.getView(R.id.tv_left);
                TextView rightLebel = helper.getView(R.id.tv_right);
                TextDrawableUtil.setleftIcon(mContext, leftLebel, R.mipmap.icon_age_pinc);
                TextDrawableUtil.setleftIcon(mContext, rightLebel, R.mipmap.icon_age_blue);


                // Collects the tags as x labels and builds two value series per tag, this
                // location's values first and then the averages. BarChartManager receives them in
                // that order, together with address and agecolors.
                ArrayList<String> XAxleName = new ArrayList<>();
                List<List<Float>> yValues = new ArrayList<>();
                List<Float> yValue0 = new ArrayList<>();
                List<Float> yValue1 = new ArrayList<>();
                List<MapDetailModel.ValuesBean.BaiduLabelItem> labelAge = baiduLabel.getAge();
                for (int i = 0; i < labelAge.size(); i++) {
                    MapDetailModel.ValuesBean.BaiduLabelItem ageItem = labelAge.get(i);
                    XAxleName.add(ageItem.getTag());
                    yValue0.add(ageItem.getValue().floatValue() * 100);
                    yValue1.add(ageItem.getAveragevalue().floatValue() * 100);
                }
                yValues.add(yValue0);
                yValues.add(yValue1);
                BarChartManager.showAgeDistribute(barChart, XAxleName, yValues, address, agecolors);
                break;
            case 4:
                // Income row: a horizontal bar chart with one group per income tag, and each group
                // holds a location bar and an average bar.
                HorizontalBarChart chart = helper.getView(R.id.barchart);
                helper.setText(R.id.tv_analyze_label, "收入水平");
                helper.setText(R.id.tv_left, address.get(0));
                helper.setText(R.id.tv_right, address.get(1));
                chart.getLegend().setEnabled(false);
                chart.setTouchEnabled(false);
                chart.setDrawBarShadow(false);
                chart.getDescription().setEnabled(false);
                chart.setPinchZoom(false);
                chart.setDrawGridBackground(false);

                TextView left = helper.getView(R.id.tv_left);
                TextView right = helper.getView(R.id.tv_right);
                TextDrawableUtil.setleftIcon(mContext, left, R.mipmap.icon_age_pinc);
                TextDrawableUtil.setleftIcon(mContext, right, R.mipmap.icon_age_red);

                XAxis xl = chart.getXAxis();
                xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                xl.setDrawAxisLine(true);
                xl.setDrawGridLines(false);
                xl.setCenterAxisLabels(true);

                // The left value axis is hidden, so the right one carries the percent labels and
                // the dashed grid set below.
                chart.getAxisLeft().setEnabled(false);
                chart.getAxisLeft().setAxisMinimum(0f);

                YAxis yr = chart.getAxisRight();
                yr.setDrawAxisLine(true);
                yr.setDrawGridLines(false);
                yr.setAxisMinimum(0f);

                yr.setDrawGridLines(true);
                yr.enableGridDashedLine(6, 3, 0);

                ArrayList<Integer> incomeColos = new ArrayList<>();
                incomeColos.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_ffc1));
                incomeColos.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_fb4a));

                chart.setFitBars(true);
                chart.animateY(2500);

                ArrayList<BarEntry> entries = new ArrayList<>();
                ArrayList<BarEntry> entries1 = new ArrayList<>();

                List<String> strings = new ArrayList<>();
                // The tag list is handed to the formatter while it is still empty, and the loop
                // below fills it. The same list also drives the label count and the axis maximum,
                // so all three must stay the one list.
                chart.getXAxis().setValueFormatter(new StringAxisValueFormatter(strings));

                chart.getAxisRight().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return (int) value + "%";
                    }
                });
                List<MapDetailModel.ValuesBean.BaiduLabelItem> income = baiduLabel.getIncome();
                for (int i = 0; i < income.size(); i++) {
                    strings.add(income.get(i).getTag());
                    // The x values 0 and 1 only mark the two series. groupBars at the end places
                    // bars by their index in each data set, so entry i of both lists ends up in
                    // group i.
                    entries.add(new BarEntry(0f, income.get(i).getValue().floatValue() * 100));
                    entries1.add(new BarEntry(1f, income.get(i).getAveragevalue().floatValue() * 100));
                }
                BarData data = new BarData();
                BarDataSet barDataSet0 = new BarDataSet(entries, "");
                barDataSet0.setColor(incomeColos.get(0));
                barDataSet0.setValueTextSize(10f);
                barDataSet0.setValueFormatter(new DefaultValueFormatter(2));
                BarDataSet barDataSet1 = new BarDataSet(entries1, "");
                barDataSet1.setColor(incomeColos.get(1));
                barDataSet1.setValueTextSize(10f);
                barDataSet1.setValueFormatter(new DefaultValueFormatter(2));

                // The averages are added first, so in each group the average bar takes the first
                // slot and this location's bar the second.
                data.addDataSet(barDataSet1);
                data.addDataSet(barDataSet0);

                int groupCount = 2;
                float groupSpace = 0.3f;
                float barSpace = (float) ((0.5 / groupCount) / 10 * 9);
                float barWidth = 0.3f;
                // Up to three tags get one label each. With more tags one fewer label is
                // requested, so 5 tags ask for 4 labels, and force=false lets the axis adjust that
                // count.
                if (strings.size() <= 3) {
                    chart.getXAxis().setLabelCount(strings.size(), false);
                } else {
                    chart.getXAxis().setLabelCount(strings.size() - 1, false);
                }
                data.setBarWidth(barWidth);
                data.setDrawValues(true);
                // The axis spans one unit per tag, so 4 tags give a range from 0 to 4.
                chart.getXAxis().setAxisMaximum(strings.size());
                chart.getXAxis().setAxisMinimum(0f);
                chart.setData(data);
                // groupBars uses the bar width set above. Each group takes groupSpace + 2 ×
                // (barWidth + barSpace) = 0.3 + 2 × (0.3 + 0.05) = 1.0 unit, so group i fills [i,
                // i+1] and the centred labels fall in the middle of each group.
                data.groupBars(0f, groupSpace, 0.05f);
                break;
            case 5:
                HorizontalBarChart coastchart = helper.getView(R.id.barchart);
                // Consumption row: the same grouped horizontal layout as income, with a wider left
                // margin, smaller value text and its own colours and icons.
                coastchart.setExtraLeftOffset(25);
                helper.setText(R.id.tv_analyze_label, "消费水平");
                helper.setText(R.id.tv_left, address.get(0));
                helper.setText(R.id.tv_right, address.get(1));
                coastchart.getLegend().setEnabled(false);
                coastchart.setTouchEnabled(false);
                coastchart.setDrawBarShadow(false);
                coastchart.getDescription().setEnabled(false);
                coastchart.setPinchZoom(false);
                coastchart.setDrawGridBackground(false);

                TextView leftcost = helper.getView(R.id.tv_left);
                TextView rightcost = helper.getView(R.id.tv_right);
                TextDrawableUtil.setleftIcon(mContext, leftcost, R.mipmap.icon_age_blue);
                TextDrawableUtil.setleftIcon(mContext, rightcost, R.mipmap.icon_age_red);

                XAxis caostx1 = coastchart.getXAxis();
                caostx1.setPosition(XAxis.XAxisPosition.BOTTOM);
                caostx1.setDrawAxisLine(true);
                caostx1.setDrawGridLines(false);
                caostx1.setCenterAxisLabels(true);

                coastchart.getAxisLeft().setEnabled(false);
                coastchart.getAxisLeft().setAxisMinimum(0f);

                YAxis coasty1 = coastchart.getAxisRight();
                coasty1.setDrawAxisLine(true);
                coasty1.setDrawGridLines(false);
                coasty1.setAxisMinimum(0f);

                coasty1.setDrawGridLines(true);
                coasty1.enableGridDashedLine(6, 3, 0);

                ArrayList<Integer> coastColos = new ArrayList<>();
                coastColos.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_2fc1));
                coastColos.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_fb4a));

                coastchart.setFitBars(true);
                coastchart.animateY(2500);

                ArrayList<BarEntry> costeentry0 = new ArrayList<>();
                ArrayList<BarEntry> costeentry1 = new ArrayList<>();

                List<String> catstring = new ArrayList<>();
                List<MapDetailModel.ValuesBean.BaiduLabelItem> consumption = baiduLabel.getConsumption();
                // As with income, the formatter gets catstring before the loop fills it, and
                // catstring later sets the label count and the axis maximum.
                coastchart.getXAxis().setValueFormatter(new StringAxisValueFormatter(catstring));

                coastchart.getAxisRight().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return (int) value + "%";
                    }
                });
                for (int i = 0; i < consumption.size(); i++) {
                    catstring.add(consumption.get(i).getTag());
                    costeentry0.add(new BarEntry(0f, consumption.get(i).getValue().floatValue() * 100));
                    costeentry1.add(new BarEntry(1f, consumption.get(i).getAveragevalue().floatValue() * 100));
                }

                BarData coastdata = new BarData();
                BarDataSet coastbarDataSet0 = new BarDataSet(costeentry0, "");
                coastbarDataSet0.setColor(coastColos.get(0));
                coastbarDataSet0.setValueTextSize(8f);
                coastbarDataSet0.setDrawValues(true);
                coastbarDataSet0.setValueFormatter(new DefaultValueFormatter(2));
                BarDataSet coastbarDataSet1 = new BarDataSet(costeentry1, "");
                coastbarDataSet1.setColor(coastColos.get(1));
                coastbarDataSet1.setValueTextSize(8f);
                coastbarDataSet1.setDrawValues(true);
                coastbarDataSet1.setValueFormatter(new DefaultValueFormatter(2));

                // Averages again go first, so the slot order inside each group matches the income
                // chart.
                coastdata.addDataSet(coastbarDataSet1);
                coastdata.addDataSet(coastbarDataSet0);

                int byGroupCount = 2;
                float Space = 0.35f;
                float byBarSpace = (float) ((0.5 / byGroupCount) / 10 * 9);
                float Width = 0.3f;
                // Uses the same label-count rule as income: 3 or fewer tags get one label each,
                // and longer lists ask for one label fewer.
                if (catstring.size() <= 3) {
                    coastchart.getXAxis().setLabelCount(catstring.size(), false);
                } else {
                    coastchart.getXAxis().setLabelCount(catstring.size() - 1, false);
                }

                coastdata.setBarWidth(Width);
                coastdata.setDrawValues(true);
                coastchart.getXAxis().setAxisMaximum(catstring.size());
                coastchart.getXAxis().setAxisMinimum(0f);
                coastchart.setData(coastdata);
                // Here each group takes 0.35 + 2 × (0.3 + 0.04) = 1.03 units. With 4 tags the
                // groups span 4.12 units, while the axis maximum is 4.
                coastdata.groupBars(0f, Space, 0.04f);
                break;
            case 6:
                helper.setText(R.id.tv_analyze_label, "婚姻状况");
                ComparePieChart marriagechart = helper.getView(R.id.comparechart);
                ArrayList<Integer> marriagecolor = new ArrayList<>();
                marriagecolor.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_2fc1));
                marriagecolor.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_ffc1));
                // Colours, right-hand legend and hole radius are built into a setting object and
                // installed on the chart before setPieChartData is called.
                ComparePieChart.PieChartSetting marriagesetting = new ComparePieChart.PieChartSetting(marriagechart)
                        .setSetColors(marriagecolor)
                        .setLegendRight(true)
                        .setHoleRadius(40);
                marriagechart.setChartSetting(marriagesetting);
                ArrayList<PieEntry> marriageleft = new ArrayList<>();
                ArrayList<PieEntry> marriageright = new ArrayList<>();
                List<MapDetailModel.ValuesBean.BaiduLabelItem> marriageLabel = baiduLabel.getMarriage();
                List<String> labels = new ArrayList<>();
                // Besides the two entry lists, the tags are collected a third time as labels.
                // setLabelsAndRes pairs them by index with the two icon resources in dras.
                for (int i = 0; i < marriageLabel.size(); i++) {
                    marriageleft.add(new PieEntry(marriageLabel.get(i).getValue().floatValue() * 100, marriageLabel.get(i).getTag()));
                    marriageright.add(new PieEntry(marriageLabel.get(i).getAveragevalue().floatValue() * 100, marriageLabel.get(i).getTag()));
                    labels.add(marriageLabel.get(i).getTag());
                }
                ArrayList<ArrayList<PieEntry>> marriage = new ArrayList<>();
                marriage.add(marriageleft);
                marriage.add(marriageright);
                marriagechart.setPieChartData(marriage);
                List<Integer> dras = new ArrayList<>();
                dras.add(R.mipmap.icon_age_blue);
                dras.add(R.mipmap.icon_age_pinc);
                marriagechart.setAddress(address);
                marriagechart.setLabelsAndRes(labels, dras);
                break;
            case 7:
                helper.setText(R.id.tv_analyze_label, "私家车拥有情况");
                ComparePieChart seleftCarchart = helper.getView(R.id.comparechart);
                ArrayList<Integer> seleftcarcolor = new ArrayList<>();
                seleftcarcolor.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_febf));
                seleftcarcolor.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_fb4a));
                ComparePieChart.PieChartSetting seleftCarsetting = new ComparePieChart.PieChartSetting(seleftCarchart)
                        .setSetColors(seleftcarcolor)
                        .setLegendRight(true)
                        .setHoleRadius(40);
                seleftCarchart.setChartSetting(seleftCarsetting);
                // Private car row: the same paired-pie pattern as marriage, with its own colours
                // and icons.
                List<MapDetailModel.ValuesBean.BaiduLabelItem> private_car = baiduLabel.getPrivate_car();
                ArrayList<PieEntry> seleftleft = new ArrayList<>();
                ArrayList<PieEntry> seleftright = new ArrayList<>();
                ArrayList<ArrayList<PieEntry>> seleftcar = new ArrayList<>();
                for (int i = 0; i < private_car.size(); i++) {
                    MapDetailModel.ValuesBean.BaiduLabelItem labelItem = private_car.get(i);
                    seleftleft.add(new PieEntry(labelItem.getValue().floatValue() * 100, labelItem.getTag()));
                    seleftright.add(new PieEntry(labelItem.getAveragevalue().floatValue() * 100, labelItem.getTag()));
                }
                seleftcar.add(seleftleft);
                seleftcar.add(seleftright);
                seleftCarchart.setPieChartData(seleftcar);
                List<String> addresscar = new ArrayList<>();
                addresscar.add(seleftleft.get(0).getLabel());
                addresscar.add(seleftleft.get(1).getLabel());

                List<String> labelscar = new ArrayList<>();
                // Reads the first two tags directly, so the private car list must hold at least
                // two items or get throws IndexOutOfBoundsException. Any items after the second
                // get no label here.
                labelscar.add(seleftleft.get(0).getLabel());
                labelscar.add(seleftleft.get(1).getLabel());
                List<Integer> drascar = new ArrayList<>();
                drascar.add(R.mipmap.icon_age_yellow);
                drascar.add((R.mipmap.icon_age_red));
                seleftCarchart.setLabelsAndRes(labelscar, drascar);
                // The chart still receives the building and city names from address as its pair
                // names.
                seleftCarchart.setAddress(address);
                break;
            case 8:
                helper.setText(R.id.tv_analyze_label, "行业热搜指数");
                BarChart mHotBarchart = (BarChart) helper.getView(R.id.barchart);
                // This row has a single series, so the bottom row of the shared bar-chart layout
                // is hidden. Only this case touches ll_bottom.
                helper.setVisible(R.id.ll_bottom, false);
                mHotBarchart.setExtraLeftOffset(15f);
                mHotBarchart.setExtraBottomOffset(10f);
                mHotBarchart.getDescription().setEnabled(false);
                mHotBarchart.getLegend().setEnabled(false);
                mHotBarchart.setTouchEnabled(false);
                // 设置X轴
                mHotBarchart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mHotBarchart.getXAxis().setDrawGridLines(false);
                // Five labels, one for each of the five bars built below.
                mHotBarchart.getXAxis().setLabelCount(5);
                // 设置右侧Y轴
                mHotBarchart.getAxisRight().setEnabled(false);
                //设置左侧Y轴
                mHotBarchart.getAxisLeft().setAxisMinimum(0f);
                mHotBarchart.getAxisLeft().setSpaceTop(1f);
                // Fixes the value range at 0 to 100 percent instead of letting it follow the data,
                // so heights can be compared across locations.
                mHotBarchart.getAxisLeft().setAxisMaximum(100f);
                mHotBarchart.getAxisLeft().setDrawGridLines(true);
                mHotBarchart.getAxisLeft().enableGridDashedLine(6.0f, 3.0f, 0.0f);

                List<MapDetailModel.ValuesBean.BaiduLabelItem> industry = baiduLabel.getIndustry();
                List<String> xNames = new ArrayList<>();
                ArrayList<BarEntry> Ydata = new ArrayList<>();
                // Takes exactly the first five industry items: a list shorter than five throws
                // IndexOutOfBoundsException, and items after the fifth are not shown. Entry x is
                // the index 0 to 4, which the x-axis formatter maps back to the matching name in
                // xNames.
                for (int x = 0; x < 5; x++) {
                    Ydata.add(new BarEntry(x, industry.get(x).getValue().floatValue() * 100));
                    xNames.add(industry.get(x).getTag());
                }
                mHotBarchart.getXAxis().setValueFormatter(new StringAxisValueFormatter(xNames));
                mHotBarchart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return (int) value + "%";
                    }
                });
                BarDataSet barDataSet = new BarDataSet(Ydata, "");
                // There is only one data set, so one colour covers all five bars.
                barDataSet.setColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_2fc1d));
                barDataSet.setValueFormatter(new DefaultValueFormatter(2));
                barDataSet.setValueTextSize(8f);
                BarData mBarData = new BarData(barDataSet);
                // Each bar fills 0.45 of its one-unit slot, so neighbouring bars, one unit apart,
                // keep a 0.55 gap between them.
                mBarData.setBarWidth(0.45f);
                mHotBarchart.setData(mBarData);
                break;
            default:
        }
    }
}

/*
 * Chart tooltip that, for the highlighted entry, shows the month label and the y values of data
 * sets 0 and 1 at the same x. The values are labelled as target and actual, truncated to integers
 * and suffixed with "万".
 */
package com.example.boleme.ui.widget.charts;

import android.content.Context;
import android.widget.TextView;

import com.example.boleme.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class LineMarkerView extends MarkerView {
    private IAxisValueFormatter iAxisValueFormatter;
    private TextView realValue;
    private TextView targetValue;
    private DecimalFormat format;
    private TextView tvMonth;

    public LineMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.line_marker);
        format = new DecimalFormat();
        realValue = (TextView) findViewById(R.id.tv_real_sale);
        targetValue = (TextView) findViewById(R.id.tv_sale_target);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        iAxisValueFormatter = xAxisValueFormatter;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Chart chart = getChartView();
        if (chart instanceof LineChart) {
            LineData lineData = ((LineChart) chart).getLineData();
            List<ILineDataSet> dataSetList = lineData.getDataSets();
            for (int i = 0; i < dataSetList.size(); i++) {
                LineDataSet dataSet = (LineDataSet) dataSetList.get(i);
                // The highlighted x is used as a list index, which works because entries are
                // created with x equal to their position 0–11. The y value is truncated, so 12.7
                // shows as 12.
                int y = (int) dataSet.getValues().get((int) e.getX()).getY();
                if (i == 0) {
                    targetValue.setText("销售目标：" +y+"万");
                }
                if (i == 1) {
                    realValue.setText("实际完成：" + y+"万");
                }
            }
            // The month text comes from the formatter passed in, called with a null axis.
            tvMonth.setText(iAxisValueFormatter.getFormattedValue(e.getX(), null));
        }

        // The superclass call lets the marker measure and lay out the updated text before it is
        // drawn.
        super.refreshContent(e, highlight);
    }

}

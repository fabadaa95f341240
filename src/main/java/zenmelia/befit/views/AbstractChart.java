package zenmelia.befit.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;

import zenmelia.befit.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public abstract class AbstractChart extends Fragment {

    private XYPlot mPlot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_chart, container, false);
        // initPlot() uses mPlot, so it can only run after this view is inflated.
        mPlot = (XYPlot) view.findViewById(R.id.chart_plot);
        initPlot();
        return view;
    }

    /**
     * Get the dates of the chart
     * @return dates in milliseconds since the epoch
     */
    protected abstract List<Number> getDates();

    /**
     * Get the values of the chart, one for each date
     * @return values
     */
    protected abstract List<Number> getValues();

    /**
     * Builds the plot again from the dates and values and redraws it
     */
    protected void initPlot() {
        // Clearing first makes a repeated call replace the series instead of stacking another one.
        mPlot.clear();
        // Dates and values are paired by index, so both lists must be the same length. The line is
        // purple, the points are orange, there is no fill and no point labels.
        mPlot.addSeries(new SimpleXYSeries(getDates(), getValues(), ""),
                new LineAndPointFormatter(getResources().getColor(R.color.befit_purple),
                        getResources().getColor(R.color.befit_orange), null, null));
        // dates as day labels
        mPlot.setDomainValueFormat(new SimpleDateFormat("dd.MM", Locale.getDefault()));
        mPlot.redraw();
    }
}

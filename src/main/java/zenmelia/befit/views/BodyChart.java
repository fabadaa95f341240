package zenmelia.befit.views;

import zenmelia.befit.BefitApp;
import zenmelia.befit.model.Measurement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BodyChart extends AbstractChart {

    private List<Measurement.Log> measurements;

    /**
     * Data is read on construction, so a measurement must already be selected when this fragment
     * is created.
     */
    public BodyChart() {
        loadData();
    }

    /**
     * Updates chart
     */
    public void updatePlot() {
        loadData();
        initPlot();
    }

    /**
     * Loads body measurements from model
     */
    private void loadData() {
        // Keeps a reference to the model's log list, not a copy. The first log is treated as the
        // earliest.
        measurements = BefitApp.getInstance().getSelectedMeasurement().logs;
    }

    @Override
    protected List<Number> getDates() {
        List<Number> dates = new ArrayList<Number>();
        // Adds an extra point one day before the first log, carrying the first value, so even one
        // log gives a line. A single log of 80 yields points (day-1, 80) and (day, 80).
        if (!measurements.isEmpty()) {
            // create auxiliary entry one day before begin of chart
            Calendar cal = Calendar.getInstance();
            cal.setTime(measurements.get(0).date);
            cal.add(Calendar.DAY_OF_YEAR, -1);
            
            dates.add(Long.valueOf(cal.getTimeInMillis()));
        }
        
        // add all dates from measurements
        for (Measurement.Log measurement : measurements) {
            dates.add(Long.valueOf(measurement.date.getTime()));
        }
        
        return dates;
    }

    @Override
    protected List<Number> getValues() {
        List<Number> values = new ArrayList<Number>();
        // Must mirror getDates: same count and order, so that index i in both lists forms one
        // point.
        if (!measurements.isEmpty()) {
            // add value for auxiliary entry on begin of chart
            values.add(Double.valueOf(measurements.get(0).measurement));
        }
        
        // add all values from measurements
        for (Measurement.Log measurement : measurements) {
            values.add(Double.valueOf(measurement.measurement));
        }
        
        return values;
    }
}

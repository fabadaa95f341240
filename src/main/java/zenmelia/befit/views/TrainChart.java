/*
 * Supplies a chart with one point per logged set of the selected exercise, plotting the set's time
 * in milliseconds against its sum. One extra point with value 0 follows, placed a day before the
 * last set's date. getDates and getValues build parallel lists from the same cached sets, so index
 * i of each describes one point.
 */
package zenmelia.befit.views;

import zenmelia.befit.BefitApp;
import zenmelia.befit.model.Exercise;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrainChart extends AbstractChart {

    private List<Exercise.Log> sets;


    public TrainChart() {
        super();
        loadData();
    }

    /**
     * Reloads the sets before redrawing, so a changed selection or new logs show up.
     */
    public void updatePlot() {
        loadData();
        initPlot();
    }

    private void loadData() {
        sets = BefitApp.getInstance().getSelectedExercise().getAllSets();
    }

    @Override
    protected List<Number> getDates() {
        List<Number> result = new ArrayList<Number>();
        for (Exercise.Log log : sets) {
            result.add(log.date.getTime());
        }
        if (!result.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sets.get(sets.size() - 1).date);
            calendar.add(Calendar.DAY_OF_YEAR, -1);

            result.add(calendar.getTimeInMillis());
        }
        return result;
    }

    @Override
    protected List<Number> getValues() {
        List<Number> result = new ArrayList<Number>();
        for (Exercise.Log log : sets) {
            result.add(log.getSum());
        }
        if (!result.isEmpty()) {
            result.add(0);
        }
        return result;
    }
}

/*
 * Supplies the selected exercise's records to the chart as parallel lists of dates and values.
 * Records are loaded at construction and reloaded by updatePlot before the plot is rebuilt.
 */
package zenmelia.befit.views;

import zenmelia.befit.BefitApp;
import zenmelia.befit.model.Exercise;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordChart extends AbstractChart {
	
	private List<Exercise.Log> records;
	
	public RecordChart() {
		loadData();
	}
	
	//region // Update methods.
	
	public void updatePlot() {
		
		loadData();
		initPlot();
	}
	
	private void loadData() {
		records = BefitApp.getInstance()
				.getSelectedExercise()
				.getAllRecords();
	}
	
	//endregion
	
	//region // Plot methods.
	
	@Override
	protected List<Number> getDates() {
		List<Number> result = new ArrayList<Number>();
		for (Exercise.Log log : records) {
			result.add(log.date.getTime());
		}
		
		// The extra date is one day before the last record in the list, and getValues adds 0 at
		// the same index, so both lists stay the same length. Three records give four points, the
		// fourth being (last date minus one day, 0); no records add no point.
		Calendar cal;
		// Also insert a date bit into the past.
		if (!result.isEmpty()) {
			cal = Calendar.getInstance();
			cal.setTime(records.get(records.size() - 1).date);
			cal.add(Calendar.DAY_OF_YEAR, -1);
			result.add(cal.getTimeInMillis());
		}
		
		return result;
	}

	@Override
	protected List<Number> getValues() {
		List<Number> result = new ArrayList<Number>();
		for (Exercise.Log log : records) {
			result.add(log.getSum());
		}
		
		// Also insert a zero value.
		if (!result.isEmpty()) {
			result.add(0);
		}
		
		return result;
	}
	
	//endregion

}

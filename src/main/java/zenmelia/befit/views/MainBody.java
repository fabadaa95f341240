/*
 * Shows each selected body measurement as a list row with its latest value and date, and opens the
 * Body screen for a tapped row. A tap first stores the tapped position as the selected measurement
 * in the app instance. The Body screen is then started with an intent that has no extras.
 */
package zenmelia.befit.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.Measurement;

import java.util.List;

public class MainBody extends AbstractList {
	
	@Override
    protected List getListContent() {
		// Get all selected measurements.
		return BefitApp.getInstance().getMeasurements().getSelectedMeasurements();
    }
	
	/**
	 * The intent carries no extras, so the selection held by the app instance is the only link
	 * between the tapped row and the Body screen.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, 
			int position, long id) {
		
		// Select the specified measurement.
		BefitApp.getInstance().selectMeasurementAt(position);
		
		// Start Body screen.
		Intent intent = new Intent(getActivity(), Body.class);
		startActivity(intent);
		
	}

	@Override
	protected View getItemView(Object item, View convertView) {
		
		Measurement measurement = (Measurement)item;
		Measurement.Log measurementLog = measurement.getLastMeasurement();
		
		View rowView = convertView;

		// Reuse views if possible.
		if (rowView == null) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			rowView = inflater.inflate(R.layout.main_body_measurements_item, null);
		}

		TextView total = (TextView) rowView.findViewById(R.id.item_total);
		TextView name = (TextView) rowView.findViewById(R.id.item_name);
		TextView date = (TextView) rowView.findViewById(R.id.item_date);
		
		name.setText(measurement.getLocalizedName());
		
		// Unstyled, as for an older measurement or none; a reused row may be styled for today.
		int black = getResources().getColor(android.R.color.black);
		total.setBackgroundResource(R.drawable.orange_circle);
		name.setTextColor(black);
		date.setTextColor(black);
		
		if (measurementLog != null) {
			
			total.setText(measurementLog.getMeasurementRounded());
			date.setText(measurementLog.getFormattedDate());
			
			// A log dated today overrides the defaults with the purple tile and purple text; an
			// older log keeps the orange tile and black text set above.
			if (measurementLog.isToday()) {
				int purple = getResources().getColor(R.color.befit_purple);
				total.setBackgroundResource(R.drawable.purple_circle);
				name.setTextColor(purple);
				date.setTextColor(purple);
			}
			
		}
		else { // No data.
			// With no log, the tile shows 0 and the date line carries the initial-evaluation
			// prompt instead of a date.
			total.setText("0");
			date.setText("");
			date.setText(getString(R.string.Main_CompleteInitialEvaluation));
		}
		
		return rowView;
		
	}
	
}

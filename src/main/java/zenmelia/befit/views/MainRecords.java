/*
 * Lists exercises with their latest record, and opens the Record screen for a tapped row after
 * storing the tapped position as the selected exercise. Each row shows the record's achievement
 * text and date. When no record exists, the row shows 0 and a prompt to try for a record.
 */
package zenmelia.befit.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.Exercise;

public class MainRecords extends AbstractList {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, 
			int position, long id) {
		
		// Select the specified exercise.
		BefitApp.getInstance().selectExerciseAt(position);
		
		// Start Record screen.
		Intent intent = new Intent(getActivity(), Record.class);
		startActivity(intent);
		
	}
	
	@Override
	protected View getItemView(Object item, View convertView) {

		View rowView = convertView;
		
		// Get colors for this view.
		int orangeTile = R.drawable.orange_circle;
		int purpleTile = R.drawable.purple_circle;
		int purpleText = getResources().getColor(R.color.befit_purple);
		int blackText = getResources().getColor(android.R.color.black);

		// Reuse views if possible.
		if (rowView == null) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			rowView = inflater.inflate(R.layout.main_records_item, null);
		}
		
		TextView total = (TextView) rowView.findViewById(R.id.item_total);
		TextView name = (TextView) rowView.findViewById(R.id.item_name);
		TextView date = (TextView) rowView.findViewById(R.id.item_date);
		
		Exercise exercise = (Exercise)item;
		Exercise.Log record = exercise.getLastRecord();
		
		// Every text, background and color is set in both branches, because convertView may still
		// carry another row's content and styling.
		if (record == null) { 
			
			total.setText("0");
			total.setBackgroundResource(orangeTile);
			name.setText(exercise.getLocalizedName());
			name.setTextColor(blackText);
			date.setText(getString(R.string.Main_TryForRecord));
			date.setTextColor(blackText);
		}
		else {
			
			// A record from today gets the purple tile and purple text; any older record gets
			// orange and black.
			boolean isToday = record.isToday();
			
			// Shows the record's achievement string as stored, unlike the training and log rows,
			// which show a computed sum.
			total.setText(record.achievement);
			total.setBackgroundResource(isToday ? purpleTile : orangeTile);
			name.setText(exercise.getLocalizedName());
			name.setTextColor(isToday ? purpleText : blackText);
			date.setText(record.getFormattedDate());
			date.setTextColor(isToday ? purpleText : blackText);
			
		}
		
		return rowView;
		
	}

}

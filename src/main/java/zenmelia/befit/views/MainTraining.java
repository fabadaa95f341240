/*
 * Lists exercises for training; a tap opens either the Train screen or the Evaluation screen. Both
 * the click handler and the row builder read two histories per exercise: the last set and the last
 * record. A row shows the last set when there is one. Otherwise it uses the last record only to
 * choose which prompt to display.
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

public class MainTraining extends AbstractList {
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, 
			int position, long id) {
		
		// Select the specified exercise.
		BefitApp.getInstance().selectExerciseAt(position);
		
		// Train opens when the exercise has either a record or a set; only an exercise with
		// neither goes to Evaluation.
		boolean hasExercised = (BefitApp.getInstance().getSelectedExercise().getLastRecord() != null ||
				BefitApp.getInstance().getSelectedExercise().getLastSet() != null);
		
		// Start Train or Evaluate screen (depending on whether there are records).
		Intent intent = new Intent(getActivity(), 
				hasExercised ? Train.class : Evaluation.class);
		startActivity(intent);
		
	}
	
	@Override
	protected View getItemView(Object item, View convertView) {

		View rowView = convertView;
		
		// Reuse views if possible.
		if (rowView == null) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			rowView = inflater.inflate(R.layout.main_training_item, null);
		}
		
		TextView total = (TextView) rowView.findViewById(R.id.item_total);
		TextView name = (TextView) rowView.findViewById(R.id.item_name);
		TextView achievement = (TextView) rowView.findViewById(R.id.item_achievement);
		TextView date = (TextView) rowView.findViewById(R.id.item_date);
		
		int purple = getResources().getColor(R.color.befit_purple);
		int black = getResources().getColor(android.R.color.black);
		
		Exercise exercise = (Exercise)item;
		// Despite its name, this holds the last set; the no-data branch reassigns it to the last
		// record.
		Exercise.Log lastRecord = exercise.getLastSet();
		
		if (lastRecord != null) {
			
			boolean isToday = lastRecord.isToday();
			
			total.setText(String.valueOf(lastRecord.getSum()));
			total.setBackgroundResource(isToday ? 
					R.drawable.purple_circle : R.drawable.orange_circle);
			name.setText(exercise.getLocalizedName());
			name.setTextColor(isToday ? purple : black);
			achievement.setText(lastRecord.getAchievementRounded());
			achievement.setTextColor(isToday ? purple : black);
			date.setText(lastRecord.getFormattedDate());
			date.setTextColor(isToday ? purple : black);
			// Made visible again because a reused row may have had its date hidden by the no-data
			// branch.
			date.setVisibility(View.VISIBLE);
			
		}
		else { // No data.
			
			total.setText("0");
			total.setBackgroundResource(R.drawable.orange_circle);
			name.setText(exercise.getLocalizedName());
			name.setTextColor(black);
			
			// A record with no set gives the start-training prompt. No record at all gives the
			// initial-evaluation prompt, the same case that onItemClick routes to Evaluation.
			lastRecord = exercise.getLastRecord();
			
			achievement.setText(getString(lastRecord != null ? 
					R.string.Main_StartTraining : R.string.Main_CompleteInitialEvaluation));
			achievement.setTextColor(black);
			
			date.setVisibility(View.GONE);
			
		}
		
		return rowView;
		
	}
	
}

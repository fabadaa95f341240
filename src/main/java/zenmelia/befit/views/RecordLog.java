/*
 * Shows every record of the selected exercise as a deletable log row. Each row's delete button
 * opens a confirmation through the inherited showDialogWindowAndRemoveItem, passing that row's Log
 * object. removeAndSaveItem deletes the log from the stored exercise list and saves the whole
 * list.
 */
package zenmelia.befit.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.DatabaseHelper;
import zenmelia.befit.model.Exercise;
import zenmelia.befit.model.ExerciseList;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordLog extends AbstractRemoveItemList {
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
    		Bundle savedInstanceState) {
		// Inflate list.
		View root = super.onCreateView(inflater, container, savedInstanceState);
		
		// Add padding.
		int padding = getResources().getDimensionPixelSize(R.dimen.content_padding);
		// Bottom padding is zero; only the top and sides are padded.
		root.setPadding(padding, padding, padding, 0);
		
		// The list in this tab needs a context menu
		// for item deletion, so the list has to register
		// for the context menu.
		ListView listView = (ListView)root.findViewById(R.id.list_view);
		// A transparent selector keeps tapped rows from showing a highlight.
		listView.setSelector(android.R.color.transparent);
		registerForContextMenu(listView);
		
        return root;
    }
	
	@Override
	protected List getListContent() {
		// Get all records for the currently 
		// selected exercise for the log table.
		return BefitApp.getInstance()
				.getSelectedExercise()
				.getAllRecords();
	}

	@Override
	protected View getItemView(Object item, View convertView) {

		View rowView = convertView;
		
		// Get colors for this view.
		int purpleText = getResources().getColor(R.color.befit_purple);
		int blackText = getResources().getColor(android.R.color.black);

		// Reuse views if possible.
		if (rowView == null) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			rowView = inflater.inflate(R.layout.train_log_item, null);
		}
		
		// Final so the delete listener below captures the log this row is bound to. A reused row
		// gets a new listener on every bind, so its button targets the log it currently shows.
		final Exercise.Log log = (Exercise.Log)item;
		
		TextView total = (TextView) rowView.findViewById(R.id.item_total);
		total.setText(String.valueOf(log.getSum()));
		total.setBackgroundResource(log.isToday() ? 
				R.drawable.purple_circle : R.drawable.orange_circle);
		TextView achievement = (TextView) rowView.findViewById(R.id.item_achievement);
		// Log rows show only the sum and the date with time; the achievement line is hidden.
		achievement.setVisibility(View.GONE);
		    	  	
    	TextView date = (TextView) rowView.findViewById(R.id.item_date);
		date.setText(log.getFormattedDateTime());
		date.setTextColor(log.isToday() ? purpleText : blackText);
		
		// Set up the event when the delete button is clicked.
		ImageView removeRecord = (ImageView)rowView.findViewById(R.id.delete_button);
		removeRecord.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				String title = getString(R.string.RecordsLog_DeleteEntryWarningTitle);
				String message = getDialogMessage(log.date);
				String btnYesTitle = getString(R.string.RecordsLog_DeleteEntryWarningYes);
				String btnNoTitle = getString(R.string.RecordsLog_DeleteEntryWarningNo);
				
				showDialogWindowAndRemoveItem(title, message, btnYesTitle, btnNoTitle, log);
			}
		});
		
		return rowView;
		
	}
	
	/**
	 * Replaces {0} with the exercise name in upper case for the default locale, and {1} with the
	 * short date and short time joined by a space.
	 */
	private String getDialogMessage(Date date) {
		Exercise exercise = BefitApp.getInstance().getSelectedExercise();
		String message = getString(R.string.RecordsLog_DeleteEntryWarningMessage);
		
		String formattedDate = DateFormat.getDateInstance(DateFormat.SHORT, 
				Locale.getDefault())
				.format(date);
		String time = DateFormat.getTimeInstance(DateFormat.SHORT, 
				Locale.getDefault())
				.format(date);
		return message.replace("{0}", exercise.getLocalizedName().toUpperCase(Locale.getDefault()))
				.replace("{1}", formattedDate + " " + time);
	}
	
	@Override
	protected void removeAndSaveItem(Object item) {
		// Get the selected exercise.
		Exercise selectedExercise = BefitApp.getInstance().getSelectedExercise();
		// Get all user data.
		ExerciseList exercises = BefitApp.getInstance().getExercises();
		// The exercise is looked up by the selected exercise's ID in the list from getExercises,
		// and that whole list is what gets saved.
		Exercise exercise = exercises.findByID(selectedExercise.ID);
		
		// List.remove(Object) drops the first log equal to the item; if none matches, the list is
		// unchanged but is still saved.
		exercise.logs.remove(item);
		
		// Save the changes.
		DatabaseHelper.save(exercises);
	}

}

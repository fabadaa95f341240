package zenmelia.befit.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.Sharing;
import zenmelia.befit.model.Exercise;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * New-record tab: saves the typed achievement as a record, then confirms it in a dialog.
 */
public class RecordNewRecord extends AbstractAchievement {
	
	private Exercise mExercise;
	
	/**
	 * The exercise is captured once, at construction; a later change of selection does not affect
	 * this fragment.
	 */
	public RecordNewRecord() {
		mExercise = BefitApp.getInstance().getSelectedExercise();
	}
	
	@Override
	protected String getInfoText() {
		return getString(R.string.RecordsNewRecord_HowToText);
	}

	@Override
	protected String getButtonText() {
		return getString(R.string.RecordsNewRecord_SaveNewRecord);
	}
	
	//region // Event handlers.
	
	@Override
	public void onClick(View v) {
		// Get achievement from the achievement input field.
		String record = mAchievement.getText().toString();
		
		// Validation.
		if (record.length() <= 0) { return; }
		
		// Add a new record to the exercise record.
		mExercise.addRecord(record);
				
		// Display info top-screen.
		displayInfoDialog();
		
	}
	
	//endregion
	
	//region // Helpers.
	
	@SuppressLint("InlinedApi")
	private void displayInfoDialog() {
		
		// Get log item just saved for the selected exercise.
		Exercise.Log newRecord = mExercise.getLastRecord();
		// Format the date and time of the log item.
		Date dateTime = newRecord.date;
		// Reads getLastRecord() as the record just added by onClick().
		String date = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
				.format(dateTime);
		String time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
				.format(dateTime);
		
		// Inflate dialog view.
		View view = getActivity().getLayoutInflater().inflate(R.layout.record_new_record_saved, null);
		// Replace the dialog caption with the info about the logged entry.
    	TextView textView = (TextView)view.findViewById(R.id.dialog_message);
    	// Fills the layout's placeholders: {0} achievement, {1} exercise name in genitive, {2}
    	// short date, {3} short time.
    	String text = textView.getText().toString()
    			.replace("{0}", newRecord.achievement)
    			.replace("{1}", mExercise.getLocalizedName("genitive"))
    			.replace("{2}", date)
    			.replace("{3}", time);
    	textView.setText(text);
    	
    	// Initialize the dialog.
	    final AlertDialog.Builder builder = new AlertDialog.Builder(
	    		new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Dialog));
	    builder.setView(view);
	    // Created before the button listener so that listener can dismiss this same dialog.
	    final AlertDialog dialog = builder.create();
	    
	    // Set up the OK button event.
	    View button = view.findViewById(R.id.button_ok);
	    button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissed before finishing the screen.
				dialog.dismiss();
				// Finish the exercise.
				getActivity().finish();
				// Share the log item.
				if (BefitApp.getInstance().getSettings().isSocialSharingEnabled()) {
					// Shares only when social sharing is enabled in settings.
					Sharing.shareRecord(getActivity(), mExercise);
				}
			}				
		});
	    
	    // Set up the cancel event.
	    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			// Back or an outside tap also closes the screen, so it closes whichever way the dialog
			// ends.
			@Override
			public void onCancel(DialogInterface dialog) {
				// Finish the exercise.
				getActivity().finish();
			}
		});
    	
	    // Show dialog.
    	dialog.show();
    	
	}
	
	//endregion

}

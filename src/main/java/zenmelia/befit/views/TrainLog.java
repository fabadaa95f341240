/*
 * Lists the selected exercise's logged sets, each row showing its sum, achievement and date, with
 * sets from today highlighted in purple. Each row's delete button opens a confirmation dialog
 * through the base list class. A confirmed removal deletes the log from the app's exercise list
 * and saves that whole list to the database.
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

public class TrainLog extends AbstractRemoveItemList {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        final ListView listView = (ListView) view.findViewById(R.id.list_view);
        int paddingPx = getResources().getDimensionPixelSize(R.dimen.content_padding);
        // Bottom padding is left at 0, unlike the other three sides.
        view.setPadding(paddingPx, paddingPx, paddingPx, 0);
        // A transparent selector keeps tapped rows from being highlighted.
        listView.setSelector(android.R.color.transparent);
        return view;
    }

    @Override
    protected List getListContent() {
        return BefitApp.getInstance().getSelectedExercise().getAllSets();
    }

    @Override
    protected View getItemView(Object item, View view) {
        final int purple = getResources().getColor(R.color.befit_purple);
        final int black = getResources().getColor(android.R.color.black);

        // Rows are recycled: a new view is inflated only when none is passed in. Every text,
        // colour and listener below is therefore set on each call, overwriting the previous item's
        // values.
        if (view == null) {
            view = getActivity().getLayoutInflater().inflate(R.layout.train_log_item, null);
        }
        final Exercise.Log log = (Exercise.Log) item;

        TextView total = (TextView) view.findViewById(R.id.item_total);
        total.setText(String.valueOf(log.getSum()));
        total.setBackgroundResource(log.isToday() ? R.drawable.purple_circle : R.drawable.orange_circle);

        TextView achievement = (TextView) view.findViewById(R.id.item_achievement);
        achievement.setText(log.getAchievementRounded());
        achievement.setTextColor(log.isToday() ? purple : black);

        TextView date = (TextView) view.findViewById(R.id.item_date);
        date.setText(log.getFormattedDateTime());
        date.setTextColor(log.isToday() ? purple : black);

        ImageView removeRecord = (ImageView) view.findViewById(R.id.delete_button);
        // The listener captures this row's log, so the dialog and removal act on the item shown
        // when the button was bound.
        removeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = getString(R.string.TrainingLog_DeleteEntryWarningTitle);
                String message = getDialogMessage(log.date);
                String btnYesTitle = getString(R.string.TrainingLog_DeleteEntryWarningYes);
                String btnNoTitle = getString(R.string.TrainingLog_DeleteEntryWarningNo);
                showDialogWindowAndRemoveItem(title, message, btnYesTitle, btnNoTitle, log);
            }
        });

        return view;
    }

    private String getDialogMessage(Date date) {
        Exercise exercise = BefitApp.getInstance().getSelectedExercise();
        String message = getString(R.string.TrainingLog_DeleteEntryWarningMessage);
        String formattedDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
        String time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
        // Fills the {0} placeholder with the upper-cased exercise name and {1} with the short date
        // and short time joined by a space, both in the default locale.
        return message.replace("{0}", exercise.getLocalizedName().toUpperCase(Locale.getDefault())).replace("{1}", formattedDate + " " + time);
    }

    @Override
    protected void removeAndSaveItem(Object item) {
        Exercise selected = BefitApp.getInstance().getSelectedExercise();
        ExerciseList exercises = BefitApp.getInstance().getExercises();
        Exercise toUpdate = exercises.findByID(selected.ID);
        toUpdate.logs.remove(item);
        DatabaseHelper.save(exercises);
    }
}

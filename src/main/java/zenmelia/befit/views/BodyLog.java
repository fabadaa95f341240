/*
 * Lists the selected measurement's log entries in the reverse of their natural order, each with a
 * delete button. A delete click builds a confirmation text and hands the entry to the inherited
 * dialog helper. If the deletion is confirmed, removeAndSaveItem takes the entry out of the
 * measurement in the app's list and saves that list. Today's entries are drawn in purple and older
 * ones in orange.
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
import zenmelia.befit.model.Measurement;
import zenmelia.befit.model.MeasurementsHelper;
import zenmelia.befit.model.MeasurementsList;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BodyLog extends AbstractRemoveItemList {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        
        // set paddings to frame
        final int padding = getResources().getDimensionPixelSize(R.dimen.content_padding);
        // Padding is content_padding on the left, top and right; the bottom is set to 0.
        view.setPadding(padding, padding, padding, 0);

        ListView listView = (ListView) view.findViewById(R.id.list_view);
        
        // make list items are not highlighted when pressed
        listView.setSelector(android.R.color.transparent);
        
        return view;
    }

    @Override
    protected List getListContent() {
        List<Measurement.Log> measurements;
        Measurement measurement = BefitApp.getInstance().getSelectedMeasurement();
        // The logs are copied first so that sorting leaves the model's own list unchanged;
        // reverseOrder flips Log's natural ordering.
        measurements = new ArrayList<Measurement.Log>(measurement.logs);
        Collections.sort(measurements, Collections.reverseOrder());
        return measurements;
    }

    @Override
    protected View getItemView(Object item, View convertView) {
        // Both colours are resolved each time a row is bound.
        final int purpleTextColor = getResources().getColor(R.color.befit_purple);
        final int blackTextColor = getResources().getColor(android.R.color.black);

        View view = convertView;
        
        if (view == null) {
            // A new row is inflated only when there is no recycled view to reuse.
            view = getActivity().getLayoutInflater().inflate(R.layout.train_log_item, null);
        }

        final Measurement.Log log = (Measurement.Log) item;

        TextView total = (TextView) view.findViewById(R.id.item_total);
        total.setText(log.getMeasurementRounded());
        // The same isToday test picks the circle here and the date colour below, so the two always
        // match.
        total.setBackgroundResource(
                log.isToday()
                ?
                R.drawable.purple_circle
                :
                R.drawable.orange_circle
        );
        
        // hide achievement text view
         view.findViewById(R.id.item_achievement).setVisibility(View.GONE);
         
        TextView date = (TextView) view.findViewById(R.id.item_date);
        date.setText(log.getFormattedDateTime());
        date.setTextColor(log.isToday() ? purpleTextColor : blackTextColor);

        // delete record after pressing its delete button
        ImageView removeRecord = (ImageView) view.findViewById(R.id.delete_button);

        // The listener is replaced on every bind so that the captured log belongs to the row being
        // shown, not to the row the view was recycled from.
        removeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String title = getString(R.string.BodyLog_DeleteEntryWarningTitle);
                final String message = getDialogMessage(log.date);
                final String btnYesTitle = getString(R.string.BodyLog_DeleteEntryWarningYes);
                final String btnNoTitle = getString(R.string.BodyLog_DeleteEntryWarningNo);
                // The log object goes to the inherited helper as the item to remove if the user
                // confirms.
                showDialogWindowAndRemoveItem(title, message, btnYesTitle, btnNoTitle, log); 
            }
        });
            
        return view;
    }

    @Override
    protected void removeAndSaveItem(Object item) {
        // get selected measurement and remove log
        Measurement selectedMeasurement = BefitApp.getInstance().getSelectedMeasurement();
        MeasurementsList measurements = BefitApp.getInstance().getMeasurements();
        // The measurement is looked up by ID in the app's list, and that list is the one saved.
        // The copied display list holds the same Log objects, so remove finds the entry.
        Measurement measurement = measurements.findByID(selectedMeasurement.ID);
        measurement.logs.remove(item);
        MeasurementsHelper.save(measurements);
    }

    // return message which is shown in delete entry dialog
    private String getDialogMessage(Date date) {
        Measurement measurement = BefitApp.getInstance().getSelectedMeasurement();
        String dialogMessage = getString(R.string.BodyLog_DeleteEntryWarningMessage);
        String formattedDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
        String formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
        // In the warning template, {0} becomes the upper-case measurement name and {1} becomes the
        // short date and short time of the entry, joined by a space.
        return dialogMessage.replace("{0}", measurement.getLocalizedName().toUpperCase(Locale.getDefault()))
                .replace("{1}", formattedDate + " " + formattedTime);
    }

}

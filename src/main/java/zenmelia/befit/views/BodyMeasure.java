/*
 * Input screen that records a new value for the selected body measurement. The info text fills a
 * template with the measurement's genitive name and its units. A save click parses the typed
 * value, adds it as a log entry and shows a dialog that confirms it. Closing that dialog with OK
 * or by cancelling finishes the host activity.
 */
package zenmelia.befit.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.Measurement;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class BodyMeasure extends AbstractAchievement {

    @Override
    protected String getInfoText() {
        String rawString = getString(R.string.Body_NewMeasurement_HowToText);
        Measurement measurement = BefitApp.getInstance().getSelectedMeasurement();
        // {0} gets the genitive form of the name in upper case and {1} gets the units.
        String measurementName = measurement.getLocalizedName("genitive").toUpperCase(Locale.getDefault());
        String units = measurement.getLocalizedUnits();
        return rawString.replace("{0}", measurementName).replace("{1}", units);
    }

    @Override
    protected String getButtonText() {
        return getString(R.string.BodyNewMeasurement_SaveNewMeasurement);
    }

    @Override
    public void onClick(View v) {
        Measurement measurement = BefitApp.getInstance().getSelectedMeasurement();
        String value = mAchievement.getText().toString();
        // An empty field does nothing; otherwise the text is parsed as a double, for example
        // "72.5", and stored as a new log.
        if (value.length() > 0) {
            measurement.addLog(Double.parseDouble(value));
            // The dialog reads the entry back with getLastMeasurement, which is expected to be the
            // one addLog just added.
            displayInfoDialog();
        }
    }

    /**
     * Displays info dialog after new measurement is saved
     */
    @SuppressLint("InlinedApi")
    private void displayInfoDialog() {

        Measurement measurement = BefitApp.getInstance().getSelectedMeasurement();
        
        // get data of new log
        Measurement.Log newLog = measurement.getLastMeasurement();
        Date dateTime = newLog.date;
        String formattedDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(dateTime);
        String formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(dateTime);

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.body_measure_new_measurement_saved, null);

        // load template for info message
        TextView textView = (TextView) dialogView.findViewById(R.id.dialog_message);
        // The template is the text already set on the layout's message view; {0} to {4} become the
        // name, the rounded value, the units, the short date and the short time.
        String infoText = textView.getText().toString()
                .replace("{0}", measurement.getLocalizedName("genitive").toUpperCase(Locale.getDefault()))
                .replace("{1}", newLog.getMeasurementRounded())
                .replace("{2}", measurement.getLocalizedUnits())
                .replace("{3}", formattedDate)
                .replace("{4}", formattedTime);
        textView.setText(infoText);

        // create dialog builder with holo dialog theme
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Dialog));
        builder.setView(dialogView);
        // The dialog is created before the OK listener is set so that the listener can capture it
        // as a final local.
        final AlertDialog dialog = builder.create();

        // set OK button listener
        dialogView.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK and cancel both finish the activity, so the screen always closes after a
                // value is saved.
                getActivity().finish();
            }
        });

        // set cancel listener
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });

        // show dialog
        dialog.show();
    }

}

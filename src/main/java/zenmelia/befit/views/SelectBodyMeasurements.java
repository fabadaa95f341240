/*
 * Selection screen over the app's list of body measurements. It gives AbstractSelect its entities,
 * its title resource and a warning dialog for a measurement. The dialog fills the measurement's
 * genitive name into the layout's message. Yes clears that measurement's logs, and No only closes
 * the dialog.
 */
package zenmelia.befit.views;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.Measurement;

import java.util.List;

public class SelectBodyMeasurements extends AbstractSelect<Measurement> {
    @Override
    protected List<Measurement> getEntities() {
        return BefitApp.getInstance().getMeasurements();
    }

    @Override
    protected void displayWarningDialog(final Measurement measurementToSelect) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.select_body_measurements_clear_warning, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_message);

        // The message comes from the layout text, and "{0}" in it is replaced by the name; text
        // without "{0}" is shown unchanged.
        String warningMessage = textView.getText().toString();
        warningMessage = warningMessage.replace("{0}", measurementToSelect.getLocalizedName("genitive"));
        textView.setText(warningMessage);

        // The Holo dialog theme is applied by wrapping this context, not by passing a theme to the
        // builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Dialog));
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        View yesButton = view.findViewById(R.id.button_yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes closes the dialog and empties this measurement's in-memory logs list.
                dialog.dismiss();
                measurementToSelect.logs.clear();
            }
        });
        View noButton = view.findViewById(R.id.button_no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No leaves the logs untouched.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected int getSelectionTitleId() {
        return R.string.SelectBodyMeasurements_Title;
    }
}

/*
 * Base class for list fragments whose rows can be removed after a Yes/No dialog. Subclasses
 * implement removeAndSaveItem and call showDialogWindowAndRemoveItem with the texts and the item.
 * On Yes, the item is removed and saved, updateList reads the content again, and the activity is
 * told through IOnItemRemove if it implements it.
 */
package zenmelia.befit.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import zenmelia.befit.R;
import zenmelia.befit.views.interfaces.IOnItemRemove;

public abstract class AbstractRemoveItemList extends AbstractList {

    /**
     * Tapping a row does nothing here; removal goes only through the dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Removes the item from the model and saves it
     * @param item item to remove
     */
    protected abstract void removeAndSaveItem(Object item);

    /**
     * Asks whether to remove the item; Yes removes it, redraws the list and tells the activity
     */
    @SuppressLint("InlinedApi")
    protected void showDialogWindowAndRemoveItem(String title, String message, String yes, String no, final Object item) {
        // The view is inflated without a parent because the dialog becomes its parent through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_info_record_ok_cancel, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Dialog));
        builder.setView(view);
        // The dialog is created before the buttons are wired so that both listeners can capture it
        // as a final variable and dismiss it.
        final AlertDialog dialog = builder.create();

        Button yesButton = (Button) view.findViewById(R.id.button_yes);
        yesButton.setText(yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss, remove, redraw, then notify: the list and the activity both see the
                // model only after removeAndSaveItem has changed it.
                dialog.dismiss();
                removeAndSaveItem(item);
                updateList();
                if (getActivity() instanceof IOnItemRemove) {
                    ((IOnItemRemove) getActivity()).onItemRemove();
                }
            }
        });
        Button noButton = (Button) view.findViewById(R.id.button_no);
        noButton.setText(no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog and leaves the item and the list as they were.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}

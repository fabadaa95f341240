/*
 * Training screen for the selected exercise, with four tabs (train, chart, log, info) on top of
 * the Exercise base class. Its overflow menu raises or lowers the exercise by 10 percent or
 * switches it between constant and increasing mode. The menu titles get {0} replaced with 10, and
 * only one of the two mode items is visible at a time, the opposite of isInConstantMode. Back asks
 * for confirmation while a session is active, and onItemRemove refreshes the chart tab.
 */
package zenmelia.befit.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.views.interfaces.IOnItemRemove;

import java.util.List;

public class Train extends Exercise implements IOnItemRemove {
    /**
     * Shown in the increase and decrease menu titles and passed to increaseBy and decreaseBy.
     */
    private static final int PERCENTS_CHANGE = 10;
    /**
     * Tab positions; getTabsCount returns 4 to match them.
     */
    private static final int TAB_TRAIN = 0;
    private static final int TAB_CHART = 1;
    private static final int TAB_LOG = 2;
    private static final int TAB_INFO = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupOverflowMenu(R.menu.train, findViewById(R.id.exercise_menu));

        fixMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        fixMenu();

        return result;
    }

    private void fixMenu() {
        MenuItem increaseRepsMenuItem = getMenu().findItem(R.id.action_increase);
        // A title containing "{0}" gets "10" in its place.
        String newTitle = increaseRepsMenuItem.getTitle().toString().replace("{0}", String.valueOf(PERCENTS_CHANGE));
        increaseRepsMenuItem.setTitle(newTitle);

        MenuItem decreaseRepsMenuItem = getMenu().findItem(R.id.action_decrease);
        newTitle = decreaseRepsMenuItem.getTitle().toString().replace("{0}", String.valueOf(PERCENTS_CHANGE));
        decreaseRepsMenuItem.setTitle(newTitle);

        zenmelia.befit.model.Exercise selectedExercise = BefitApp.getInstance().getSelectedExercise();
        // Exactly one mode item shows: the one that switches away from the current mode.
        getMenu().findItem(R.id.action_constant_mode).setVisible(!selectedExercise.isInConstantMode);
        getMenu().findItem(R.id.action_increasing_mode).setVisible(selectedExercise.isInConstantMode);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        zenmelia.befit.model.Exercise selectedExercise = BefitApp.getInstance().getSelectedExercise();
        switch (item.getItemId()) {
        case R.id.action_increase:
            selectedExercise.increaseBy(PERCENTS_CHANGE);
            updateTrainFragment();
            break;
        case R.id.action_decrease:
            selectedExercise.decreaseBy(PERCENTS_CHANGE);
            updateTrainFragment();
            break;
        case R.id.action_constant_mode:
            // The dialog is built for the mode being entered, then the flag flips. Each mode
            // branch swaps the two items' visibility so the menu matches the new state.
            displayInfoDialog(true, selectedExercise);
            selectedExercise.isInConstantMode = true;
            updateTrainFragment();
            getMenu().findItem(R.id.action_constant_mode).setVisible(false);
            getMenu().findItem(R.id.action_increasing_mode).setVisible(true);
            break;
        case R.id.action_increasing_mode:
            displayInfoDialog(false, selectedExercise);
            selectedExercise.isInConstantMode = false;
            updateTrainFragment();
            getMenu().findItem(R.id.action_constant_mode).setVisible(true);
            getMenu().findItem(R.id.action_increasing_mode).setVisible(false);
            break;
        }
        // Returns true for every item, including ids not handled above, so the selection is always
        // treated as consumed.
        return true;
    }

    @SuppressLint("InlinedApi")
    private void displayInfoDialog(boolean isConstantMode, zenmelia.befit.model.Exercise selectedExercise) {
        LayoutInflater inflater = getLayoutInflater();
        // The layout is chosen by mode; its message has {0} replaced with the genitive name.
        View view = inflater.inflate(isConstantMode ? R.layout.train_repetitions_constant_mode : R.layout.train_repetitions_increasing_mode, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_message);

        String warningMessage = textView.getText().toString();
        warningMessage = warningMessage.replace("{0}", selectedExercise.getLocalizedName("genitive"));
        textView.setText(warningMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Dialog));
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        View okButton = view.findViewById(R.id.button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public Fragment getTabFragment(int position) {
        final Fragment fragment;

        switch (position) {
        case TAB_TRAIN:
            fragment = new TrainTrain();
            break;
        case TAB_CHART:
            fragment = new TrainChart();
            break;
        case TAB_LOG:
            fragment = new TrainLog();
            break;
        case TAB_INFO:
            fragment = new TrainInfo();
            break;
        default:
            // Positions outside 0 to 3 get the empty Stub fragment.
            fragment = new Stub();
            break;
        }

        return fragment;
    }

    @Override
    public CharSequence getTabTitle(int position) {
        // Stays null for positions outside 0 to 3.
        CharSequence pageTitle = null;

        switch (position) {
        case TAB_TRAIN:
            pageTitle = getString(R.string.Training_Train);
            break;
        case TAB_CHART:
            pageTitle = getString(R.string.Training_Chart);
            break;
        case TAB_LOG:
            pageTitle = getString(R.string.Training_Log);
            break;
        case TAB_INFO:
            pageTitle = getString(R.string.Training_Info);
            break;
        }

        return pageTitle;
    }

    @Override
    public int getTabsCount() {
        return 4;
    }

    @Override
    public void onBackPressed() {
        // Back acts only through a TrainTrain fragment among those the manager holds. If there is
        // none, the press does nothing.
        List<Fragment> items = getSupportFragmentManager().getFragments();
        for (Fragment item : items) {
            if (item instanceof TrainTrain) {
                TrainTrain trainTrainFragment = (TrainTrain) item;
                if (trainTrainFragment.hasActiveSession()) {
                    displayWarningDialog();
                }
                else {
                    finish();
                }
            }
        }
    }

    @SuppressLint("InlinedApi")
    private void displayWarningDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.train_train_warning, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Dialog));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        View yesButton = view.findViewById(R.id.button_yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        View noButton = view.findViewById(R.id.button_no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Hides the increase and decrease items.
     */
    public void shrinkMenu() {
        getMenu().findItem(R.id.action_increase).setVisible(false);
        getMenu().findItem(R.id.action_decrease).setVisible(false);
    }

    @Override
    public void onItemRemove() {
        // The adapter and pager come from the base class. The result is cast to TrainChart because
        // getTabFragment supplies that type for TAB_CHART.
        TrainChart chartFragment = (TrainChart) adapter.instantiateItem(pager, TAB_CHART);
        chartFragment.updatePlot();
    }
}

package zenmelia.befit.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;

public abstract class AbstractAchievement extends Fragment implements View.OnClickListener {

    /**
     * Protected so subclasses can read the entered value.
     */
    protected EditText mAchievement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain evaluation_text, evaluation_achievement and evaluation_save.
        View view = inflater.inflate(R.layout.record_new, container, false);

        TextView text = (TextView) view.findViewById(R.id.evaluation_text);
        text.setText(getInfoText());

        mAchievement = (EditText) view.findViewById(R.id.evaluation_achievement);

        Button save = (Button) view.findViewById(R.id.evaluation_save);
        save.setText(getButtonText());
        save.setOnClickListener(this);

        return view;
    }

    /**
     * Get the text that tells what to enter
     * @return info text
     */
    protected abstract String getInfoText();

    /**
     * Get the caption of the save button
     * @return button text
     */
    protected abstract String getButtonText();

    /**
     * Saves the entered value as the first record of the selected exercise and closes the screen
     */
    @Override
    public void onClick(View v) {
        String achievement = mAchievement.getText().toString();
        // Empty input keeps the screen open and adds nothing. The text is not trimmed, so spaces
        // pass this check.
        if (achievement.length() <= 0) { return; }

        // The text is passed on as entered, without parsing.
        BefitApp.getInstance().getSelectedExercise().addRecord(achievement);
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }
}

/*
 * Evaluation input whose message puts the selected exercise's genitive name, in upper case, into
 * {0}, with a save label on the button.
 */
package zenmelia.befit.views;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;

import java.util.Locale;

public class EvaluationEvaluation extends AbstractAchievement {

    @Override
    protected String getInfoText() {
        String exerciseName = BefitApp.getInstance().getSelectedExercise().getLocalizedName("genitive")
                .toUpperCase(Locale.getDefault());
        return getString(R.string.TrainingTest_InitialEvaluationMessage).replace("{0}", exerciseName);
    }

    @Override
    protected String getButtonText() {
        return getString(R.string.TrainingTest_InitialEvaluationSaveButton);
    }
}

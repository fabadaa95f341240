/*
 * Exercise screen with two tabs, the initial evaluation input and the exercise info. Its title
 * comes from Exercise's default, the selected exercise's name.
 */
package zenmelia.befit.views;

import android.support.v4.app.Fragment;

import zenmelia.befit.R;

public class Evaluation extends Exercise {

    private static final int TAB_EVALUATION = 0;
    private static final int TAB_INFO = 1;
    
    @Override
    public Fragment getTabFragment(int tab) {
        Fragment fragment;

        switch (tab) {
            case TAB_EVALUATION:
                fragment = new EvaluationEvaluation();
                break;

            case TAB_INFO:
                fragment = new TrainInfo();
                break;

            default:
                // Only positions other than 0 and 1 get the stub; with a count of 2 the pager asks
                // for neither.
                fragment = new Stub();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getTabTitle(int tab) {
        String title = null;

        switch (tab) {
            case TAB_EVALUATION:
                title = getString(R.string.TrainingTest_InitialEvaluationTitle);
                break;

            case TAB_INFO:
                title = getString(R.string.Training_Info);
                break;
        }

        return title;
    }

    @Override
    public int getTabsCount() {
        // Keeps the pager within the two handled tab numbers.
        return 2;
    }
}

/*
 * Exercise screen for the selected body measurement, with tabs for entering a new value, a chart
 * and a log. The title comes from the measurement instead of the exercise. When a log entry is
 * removed, the chart tab is redrawn.
 */
package zenmelia.befit.views;

import android.support.v4.app.Fragment;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.Measurement;
import zenmelia.befit.views.interfaces.IOnItemRemove;

public class Body extends Exercise implements IOnItemRemove {

    private static final int TAB_MEASURE = 0;
    private static final int TAB_CHART = 1;
    private static final int TAB_LOG = 2;
    
    @Override
    protected String getScreenName() {
        Measurement measurement = BefitApp.getInstance().getSelectedMeasurement();
        // Overrides Exercise's title, which would otherwise use the selected exercise.
        return measurement.getLocalizedName();
    }

    @Override
    public Fragment getTabFragment(int tab) {
        Fragment fragment;
        
        switch (tab) {
            case TAB_MEASURE:
                fragment = new BodyMeasure();
                break;

            case TAB_CHART:
                fragment = new BodyChart();
                break;

            case TAB_LOG:
                fragment = new BodyLog();
                break;
                
            default:
                // Reached only for positions other than 0 to 2; with a count of 3 the pager asks
                // for none.
                fragment = new Stub();
                break;
        }
        
        return fragment;
    }

    @Override
    public CharSequence getTabTitle(int tab) {
        // Stays null for a tab number that no case matches.
        String title = null;

        switch (tab) {
            case TAB_MEASURE:
                title = getString(R.string.Body_NewMeasurement);
                break;

            case TAB_CHART:
                title = getString(R.string.Body_Chart);
                break;

            case TAB_LOG:
                title = getString(R.string.Body_Log);
                break;
        }

        return title;
    }

    @Override
    public int getTabsCount() {
        return 3;
    }

    @Override
    public void onItemRemove() {
        // update plot in chart tab after removal
        BodyChart bodyChart = (BodyChart) adapter.instantiateItem(pager, TAB_CHART);
        // instantiateItem returns the chart fragment already attached at TAB_CHART if there is one
        // and creates it if not; updatePlot then reloads the logs and redraws.
        bodyChart.updatePlot();
    }
}

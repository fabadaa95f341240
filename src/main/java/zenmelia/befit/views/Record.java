/*
 * Hosts the record screen's three tabs (new record, chart and log) by mapping each tab index to
 * its fragment and title.
 */
package zenmelia.befit.views;

import android.support.v4.app.Fragment;

import zenmelia.befit.R;
import zenmelia.befit.views.interfaces.IOnItemRemove;

public class Record extends Exercise implements IOnItemRemove {
	
	private static final int TAB_NEW_RECORD = 0;
	private static final int TAB_CHART = 1;
	private static final int TAB_LOG = 2;
	
	@Override
	public Fragment getTabFragment(int tab) {
		Fragment f;
		
		switch (tab) {
		case TAB_NEW_RECORD:
			f = new RecordNewRecord();
			break;
		case TAB_CHART:
			f = new RecordChart();
			break;
		case TAB_LOG:
			f = new RecordLog();
			break;
		default:
			f = new Stub();
			break;
		}
		
		return f;
	}
	
	/**
	 * An unknown index gives a null title, while getTabFragment gives it a Stub fragment.
	 */
	@Override
	public CharSequence getTabTitle(int tab) {
		CharSequence c = null;
		
		switch (tab) {
		case TAB_NEW_RECORD:
			c = getString(R.string.Records_NewRecord);
			break;
		case TAB_CHART:
			c = getString(R.string.Records_Chart);
			break;
		case TAB_LOG:
			c = getString(R.string.Records_Log);
			break;
		default:
			break;
		}
		
		return c;
	}
	
	@Override
	public int getTabsCount() {
		return 3;
	}

	/**
	 * Gets the chart fragment at its tab index from the pager adapter, which returns the instance
	 * already attached if there is one, then reloads its records and redraws the plot.
	 */
	@Override
	public void onItemRemove() {
		((RecordChart)adapter.instantiateItem(pager, TAB_CHART)).updatePlot();		
	}

}

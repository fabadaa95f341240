/*
 * Hosts the reminders screen with two tabs, one for creating a reminder and one for current
 * reminders, and takes its screen name from the Main_SetReminders string.
 */
package zenmelia.befit.views;

import android.support.v4.app.Fragment;

import zenmelia.befit.R;
import zenmelia.befit.views.interfaces.IOnItemRemove;

public class Reminders extends Exercise implements IOnItemRemove {
	
	private static final int TAB_REMINDERS_NEW = 0;
	private static final int TAB_REMINDERS_CURRENT = 1;
	
	@Override
	protected String getScreenName() {
		return getResources().getString(R.string.Main_SetReminders);
	}

	@Override
	public Fragment getTabFragment(int tab) {
		Fragment f;
		
		switch (tab) {
		case TAB_REMINDERS_NEW:
			f = new RemindersNew();
			break;
		case TAB_REMINDERS_CURRENT:
			f = new RemindersCurrent();
			break;
		default:
			f = new Stub();
			break;
		}
		
		return f;
	}
	
	/**
	 * An index outside the two tabs gives a null title, while getTabFragment falls back to a Stub
	 * fragment.
	 */
	@Override
	public CharSequence getTabTitle(int tab) {
		CharSequence c = null;
		
		switch (tab) {
		case TAB_REMINDERS_NEW:
			c = getString(R.string.Reminders_New);
			break;
		case TAB_REMINDERS_CURRENT:
			c = getString(R.string.Reminders_Current);
			break;
		default:
			break;
		}
		
		return c;
	}
	
	@Override
	public int getTabsCount() {
		return 2;
	}

	/**
	 * Removing an item triggers no refresh of another tab on this screen.
	 */
	@Override
	public void onItemRemove() {
	}

}

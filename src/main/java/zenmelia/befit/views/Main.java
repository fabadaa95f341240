package zenmelia.befit.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.viewsCustom.ViewPagerParallax;

/**
 * Home screen with four tabs. Tab order, count, titles and fragments all come from the Tabs enum.
 */
public class Main extends AbstractScreenWithMenu {
	
	public static final String TAG = Main.class.getName();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Keep screen on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				
	    // Set the content view.
		setContentView(R.layout.main);
		
		// Create the adapter that will return a fragment for each of 
		// the four primary tabs.
	    SectionsPagerAdapter mSectionsPagerAdapter = 
	    		new SectionsPagerAdapter(getSupportFragmentManager());
	    
	    // Get the view pager.
	    ViewPagerParallax viewPager = 
	    		(ViewPagerParallax)findViewById(R.id.main_pager);
	    // Enable paralex effect.
	    viewPager.setMaxPages(mSectionsPagerAdapter.getCount());
	    // Set the background pattern of the view pager.
	    viewPager.setBackgroundAsset(R.drawable.main_screen_bg);
	    // Attach the adapter to the view pager.
	    viewPager.setAdapter(mSectionsPagerAdapter);

	    // Get the tabs and connect them to the view pager.
	    PagerSlidingTabStrip tabs = 
	    		(PagerSlidingTabStrip)findViewById(R.id.main_tabs);
	    // Set custom parameters for the tabs appearance.
	    tabs.setTextColorResource(R.color.befit_purple);
	    // The strip reads its pages from the pager's adapter, so it must be attached after
	    // setAdapter() above.
	    tabs.setViewPager(viewPager);
	    tabs.setTextSize(getResources().getDimensionPixelSize(
	    		R.dimen.text_size_small));
	    		
	    // Customize the menu button. 
	    setupOverflowMenu(R.menu.main, findViewById(R.id.main_menu));
	    
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    // Resume the current page.
	    ViewPagerParallax viewPager = 
	    		(ViewPagerParallax)findViewById(R.id.main_pager);
	    // Sets the pager to the item it already shows, so the visible tab is the same before and
	    // after resume.
	    int currentPage = viewPager.getCurrentItem();
	    viewPager.setCurrentItem(currentPage);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Handle item selection.
		switch (item.getItemId()) {
        case R.id.action_select:
        	startActivity(new Intent(this, SelectExercises.class));
            break;
        case R.id.action_measurements_select:
        	startActivity(new Intent(this, SelectBodyMeasurements.class));
            break;
        case R.id.action_reminders:
        	startActivity(new Intent(this, Reminders.class));
            break;
        case R.id.action_settings:
        	startActivity(new Intent(this, Settings.class));
            break;
        default:
        	break;
		}
		// Always returns true, even for ids not matched above, so no menu selection is passed on.
		return true;
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	private class SectionsPagerAdapter extends FragmentPagerAdapter {

		SectionsPagerAdapter(FragmentManager fm) {
	        super(fm);
	    }

	    @Override
	    public Fragment getItem(int position) {
	    	
	    	Log.d(TAG, "main tab created: " + position);
	    	
	       // The position indexes Tabs.values(), so enum declaration order is tab order.
	       // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
	       return Tabs.values()[position].getFragment();
	    }

	    @Override
	    public int getCount() {
	        // Adding an enum constant adds a tab, and mStringIDs then needs a matching entry.
	        return Tabs.values().length;
	    }

	    @Override
	    public CharSequence getPageTitle(int position) {
	        return Tabs.values()[position].toString();
	    }
	    
	}
	
	private enum Tabs {
		
		TRAINING, RECORDS, BODY, CONTACT;
		
		/**
		 * One title per constant, in declaration order. toString() indexes this by ordinal(), so a
		 * missing entry throws ArrayIndexOutOfBoundsException.
		 */
		private int[] mStringIDs = { R.string.Main_Training, R.string.Main_Records, 
				R.string.Main_Body, R.string.Main_Contact };
		
		public Fragment getFragment() {
			
			Fragment f;
			
			switch (this) {
			case TRAINING:
				f = new MainTraining();
				break;
			case RECORDS:
				f = new MainRecords();
				break;
			case BODY:
				f = new MainBody();
				break;
			case CONTACT:
				f = new MainContact();
				break;
			default:
				// Reached only by a constant that has no case above.
				f = new Stub();
				break;
			}
			
			return f;
		}
		
		@Override
		public String toString() {
			// Resolved on each call through the application context, not cached.
			return BefitApp.getInstance().getString(mStringIDs[ordinal()]);
		}
		
	}
	
}

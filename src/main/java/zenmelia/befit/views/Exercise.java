/*
 * Base activity for tabbed exercise screens. Subclasses supply each tab's fragment, the tab count
 * and the tab titles, and the nested adapter passes the pager's requests to those three methods. A
 * tab strip bound to the pager shows the titles; on each page change the selected fragment is
 * marked visible and the soft keyboard is hidden. The app's data is saved when the screen is
 * destroyed.
 */
package zenmelia.befit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.viewsCustom.SecureImageView;

import java.util.Locale;

public abstract class Exercise extends AbstractScreenWithMenu {

    public static final String TAG = Exercise.class.getName();
    
    public abstract Fragment getTabFragment(int position);
    public abstract int getTabsCount();
    public abstract CharSequence getTabTitle(int position);
    protected SectionsPagerAdapter adapter;
    protected ViewPager pager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.exercise);
        
        // set screen background
        ((SecureImageView) findViewById(R.id.background)).secureSetImage("exercise_screen_bg.png");

        // create view pager adapter
        adapter = new SectionsPagerAdapter(
                getSupportFragmentManager());
        
        // set adapter to view pager
        pager = (ViewPager) findViewById(R.id.pager);
        // adapter and pager are kept in protected fields so that subclasses such as Body can reach
        // the tab fragments later.
        pager.setAdapter(adapter);

        // create pager sliding tabs
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTextColorResource(R.color.befit_purple);
        // The strip is bound only after the pager has its adapter, because it takes its tab count
        // and titles from that adapter.
        tabs.setViewPager(pager);
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_small));

        // set page change listener
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // set user visible hint and hide keyboard if shown
                // tagged by FragmentPagerAdapter; none yet before the first layout
                Fragment selected = getSupportFragmentManager().findFragmentByTag(
                        "android:switcher:" + R.id.pager + ":" + position);
                // The lookup returns null while no fragment has been added for that position yet.
                if (selected != null) {
                    selected.setUserVisibleHint(true);
                }
                // getCurrentFocus is null when no view has focus, in which case there is no
                // keyboard window to hide.
                if (Exercise.this.getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Exercise.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });

        // set exercise name as title
        TextView name = (TextView) findViewById(R.id.exercise_name);
        // getScreenName can be overridden; Body returns the selected measurement's name here.
        name.setText(getScreenName().toUpperCase(Locale.getDefault()));
    }

    /** Name shown as the screen's title: the selected exercise's */
    protected String getScreenName() {
        zenmelia.befit.model.Exercise exercise = BefitApp.getInstance().getSelectedExercise();
        return exercise.getLocalizedName();
    }

    @Override
    protected void onDestroy() {
        // Saving happens before the activity is torn down, so changes made in the tabs are stored.
        BefitApp.getInstance().saveData();
        super.onDestroy();
    }
    
    /**
     * Precondition: the fragment at tab 0 must be a TrainTrain, because it is cast without a
     * check; the call does nothing if the fragment has not been created.
     */
    protected void updateTrainFragment() {
        // tag given by FragmentPagerAdapter to the first tab of the pager
        TrainTrain trainTrainFragment = (TrainTrain) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager + ":0");
        // update train tab if exists
        if (trainTrainFragment != null) {
            trainTrainFragment.update();
        }
    }

    /**
     * Adapter used with view pager in training 
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d(TAG, "training tab created: " + position);
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position, so the log line marks each tab's first creation.
            return getTabFragment(position);
        }

        @Override
        public int getCount() {
            return getTabsCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitle(position);
        }
    }
    
}

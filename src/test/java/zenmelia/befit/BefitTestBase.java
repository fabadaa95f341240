package zenmelia.befit;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import zenmelia.befit.views.Evaluation;
import zenmelia.befit.views.Main;
import zenmelia.befit.views.SelectExercises;
import zenmelia.befit.views.Splash;
import zenmelia.befit.views.Train;

/** Starts the app as Android does: the launcher activity Splash, which loads the data and opens Main. */
@RunWith(RobolectricTestRunner.class)
public abstract class BefitTestBase {

    @Before
    public void keepOneWeek() {
        // Android creates the Application once per process; Robolectric once per test in the same class loader
        BefitApp.WEEK_DAYS.subList(0, BefitApp.WEEK_DAYS.size() - 7).clear();
    }

    protected static ActivityController<Main> startApp() throws InterruptedException {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // Splash starts Main only after its loading ends. Each round sleeps 10 ms of real time and
        // advances the main looper 100 ms, for up to 500 rounds.
        for (int i = 0; i < 500 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Splash must have finished itself, leaving only Main.
        assertTrue(splash.isFinishing());
        return startNext(splash, Main.class);
    }

    /** Starts the activity that the given one started last. */
    protected static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started activity can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume with the intent that was actually sent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a file of the app's storage, as an earlier run of the app saved it. */
    protected static void writeAppFile(String name, String text) throws IOException {
        // Call this before startApp() so the app's loading reads the file.
        FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE);
        out.write(text.getBytes());
        out.close();
    }

    protected static String readAppFile(String name) throws IOException {
        return new String(Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath(name).toPath()));
    }

    /** Shows the page of a pager and returns the view of its fragment. */
    protected static View page(FragmentActivity activity, int pagerId, int position) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(position);
        idle();
        // The fragment exists only after idle(). The tag follows FragmentPagerAdapter's form
        // "android:switcher:" + pager id + ":" + position.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }

    /** The list view of a page, laid out so that its rows exist. */
    protected static ListView rows(View page) {
        ListView list = (ListView) page.findViewById(R.id.list_view);
        // Without measure and layout a ListView has no child rows. Rows below 4000 px would still
        // be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void click(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    /** Starts the app and opens the screen of a row of one of Main's tabs. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type, int tab, int row) throws InterruptedException {
        Main main = startApp().get();
        ListView list = rows(page(main, R.id.main_pager, tab));
        // The row index is passed as both position and id, matching AbstractList's ids.
        list.performItemClick(list.getChildAt(row), row, row);
        return startNext(main, type);
    }

    /** The row of the selection list whose check box shows the given name. */
    protected static View row(Activity screen, String name) {
        ListView list = rows(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are found by the check box text. The AssertionError carries the missing name.
            if (text(list.getChildAt(i), R.id.selection_check_box).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Selects Squats, the fifth exercise, then unticks two exercises above it, so the Training list gets shorter. */
    protected static ActivityController<Main> tapSquatsThenUntickSitUpsAndDips() throws InterruptedException {
        ActivityController<Main> main = startApp();
        ListView training = rows(page(main.get(), R.id.main_pager, 0));
        training.performItemClick(training.getChildAt(4), 4, 4);
        // Main is paused and then resumed, as Android would do, so its onResume reloads the lists.
        main.pause();
        // Evaluation is opened and closed at once; only its selection of Squats matters here.
        startNext(main.get(), Evaluation.class).pause().stop().destroy();
        main.resume();
        menu(main.get(), R.id.main_menu, R.id.action_select);
        main.pause();
        ActivityController<SelectExercises> select = startNext(main.get(), SelectExercises.class);
        ((CheckBox) row(select.get(), "Sit-ups").findViewById(R.id.selection_check_box)).setChecked(false);
        ((CheckBox) row(select.get(), "Dips").findViewById(R.id.selection_check_box)).setChecked(false);
        // Closing SelectExercises before Main resumes lets the Training list read the new
        // selection.
        select.pause().stop().destroy();
        main.resume();
        return main;
    }

    /** Picks an item of an overflow menu. */
    protected static void menu(Activity activity, int buttonId, int itemId) {
        click(activity.getWindow().getDecorView(), buttonId);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the item instead of tapping the shown popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** Runs a whole session of the Train tab: Start, each set and its rest, End. */
    protected static void runSession(Train train) throws InterruptedException {
        View page = page(train, R.id.pager, 0);
        // Eight taps end the session. Fewer would leave it running.
        for (int i = 0; i < 8; i++) {
            clickTrainButton(page);
        }
    }

    /** Taps the Train tab's button; a rest that starts shows its first second before the next tap. */
    protected static void clickTrainButton(View page) throws InterruptedException {
        click(page, R.id.train_button);
        // Polls up to 400 rounds of 5 ms while the rest text shows and the button does not yet end
        // in " s".
        for (int i = 0; i < 400 && text(page, R.id.train_done).equals("Rest is important.")
                && !text(page, R.id.train_button).endsWith(" s"); i++) {
            Thread.sleep(5);
            idle();
        }
    }

    /** The view of the dialog shown last. */
    protected static View dialog() {
        // getLatestDialog() is null when no dialog was shown, so this fails at once.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}

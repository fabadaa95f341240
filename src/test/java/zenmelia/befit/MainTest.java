/*
 * Robolectric tests of the main screen: its four tabs, the rows each tab builds from the training
 * and measurement logs, the screens those rows open, the contact tab's links and sharing, and the
 * refresh of a training row after an evaluation and a session. writeHistory seeds both logs with
 * times relative to now, so the day labels come out as Today and Yesterday. Screen changes are
 * checked through the shadow's next started activity. Follow-on screens are started with startNext
 * while Main is paused, and Main is resumed afterwards.
 */
package zenmelia.befit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import zenmelia.befit.views.Body;
import zenmelia.befit.views.Evaluation;
import zenmelia.befit.views.Main;
import zenmelia.befit.views.Record;
import zenmelia.befit.views.Train;
import zenmelia.befit.viewsCustom.Banner;
import zenmelia.befit.viewsCustom.FontFitTextView;

public class MainTest extends BefitTestBase {

    /**
     * One day in milliseconds, used to back-date the push-up record by exactly a day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Push-ups: a record yesterday and a set today; Weight: a measurement today. */
    private static void writeHistory() throws Exception {
        long now = System.currentTimeMillis();
        writeAppFile("BeFit-Log.txt", "16002\t" + (now - DAY) + "\ttrue\t12\n16002\t" + now + "\tfalse\t10-8-6-5\n");
        // A measurement line holds an ID, a time and a value; ID 1 is Weight, as the body tab
        // below shows.
        writeAppFile("BeFit-Measurements-Log.txt", "1\t" + now + "\t80.5\n");
    }

    @Test
    public void splashOpensMainWithItsFourTabs() throws Exception {
        Main main = startApp().get();
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getChildCount());
        String[] titles = {"Training", "Records", "Body", "Contact"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void eachTabShowsItsRowsFromTheSavedData() throws Exception {
        writeHistory();
        Main main = startApp().get();

        ListView training = rows(page(main, R.id.main_pager, 0));
        // The tab has five rows with Push-ups third, and its total of 29 is the sum of the logged
        // set 10+8+6+5.
        assertEquals(5, training.getChildCount());
        View pushups = training.getChildAt(2);
        assertEquals("Push-ups", text(pushups, R.id.item_name));
        assertEquals("29", text(pushups, R.id.item_total));
        assertEquals("10-8-6-5", text(pushups, R.id.item_achievement));
        assertEquals("Today", text(pushups, R.id.item_date));
        // A row with no log asks for the initial evaluation in its achievement field.
        assertEquals("Complete the initial evaluation", text(training.getChildAt(0), R.id.item_achievement));

        ListView records = rows(page(main, R.id.main_pager, 1));
        // The records tab shows only the record entry, 12, dated by its back-dated time.
        assertEquals("12", text(records.getChildAt(2), R.id.item_total));
        assertEquals("Yesterday", text(records.getChildAt(2), R.id.item_date));
        // A row without a record prompts for one in its date field.
        assertEquals("Try for a record", text(records.getChildAt(0), R.id.item_date));

        ListView body = rows(page(main, R.id.main_pager, 2));
        assertEquals(5, body.getChildCount());
        View weight = body.getChildAt(4);
        assertEquals("Weight", text(weight, R.id.item_name));
        assertEquals("80.5", text(weight, R.id.item_total));
        // Rows without measurements ask for the evaluation in their date field instead.
        assertEquals("Complete the initial evaluation", text(body.getChildAt(0), R.id.item_date));
        // the row styled for today's measurement, reused for a row without one, loses the style
        View reused = body.getAdapter().getView(0, weight, body);
        assertEquals(Color.BLACK, ((TextView) reused.findViewById(R.id.item_name)).getCurrentTextColor());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        writeHistory();
        Main main = startApp().get();

        ListView training = rows(page(main, R.id.main_pager, 0));
        // performItemClick takes the row view, its position and an id; here the position and the
        // id are passed as the same value.
        training.performItemClick(training.getChildAt(0), 0, 0);
        assertEquals(Evaluation.class.getName(), nextScreen(main));
        training.performItemClick(training.getChildAt(2), 2, 2);
        assertEquals(Train.class.getName(), nextScreen(main));

        ListView records = rows(page(main, R.id.main_pager, 1));
        records.performItemClick(records.getChildAt(1), 1, 1);
        assertEquals(Record.class.getName(), nextScreen(main));
        // Opening a row also makes its exercise the app's selected one, and the same holds for
        // measurements below.
        assertEquals("Pull-ups", BefitApp.getInstance().getSelectedExercise().getLocalizedName());

        ListView body = rows(page(main, R.id.main_pager, 2));
        body.performItemClick(body.getChildAt(4), 4, 4);
        assertEquals(Body.class.getName(), nextScreen(main));
        assertEquals("Weight", BefitApp.getInstance().getSelectedMeasurement().getLocalizedName());
    }

    @Test
    public void contactShowsTheVersionAndSharesTheApp() throws Exception {
        Main main = startApp().get();
        View contact = page(main, R.id.main_pager, 3);
        assertEquals("BeFit v1.0", text(contact, R.id.contact_app_version));
        assertEquals("mailto:feedback@mail.example?subject=Feedback for BeFit v1.0 (Android)", link(contact, R.id.contact_feedback));
        assertEquals("market://details?id=zenmelia.befit", link(contact, R.id.contact_rate));

        // Sharing the app goes through a chooser whose wrapped intent carries the store page as
        // its text.
        click(contact, R.id.contact_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=zenmelia.befit", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void trainingRowShowsALoggedSetWhenMainResumes() throws Exception {
        writeHistory();
        ActivityController<Main> main = startApp();
        ListView training = rows(page(main.get(), R.id.main_pager, 0));
        // Row 1 is Pull-ups, which has no log yet, so tapping it leads to the evaluation.
        training.performItemClick(training.getChildAt(1), 1, 1);
        main.pause();

        // Pull-ups: the initial evaluation, then the first training
        ActivityController<Evaluation> evaluation = startNext(main.get(), Evaluation.class);
        View page = page(evaluation.get(), R.id.pager, 0);
        ((TextView) page.findViewById(R.id.evaluation_achievement)).setText("10");
        click(page, R.id.evaluation_save);
        evaluation.pause().stop().destroy();
        // Resuming Main rebuilds the rows, so the new record turns the row's prompt into Start
        // training.
        main.resume();
        training = rows(page(main.get(), R.id.main_pager, 0));
        assertEquals("Start training", text(training.getChildAt(1), R.id.item_achievement));

        training.performItemClick(training.getChildAt(1), 1, 1);
        main.pause();
        ActivityController<Train> train = startNext(main.get(), Train.class);
        // runSession plays a whole session; the resulting 8-6-5-4 is the first set for a record of
        // 10, shown on the row as today's.
        runSession(train.get());
        train.pause().stop().destroy();
        main.resume();

        training = rows(page(main.get(), R.id.main_pager, 0));
        assertEquals("8-6-5-4", text(training.getChildAt(1), R.id.item_achievement));
        assertEquals("Today", text(training.getChildAt(1), R.id.item_date));
    }

    @Test
    public void theSplashBannerAndFittedTextTakeContentBeforeTheirFirstLayout() {
        // A plain host activity gives the banner a window that none of the app's screens are
        // involved in.
        Activity host = Robolectric.setupActivity(Activity.class);
        Banner banner = new Banner(host);
        host.setContentView(banner);
        banner.secureSetImage("exercise_screen_bg.png");
        // Image loading is asynchronous, so the looper is advanced 200 ms before the drawable is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(banner.getDrawable());

        FontFitTextView text = new FontFitTextView(RuntimeEnvironment.getApplication());
        text.setText("BeFit");
        // No assertion follows: the test passes as long as fitting the text during this first
        // layout throws nothing.
        text.layout(0, 0, 200, 40);
    }

    /**
     * Returns the target of the first URLSpan, so the view's text must be Spanned and hold at
     * least one link, or this throws.
     */
    private static String link(View view, int id) {
        Spanned text = (Spanned) ((TextView) view.findViewById(id)).getText();
        return text.getSpans(0, text.length(), URLSpan.class)[0].getURL();
    }

    /**
     * Takes the activity started most recently and not yet taken, so the next call sees the
     * following start.
     */
    private static String nextScreen(Main main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}

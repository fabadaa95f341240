/*
 * Robolectric tests that drive the exercise screens as a user would, through the shared helpers of
 * BefitTestBase, and check what the screens show, speak, share and write. Most tests first seed
 * the training log with writeHistory and then open Evaluation or Train for Pull-ups, reading the
 * set from the first pager page, so every number asserted follows from that seeded history. Timer,
 * image and background work runs off the main thread. Those tests therefore poll with short sleeps
 * and idle the main looper until the expected state appears or a bounded count runs out.
 */
package zenmelia.befit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Set;

import zenmelia.befit.model.Exercise;
import zenmelia.befit.views.Evaluation;
import zenmelia.befit.views.Main;
import zenmelia.befit.views.Reminders;
import zenmelia.befit.views.Train;
import zenmelia.befit.viewsCustom.SecureImageView;
import zenmelia.befit.viewsCustom.ViewPagerHolder;

public class ExerciseScreensTest extends BefitTestBase {

    /** Pull-ups (Training row 1): a record of 20; Push-ups (row 2): a set of 10-8-6-5. */
    private static void writeHistory() throws Exception {
        long now = System.currentTimeMillis();
        // Each log line holds an ID, a time in milliseconds, a record flag and an achievement,
        // separated by tabs, as the header line in ModelTest names them.
        writeAppFile("BeFit-Log.txt", "12001\t" + now + "\ttrue\t20\n16002\t" + now + "\tfalse\t10-8-6-5\n");
    }

    /**
     * Joins the four planned numbers of the page's set with dashes, the form getAchievementRounded
     * returns, so either can be compared as one string.
     */
    private static String sets(View page) {
        return text(page, R.id.train_set_1) + "-" + text(page, R.id.train_set_2) + "-"
                + text(page, R.id.train_set_3) + "-" + text(page, R.id.train_set_4);
    }

    @Test
    public void evaluationSavesTheFirstRecordAndAnEmptyFieldSavesNothing() throws Exception {
        // Opening with these arguments selects Pull-ups, as the heading check below confirms. The
        // selected exercise is read once here so its record can still be checked after the screen
        // is destroyed.
        ActivityController<Evaluation> evaluation = open(Evaluation.class, 0, 1);
        Exercise pullups = BefitApp.getInstance().getSelectedExercise();
        View page = page(evaluation.get(), R.id.pager, 0);
        assertTrue(text(page, R.id.evaluation_text).contains("PULL-UPS"));

        // With the achievement field still empty, saving must neither close the screen nor add a
        // record.
        click(page, R.id.evaluation_save);
        assertFalse(evaluation.get().isFinishing());
        assertNull(pullups.getLastRecord());

        ((TextView) page.findViewById(R.id.evaluation_achievement)).setText("7");
        click(page, R.id.evaluation_save);
        assertTrue(evaluation.get().isFinishing());
        evaluation.pause().stop().destroy();
        assertEquals("7", pullups.getLastRecord().achievement);
        // The pattern requires the log to hold exactly one line: the Pull-ups ID, a millisecond
        // time, the record flag and the typed 7.
        assertTrue(readAppFile("BeFit-Log.txt").matches("12001\t\\d+\ttrue\t7\n"));
    }

    @Test
    public void aWholeSessionLogsTheSetsShownAndSavesThem() throws Exception {
        writeHistory();
        ActivityController<Train> train = open(Train.class, 0, 1);
        View page = page(train.get(), R.id.pager, 0);
        // A record of 20 gives 16-12-10-8, which matches the record scaled by 0.8, 0.6, 0.5 and
        // 0.4; in MainTest a record of 10 gives 8-6-5-4 the same way.
        assertEquals("16-12-10-8", sets(page));
        assertEquals("Start", text(page, R.id.train_button));

        click(page, R.id.train_button);
        assertEquals("16", text(page, R.id.train_execution));
        clickTrainButton(page);
        // the rest counts down from the exercise's rest time
        assertEquals("90 s", text(page, R.id.train_button));
        assertEquals("12", text(page, R.id.train_execution));
        // Five more presses alternate between starting a set and resting through sets two and
        // three, until the fourth set of 8 is under way and the button offers End.
        for (int i = 0; i < 5; i++) {
            clickTrainButton(page);
        }
        assertEquals("8", text(page, R.id.train_execution));
        assertEquals("End", text(page, R.id.train_button));
        assertFalse(train.get().isFinishing());

        click(page, R.id.train_button);
        assertTrue(train.get().isFinishing());
        train.pause().stop().destroy();
        assertEquals("16-12-10-8", BefitApp.getInstance().getSelectedExercise().getLastSet().getAchievementRounded());
        // The log stores the achieved numbers as decimals, while getAchievementRounded gives them
        // back as whole numbers.
        assertTrue(readAppFile("BeFit-Log.txt").contains("\tfalse\t16.0-12.0-10.0-8.0"));
    }

    @Test
    public void theNextSetFollowsWhenTheRestIsOver() throws Exception {
        writeHistory();
        Train train = open(Train.class, 0, 1).get();
        View page = page(train, R.id.pager, 0);
        // Shortening the rest to one second before the session starts keeps the wait below short
        // enough to poll for.
        BefitApp.getInstance().getSelectedExercise().restTime = 1;
        click(page, R.id.train_button);
        clickTrainButton(page);
        assertEquals("1 s", text(page, R.id.train_button));

        // Polls for at most about three seconds, 300 rounds of 10 ms, letting queued main-thread
        // work run each round until the rest timer has expired.
        for (int i = 0; i < 300 && !text(page, R.id.train_button).equals("Start rest timer"); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("Start rest timer", text(page, R.id.train_button));
        assertEquals("Now do", text(page, R.id.train_now_do));
        assertEquals("12", text(page, R.id.train_execution));
    }

    @Test
    public void increaseAndDecreaseChangeTheSetsShown() throws Exception {
        writeHistory();
        Train train = open(Train.class, 0, 1).get();
        View page = page(train, R.id.pager, 0);
        // The menu exists once the screen is created, so its item titles can be read before any
        // menu action.
        assertEquals("Increase by 10%", train.getMenu().findItem(R.id.action_increase).getTitle().toString());

        // Each menu step moves every expected number by 2, which is a tenth of the record of 20
        // per factor: up to 18-14-12-10, then two steps down to 14-10-8-6.
        menu(train, R.id.exercise_menu, R.id.action_increase);
        assertEquals("18-14-12-10", sets(page));
        menu(train, R.id.exercise_menu, R.id.action_decrease);
        menu(train, R.id.exercise_menu, R.id.action_decrease);
        assertEquals("14-10-8-6", sets(page));
    }

    @Test
    public void constantModeKeepsTheLastSet() throws Exception {
        writeHistory();
        // This opens Push-ups. In increasing mode the expected 11-9-7-6 matches the last set
        // 10-8-6-5 times 1.1, rounded, so 5.5 becomes 6.
        Train train = open(Train.class, 0, 2).get();
        View page = page(train, R.id.pager, 0);
        assertEquals("11-9-7-6", sets(page));

        // Constant mode shows a dialog naming the exercise, repeats the last set unchanged and
        // hides its own menu item until increasing mode is chosen again.
        menu(train, R.id.exercise_menu, R.id.action_constant_mode);
        assertTrue(text(dialog(), R.id.dialog_message).contains("push-ups"));
        assertEquals("10-8-6-5", sets(page));
        assertFalse(train.getMenu().findItem(R.id.action_constant_mode).isVisible());

        menu(train, R.id.exercise_menu, R.id.action_increasing_mode);
        assertEquals("11-9-7-6", sets(page));
    }

    @Test
    public void backAsksDuringASessionAndClosesBeforeStart() throws Exception {
        writeHistory();
        Train train = open(Train.class, 0, 1).get();
        View page = page(train, R.id.pager, 0);
        // Before the first set is started, back closes the screen at once.
        train.onBackPressed();
        assertTrue(train.isFinishing());

        train = open(Train.class, 0, 1).get();
        page = page(train, R.id.pager, 0);
        click(page, R.id.train_button);
        // Once a set has started, back asks first: No only dismisses the dialog, and Yes closes
        // the screen.
        train.onBackPressed();
        assertFalse(train.isFinishing());
        click(dialog(), R.id.button_no);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(train.isFinishing());

        train.onBackPressed();
        click(dialog(), R.id.button_yes);
        assertTrue(train.isFinishing());
    }

    @Test
    public void voicePromptsSpeakTheSetAndSharingSharesIt() throws Exception {
        writeHistory();
        // Sharing is off by default, as SelectAndSettingsTest checks, so the share step below
        // needs it switched on.
        BefitApp.getInstance().getSettings().setSocialSharingEnabled(true);
        Train train = open(Train.class, 0, 1).get();
        View page = page(train, R.id.pager, 0);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test reports a successful init to the listener the screen registered with the shadow
        // engine, before any prompt is expected.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        click(page, R.id.train_button);
        assertEquals("Now go ahead and do 16 pull-ups", shadowOf(tts).getLastSpokenText());
        // twelve seconds before the rest ends
        BefitApp.getInstance().getSelectedExercise().restTime = 13;
        clickTrainButton(page);
        assertEquals("Prepare to start the next set in ten seconds", shadowOf(tts).getLastSpokenText());

        // Starting from the first rest, six presses finish the session: sets two to four each
        // start and end, and the last press is End, which opens the share chooser.
        for (int i = 0; i < 6; i++) {
            clickTrainButton(page);
        }
        // The chooser wraps the share intent in EXTRA_INTENT, and the share text begins with the
        // exercise and the set just done.
        Intent chooser = shadowOf(train).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("@BeFit: I have just trained pull-ups: 16-12-10-8"));
    }

    @Test
    public void infoTabShowsTheDescriptionAndAnImage() throws Exception {
        // Threads alive before the screen opens are recorded, so that only timer threads started
        // after this point are checked once the screen is destroyed.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<Evaluation> evaluation = open(Evaluation.class, 0, 1);
        View page = page(evaluation.get(), R.id.pager, 1);
        assertTrue(text(page, R.id.info_text).startsWith("Hang from a bar with an overhand grip"));

        ImageView image = (ImageView) page.findViewById(R.id.info_image);
        // The image loads off the main thread; each of up to 50 rounds sleeps 10 ms and then
        // advances the main looper by 100 ms.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(image.getDrawable());

        // an image that cannot be loaded leaves the one shown intact
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        ((SecureImageView) image).secureSetImage("Exercises/missing.png");
        // Drawing a recycled bitmap fails, so the bitmap still on screen must stay unrecycled
        // after the failed load.
        assertFalse(shown.isRecycled());

        // leaving the screen stops the animation
        evaluation.pause().stop().destroy();
        // java.util.Timer names its threads Timer- followed by a number, so this name filter picks
        // out the screen's timers, and each one gets up to one second to end.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void aNewScaledBackgroundReplacesTheOldOne() throws Exception {
        // Reminders is reached through Main's menu; its pager holder is the view whose scaled
        // background is swapped here.
        Main main = startApp().get();
        menu(main, R.id.main_menu, R.id.action_reminders);
        Reminders reminders = startNext(main, Reminders.class).get();
        ViewPagerHolder holder = (ViewPagerHolder) reminders.findViewById(R.id.pager_holder);
        holder.setBackGroundScaled(R.drawable.main_screen_bg);
        // Waits for the first background to appear; passing null as the old bitmap accepts any
        // bitmap.
        Bitmap first = newBackground(holder, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        holder.setBackGroundScaled(R.drawable.logo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // until the new image is loaded no recycled one is shown
        Drawable shown = holder.getBackground();
        assertTrue(shown == null || !((BitmapDrawable) shown).getBitmap().isRecycled());
        // The second load must end with a bitmap other than the first one, compared by identity.
        assertNotNull(newBackground(holder, first));
    }

    /** Waits for the holder's background to show another bitmap than the given one. */
    private static Bitmap newBackground(View holder, Bitmap old) throws InterruptedException {
        // Tries up to 100 rounds of 10 ms, idling the main looper between them and comparing
        // bitmaps by identity; returns null if no other bitmap appears in time.
        for (int i = 0; i < 100; i++) {
            Drawable background = holder.getBackground();
            if (background instanceof BitmapDrawable && ((BitmapDrawable) background).getBitmap() != old) {
                return ((BitmapDrawable) background).getBitmap();
            }
            Thread.sleep(10);
            idle();
        }
        return null;
    }
}

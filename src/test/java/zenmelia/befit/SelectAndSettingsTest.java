/*
 * Robolectric tests of the selection screens for exercises and body measurements, and of the
 * settings screen. Each selection test unticks and ticks rows and clears one history after a
 * confirmation. It then returns to Main and checks the tab's names both on resume and after a
 * fresh startApp, so the choice must be stored and not only held in memory. The settings test
 * checks that each click is stored at once, by loading a new Settings object from the application
 * context.
 */
package zenmelia.befit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zenmelia.befit.views.Body;
import zenmelia.befit.views.Main;
import zenmelia.befit.views.SelectBodyMeasurements;
import zenmelia.befit.views.SelectExercises;

public class SelectAndSettingsTest extends BefitTestBase {

    /** Push-ups and Weight have a history. */
    private static void writeHistory() throws Exception {
        long now = System.currentTimeMillis();
        writeAppFile("BeFit-Log.txt", "16002\t" + now + "\tfalse\t10-8-6-5\n");
        writeAppFile("BeFit-Measurements-Log.txt", "1\t" + now + "\t80\n");
    }

    /**
     * Joins the item names of a Main tab's rows, each followed by a semicolon, so a whole list can
     * be compared as one string.
     */
    private static String names(Main main, int tab) {
        ListView list = rows(page(main, R.id.main_pager, tab));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(text(list.getChildAt(i), R.id.item_name)).append(";");
        }
        return names.toString();
    }

    @Test
    public void selectExercises() throws Exception {
        writeHistory();
        ActivityController<Main> main = startApp();
        menu(main.get(), R.id.main_menu, R.id.action_select);
        main.pause();
        ActivityController<SelectExercises> select = startNext(main.get(), SelectExercises.class);
        // The selection screen lists 16 exercises, while the training tab shows only the selected
        // ones.
        assertEquals(16, rows(select.get().getWindow().getDecorView()).getCount());

        ((CheckBox) row(select.get(), "Dips").findViewById(R.id.selection_check_box)).setChecked(false);
        // Clearing asks first: No must keep the single push-up log, and Yes must remove it.
        click(row(select.get(), "Push-ups"), R.id.selection_clear);
        assertEquals("Clear the whole history of push-ups?", text(dialog(), R.id.dialog_message));
        click(dialog(), R.id.button_no);
        assertEquals(1, BefitApp.getInstance().getExercises().findByID(16002).logs.size());
        click(row(select.get(), "Push-ups"), R.id.selection_clear);
        click(dialog(), R.id.button_yes);
        assertTrue(BefitApp.getInstance().getExercises().findByID(16002).logs.isEmpty());

        select.pause().stop().destroy();
        main.resume();
        // Dips is gone while Push-ups stays, even though its history is now empty; the emptied log
        // file shows the clear reached storage.
        assertEquals("Pull-ups;Push-ups;Sit-ups;Squats;", names(main.get(), 0));
        assertEquals("", readAppFile("BeFit-Log.txt"));
        // after a restart
        assertEquals("Pull-ups;Push-ups;Sit-ups;Squats;", names(startApp().get(), 0));
    }

    @Test
    public void bodyScreenShowsItsMeasurementAfterTheTrainingListGotShorter() throws Exception {
        ActivityController<Main> main = tapSquatsThenUntickSitUpsAndDips();

        ListView body = rows(page(main.get(), R.id.main_pager, 2));
        body.performItemClick(body.getChildAt(4), 4, 4);
        // Row 4 of the body tab is Weight, and the Body screen must show it even after the
        // helper's steps.
        assertEquals("WEIGHT", text(startNext(main.get(), Body.class).get().getWindow().getDecorView(), R.id.exercise_name));
    }

    @Test
    public void selectBodyMeasurements() throws Exception {
        writeHistory();
        ActivityController<Main> main = startApp();
        menu(main.get(), R.id.main_menu, R.id.action_measurements_select);
        main.pause();
        ActivityController<SelectBodyMeasurements> select = startNext(main.get(), SelectBodyMeasurements.class);

        ((CheckBox) row(select.get(), "Chest").findViewById(R.id.selection_check_box)).setChecked(false);
        ((CheckBox) row(select.get(), "Neck").findViewById(R.id.selection_check_box)).setChecked(true);
        click(row(select.get(), "Weight"), R.id.selection_clear);
        assertEquals("Clear the whole history of weight?", text(dialog(), R.id.dialog_message));
        click(dialog(), R.id.button_no);
        assertEquals(1, BefitApp.getInstance().getMeasurements().findByID(1).logs.size());
        click(row(select.get(), "Weight"), R.id.selection_clear);
        click(dialog(), R.id.button_yes);

        select.pause().stop().destroy();
        main.resume();
        // Chest is gone, Neck is added, and Weight stays listed after its history was cleared.
        assertEquals("Height;Hips;Neck;Waist;Weight;", names(main.get(), 2));
        assertEquals("", readAppFile("BeFit-Measurements-Log.txt"));
        // after a restart
        assertEquals("Height;Hips;Neck;Waist;Weight;", names(startApp().get(), 2));
    }

    @Test
    public void settingsChangeTheTwoSettingsAndKeepThem() throws Exception {
        Main main = startApp().get();
        menu(main, R.id.main_menu, R.id.action_settings);
        // The screen is named with its package because the Settings in this package is the stored
        // settings class used below.
        Activity settings = startNext(main, zenmelia.befit.views.Settings.class).get();
        CheckBox voice = (CheckBox) settings.findViewById(R.id.settings_voice_prompts_checkbox);
        CheckBox sharing = (CheckBox) settings.findViewById(R.id.settings_social_sharing_checkbox);
        // The defaults are voice prompts on and sharing off.
        assertTrue(voice.isChecked());
        assertFalse(sharing.isChecked());

        voice.performClick();
        sharing.performClick();
        assertFalse(BefitApp.getInstance().getSettings().areVoicePromptsEnabled());
        assertTrue(BefitApp.getInstance().getSettings().isSocialSharingEnabled());

        // as the app loads them when it starts
        Settings kept = new Settings(RuntimeEnvironment.getApplication());
        // A new object loads what the clicks stored, without reusing the app's instance.
        kept.load();
        assertFalse(kept.areVoicePromptsEnabled());
        assertTrue(kept.isSocialSharingEnabled());
    }
}

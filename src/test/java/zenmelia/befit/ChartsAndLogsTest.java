/*
 * Robolectric tests that write log files as a saved earlier run would, then open the Train, Record
 * and Body screens from rows of Main's tabs. They check the values plotted on the chart tab and
 * delete the newest Log row through its dialog. After each deletion they check the list, the chart
 * and the rewritten file. Two tests also enter a new record and a new measurement, and check the
 * confirmation dialog, the share intent and the saved line.
 */
package zenmelia.befit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import zenmelia.befit.views.Body;
import zenmelia.befit.views.Record;
import zenmelia.befit.views.Train;

public class ChartsAndLogsTest extends BefitTestBase {

    /**
     * One day in milliseconds, used to space the entries one day apart.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Push-ups (row 2): a record and three sets; Weight (Body row 4): two measurements. */
    private static void writeHistory() throws Exception {
        long now = System.currentTimeMillis();
        // Entries are tab-separated: id, time in milliseconds, record flag and value. Training
        // sets are joined with "-", and the one "true" line is the record.
        writeAppFile("BeFit-Log.txt", "16002\t" + (now - 3 * DAY) + "\ttrue\t15\n"
                + "16002\t" + (now - 2 * DAY) + "\tfalse\t10-8-6-5\n"
                + "16002\t" + (now - DAY) + "\tfalse\t11-9-7-6\n"
                + "16002\t" + now + "\tfalse\t12-10-8-7\n");
        // Two Weight entries for id 1: 80 two days ago and 79.5 now.
        writeAppFile("BeFit-Measurements-Log.txt", "1\t" + (now - 2 * DAY) + "\t80\n1\t" + now + "\t79.5\n");
    }

    /** The values that the chart tab plots. */
    private static List<String> plotted(FragmentActivity screen) {
        XYPlot plot = (XYPlot) page(screen, R.id.pager, 1).findViewById(R.id.chart_plot);
        // A single series is expected on the chart page, which is page 1.
        assertEquals(1, plot.getSeriesSet().size());
        XYSeries series = plot.getSeriesSet().iterator().next();
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < series.size(); i++) {
            values.add(String.valueOf(series.getY(i)));
        }
        return values;
    }

    /** Deletes the first row of the Log tab after its warning: No first, then Yes. */
    private static ListView deleteFirstLogRow(FragmentActivity screen, int rowsBefore) {
        // Page 2 is the Log tab.
        View page = page(screen, R.id.pager, 2);
        ListView log = rows(page);
        assertEquals(rowsBefore, log.getChildCount());
        click(log.getChildAt(0), R.id.delete_button);
        assertEquals("Delete entry", text(dialog(), R.id.dialog_title));
        click(dialog(), R.id.button_no);
        // No must leave the row count unchanged.
        assertEquals(rowsBefore, rows(page).getChildCount());

        // The rows are looked up again after layout instead of reusing the earlier row view.
        click(rows(page).getChildAt(0), R.id.delete_button);
        click(dialog(), R.id.button_yes);
        return rows(page);
    }

    @Test
    public void trainChartAndLog() throws Exception {
        writeHistory();
        Train train = open(Train.class, 0, 2).get();
        // Set totals, newest first: 12+10+8+7 = 37, 11+9+7+6 = 33, 10+8+6+5 = 29, then 0.
        assertEquals("[37, 33, 29, 0]", plotted(train).toString());

        // The Train log lists the three set entries. Deleting the newest, 12-10-8-7, leaves
        // 11-9-7-6 on top.
        ListView log = deleteFirstLogRow(train, 3);
        assertEquals(2, log.getChildCount());
        assertEquals("11-9-7-6", text(log.getChildAt(0), R.id.item_achievement));
        assertFalse(readAppFile("BeFit-Log.txt").contains("12-10-8-7"));
        // The deleted total 37 is gone from the chart.
        assertEquals("[33, 29, 0]", plotted(train).toString());
    }

    @Test
    public void recordChartAndLog() throws Exception {
        writeHistory();
        Record record = open(Record.class, 1, 2).get();
        assertEquals("[15, 0]", plotted(record).toString());

        // The Record log holds only the "true" entry, so deleting it empties the list, removes the
        // flag from the file and leaves the chart empty.
        assertEquals(0, deleteFirstLogRow(record, 1).getChildCount());
        assertFalse(readAppFile("BeFit-Log.txt").contains("true"));
        assertEquals("[]", plotted(record).toString());
    }

    @Test
    public void bodyChartAndLog() throws Exception {
        writeHistory();
        Body body = open(Body.class, 2, 4).get();
        assertEquals("WEIGHT", text(body.getWindow().getDecorView(), R.id.exercise_name));
        // The Weight chart lists 80.0 twice before 79.5.
        assertEquals("[80.0, 80.0, 79.5]", plotted(body).toString());

        ListView log = deleteFirstLogRow(body, 2);
        // After the newest (79.5) is deleted, the older 80.0 is the top row.
        assertEquals("80.0", text(log.getChildAt(0), R.id.item_total));
        assertFalse(readAppFile("BeFit-Measurements-Log.txt").contains("79.5"));
        assertEquals("[80.0, 80.0]", plotted(body).toString());
    }

    @Test
    public void aNewRecordIsSavedShownAndShared() throws Exception {
        // Sharing is enabled so that OK starts a share chooser.
        BefitApp.getInstance().getSettings().setSocialSharingEnabled(true);
        ActivityController<Record> record = open(Record.class, 1, 1);
        View page = page(record.get(), R.id.pager, 0);
        // An empty entry shows no dialog and saves no record.
        click(page, R.id.evaluation_save);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(BefitApp.getInstance().getSelectedExercise().getLastRecord());

        ((TextView) page.findViewById(R.id.evaluation_achievement)).setText("25");
        click(page, R.id.evaluation_save);
        assertTrue(text(dialog(), R.id.dialog_message).startsWith("Your record of 25 pull-ups was saved on "));
        click(dialog(), R.id.button_ok);
        assertTrue(record.get().isFinishing());
        // The chooser carries the share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(record.get()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("@BeFit: My new record is 25 pull-ups!"));

        record.pause().stop().destroy();
        // The file is read after the screen is destroyed and must hold exactly one line: id 12001,
        // a time, true and 25.
        assertTrue(readAppFile("BeFit-Log.txt").matches("12001\t\\d+\ttrue\t25\n"));
    }

    @Test
    public void aNewMeasurementIsSavedAndShown() throws Exception {
        ActivityController<Body> body = open(Body.class, 2, 4);
        View page = page(body.get(), R.id.pager, 0);
        assertEquals("Measure your WEIGHT and enter it below in kg.", text(page, R.id.evaluation_text));
        click(page, R.id.evaluation_save);
        assertTrue(BefitApp.getInstance().getSelectedMeasurement().logs.isEmpty());

        ((TextView) page.findViewById(R.id.evaluation_achievement)).setText("81.25");
        click(page, R.id.evaluation_save);
        // 81.25 is shown with one decimal as 81.3, while the file keeps 81.25.
        assertTrue(text(dialog(), R.id.dialog_message).startsWith("Your WEIGHT of 81.3 kg was saved on "));
        click(dialog(), R.id.button_ok);
        assertTrue(body.get().isFinishing());

        body.pause().stop().destroy();
        assertTrue(readAppFile("BeFit-Measurements-Log.txt").matches("1\t\\d+\t81.25\n"));
    }
}

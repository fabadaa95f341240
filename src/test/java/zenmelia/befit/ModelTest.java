/*
 * Tests the exercise model loaded straight from the app files through DatabaseHelper, with no
 * screen involved. They check how the training log is parsed and ordered, and how the next set is
 * derived from the last logged entry.
 */
package zenmelia.befit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

import zenmelia.befit.model.DatabaseHelper;
import zenmelia.befit.model.Exercise;
import zenmelia.befit.model.ExerciseList;

public class ModelTest extends BefitTestBase {

    @Test
    public void theLogFileTakesBothDateFormsSkipsCommentsAndSortsByDate() throws Exception {
        // The header line, which begins with a byte-order mark and a colon, is skipped; the two
        // entries use the text date form and the millisecond form.
        writeAppFile("BeFit-Log.txt", "\ufeff:ID\tDate\tRecord\tAchievement\n"
                + "16002\t2026-03-05-18:30\tfalse\t10-8-6-5\n"
                + "16002\t1700000000000\ttrue\t12\n");
        ExerciseList exercises = DatabaseHelper.load();
        Exercise pushups = exercises.findByID(16002);
        assertEquals(2, pushups.logs.size());
        // The millisecond entry comes first although it was written second, so logs are ordered by
        // date, not by file order.
        assertEquals(1700000000000L, pushups.logs.get(0).date.getTime());
        Calendar date = Calendar.getInstance();
        date.setTime(pushups.logs.get(1).date);
        assertEquals(2026, date.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertEquals(18, date.get(Calendar.HOUR_OF_DAY));
        assertEquals("Bicycles", exercises.get(0).getLocalizedName());
    }

    @Test
    public void theNextSetFollowsTheLastLogAndNeverDropsBelowOne() {
        Exercise pushups = DatabaseHelper.load().findByID(16002);
        // A record of 0 is stored as 1, and every number of the next set is at least one.
        pushups.addRecord("0");
        assertEquals("1", pushups.getLastRecord().achievement);
        assertArrayEquals(new int[] {1, 1, 1, 1}, pushups.getNextSet());

        pushups.trainingDone(new double[] {20, 10, 5, 2.4});
        // The expected values match the last set times 1.1, rounded: 5.5 becomes 6 and 2.64
        // becomes 3.
        assertArrayEquals(new int[] {22, 11, 6, 3}, pushups.getNextSet());
        pushups.decreaseBy(20);
        // After decreaseBy(20) they match 0.9 times the set: 4.5 becomes 5 and 2.16 becomes 2.
        assertArrayEquals(new int[] {18, 9, 5, 2}, pushups.getNextSet());
        assertEquals("20-10-5-2", pushups.getLastSet().getAchievementRounded());
        // The sum is a whole number, 37, from the logged 20+10+5+2.4.
        assertEquals(37, pushups.getLastSet().getSum());
    }
}

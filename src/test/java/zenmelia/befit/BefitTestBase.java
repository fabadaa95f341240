package zenmelia.befit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import zenmelia.befit.views.Main;
import zenmelia.befit.views.Splash;

/** Starts the app as Android does: the launcher activity Splash, which loads the data and opens Main. */
@RunWith(RobolectricTestRunner.class)
public abstract class BefitTestBase {

    @Before
    public void keepOneWeek() {
        // Android creates the Application once per process; Robolectric once per test in the same class loader
        BefitApp.WEEK_DAYS.subList(0, BefitApp.WEEK_DAYS.size() - 7).clear();
    }

    protected static Main startApp() throws InterruptedException {
        Splash splash = Robolectric.setupActivity(Splash.class);
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return Robolectric.buildActivity(Main.class, next).setup().get();
    }

    /** Starts the activity that the given one started last. */
    protected static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of the first list view shown in the given view. */
    protected static ListView list(View root) {
        ListView list = (ListView) findShown(root, ListView.class);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View findShown(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

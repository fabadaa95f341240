package zenmelia.befit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import zenmelia.befit.views.Main;

/**
 * Starts BeFit as Android starts it, with Robolectric as the host: Splash, then Main.
 * Prints Main's tabs and the Training tab's rows, and draws Main to target/main.png.
 * Not part of the test run: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BefitTestBase {

    @Test
    public void start() throws Exception {
        Main main = startApp().get();
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("Tab: " + ((TextView) tabs.getChildAt(i)).getText());
        }
        // Page 0 of the pager is the Training tab. A ListView has children only for rows it has
        // laid out, so this prints the visible rows, not the whole adapter.
        ListView training = rows(page(main, R.id.main_pager, 0));
        for (int i = 0; i < training.getChildCount(); i++) {
            View row = training.getChildAt(i);
            System.out.println("Training: " + text(row, R.id.item_name) + " | " + text(row, R.id.item_total)
                    + " | " + text(row, R.id.item_achievement));
        }

        View screen = main.getWindow().getDecorView();
        // The decor view is measured and laid out at 480x800 so that it has a size before it is
        // drawn into a bitmap of the same size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/main.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Main screen drawn to target/main.png");
    }
}

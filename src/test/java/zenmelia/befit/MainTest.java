package zenmelia.befit;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

import zenmelia.befit.views.Main;

public class MainTest extends BefitTestBase {

    @Test
    public void splashOpensMainWithItsFourTabs() throws Exception {
        Main main = startApp();
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getChildCount());
        String[] titles = {"Training", "Records", "Body", "Contact"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
    }
}

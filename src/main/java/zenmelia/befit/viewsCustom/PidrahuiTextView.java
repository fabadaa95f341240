/*
 * Records the last measured height of any instance in a static field. Until some instance has been
 * measured, a switch to GONE is held back: the view is shown as INVISIBLE meanwhile, and GONE is
 * retried every 100 ms.
 */
package zenmelia.befit.viewsCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PidrahuiTextView extends TextView {

    /**
     * Shared by all instances and null until the first measure of any of them; after that, GONE
     * takes effect at once on every instance.
     */
    public static Integer sHeight;

    public PidrahuiTextView(Context context) {
        super(context);
    }

    public PidrahuiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        sHeight = getMeasuredHeight();
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE && sHeight == null) {
            // Процесс компоновки не выполнен, поэтому стоит приостановить
            // установку visibility в GONE.
            setVisibility(View.INVISIBLE);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }, 100);
        } else {
            super.setVisibility(visibility);
        }
    }
}

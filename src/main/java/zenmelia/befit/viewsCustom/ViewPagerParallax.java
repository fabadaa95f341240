package zenmelia.befit.viewsCustom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager, который рисует фоновое изображение за страницами и сдвигает
 * его медленнее, чем страницы (параллакс).
 */
public class ViewPagerParallax extends ViewPager {

    /** Число страниц, на которые растягивается сдвиг фона */
    private int mMaxPages = 1;

    /** Фоновое изображение */
    private Bitmap mBackground;

    public ViewPagerParallax(Context context) {
        super(context);
    }

    public ViewPagerParallax(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxPages(int maxPages) {
        // A value of 1 or less keeps the background fixed, since progress stays 0.
        mMaxPages = maxPages;
        invalidate();
    }

    public void setBackgroundAsset(int resid) {
        // Decodes the full bitmap on each call.
        mBackground = BitmapFactory.decodeResource(getResources(), resid);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackground != null && getWidth() > 0 && getHeight() > 0) {
            // масштаб, при котором фон закрывает всю высоту и ширину
            float scale = Math.max((float) getHeight() / mBackground.getHeight(),
                    (float) getWidth() / mBackground.getWidth());
            // Example: a 1000x500 bitmap in a 400x800 view gives scale max(1.6, 0.4) = 1.6, a
            // drawn width of 1600 and an overflow of 1200.
            float overflow = mBackground.getWidth() * scale - getWidth();
            // доля прокрутки от первой до последней страницы
            float progress = mMaxPages > 1 ? (float) getScrollX() / (getWidth() * (mMaxPages - 1)) : 0;
            progress = Math.max(0, Math.min(1, progress));

            canvas.save();
            // Adding scrollX cancels the pager's scroll, so only overflow * progress moves the
            // background.
            canvas.translate(getScrollX() - overflow * progress, 0);
            canvas.scale(scale, scale);
            canvas.drawBitmap(mBackground, 0, 0, null);
            canvas.restore();
        }
        // Drawn before super so the pages appear on top of the background.
        super.onDraw(canvas);
    }
}

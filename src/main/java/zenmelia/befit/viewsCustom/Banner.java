/*
 * Banner loads an image like its parent, then makes its own measured height follow the picture's
 * proportions at whatever width layout gave it. Both image setters record the drawable's intrinsic
 * size, and onMeasure marks the view as measured. resize runs from whichever of these happens
 * second, so the image may arrive before or after the first measure.
 */
package zenmelia.befit.viewsCustom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Пользовательский класс ImageView, который подгоняет размер
 * изображения под размер View.
 */
public class Banner extends SecureImageView{

    /** Окончательная ширина изображения */
    private Integer mFinalWidth;
    /** Окончательная высота изображения */
    private Integer mFinalHeight;
    /** Был-ли измерен ImageView? */
    private boolean mMeasured = false;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void secureSetImage(String asset) {
        super.secureSetImage(asset);

        if (getDrawable() == null) return; // not measured yet: setImageDrawable sizes it once loaded
        mFinalWidth = getDrawable().getIntrinsicWidth();
        mFinalHeight = getDrawable().getIntrinsicHeight();

        if (mMeasured) {
            resize();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mFinalWidth = drawable.getIntrinsicWidth();
        mFinalHeight = drawable.getIntrinsicHeight();

        if (mMeasured) {
            resize();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mMeasured = true;

        if (mFinalWidth != null && mFinalHeight != null) {
            resize();
        }
    }

    private void resize() {
        // Width is kept and height is scaled by the intrinsic aspect ratio in integer math: a 600
        // px wide view showing a 1200x400 image gets 600 * 400 / 1200 = 200 px.
        int width = getMeasuredWidth();
        int height = width * mFinalHeight / mFinalWidth;

        setMeasuredDimension(width, height);
    }
}

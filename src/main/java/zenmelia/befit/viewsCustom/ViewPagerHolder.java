/*
 * Loads a drawable resource as this layout's background, downsampled and center-cropped to the
 * layout's aspect ratio so it fills the view without distortion. setBackGroundScaled records the
 * resource id and starts loading either at once, when the view already has a size, or from the
 * next onLayout. The decode and crop run on a new thread, and the result is handed to the UI
 * thread with post. mIsLoaded stops later layout passes from reloading, and mScaledImage keeps the
 * shown bitmap so it can be recycled before the next load.
 */
package zenmelia.befit.viewsCustom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * Пользовательский класс RelativeLayout, который масштабирует и кеширует
 * фоновое изображение в соответствии размерами ViewPager'а (С сохранением
 * пропорций).
 */

public class ViewPagerHolder extends RelativeLayout {

    /** Тэг для лога **/
    private static final String TAG = ViewPagerHolder.class.getName();

    /** Была-ли запущена загрузка изображения? */
    private boolean mIsLoaded = false;

    /** ID отмасштабированного изображения */
    private Integer mBackgroundID;

    /** Отмасштабированное изображение */
    private Bitmap mScaledImage;

    public ViewPagerHolder(Context context) {
        super(context);
    }

    public ViewPagerHolder(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Later layout passes skip loading because scaleAndSetImage has already set mIsLoaded.
        if (mBackgroundID != null && !mIsLoaded) {
            scaleAndSetImage();
        }
    }

    public void setBackGroundScaled(int resid) {
        mBackgroundID = resid;

        if (mIsLoaded) {
            // Заставим слой переделать размеры/компоновку,
            // изображение загрузится в onLayout.
            mIsLoaded = false;
            requestLayout();
        } else if (getWidth() > 0 && getHeight() > 0) {
            // Дополнительная компоновка не требуется
            scaleAndSetImage();
        }
    }

    private void scaleAndSetImage() {
        // Set before the thread starts, so an onLayout arriving during the load does not start a
        // second one.
        mIsLoaded = true;

        if (mScaledImage != null) {
            // The background is detached first so the view never draws the recycled bitmap.
            setBackgroundDrawable(null);
            mScaledImage.recycle();
        }

        // Загрузка происходит асинхронно
        new Thread(mImageLoader).start();
    }

    private Runnable mImageLoader = new Runnable() {
        @Override
        public void run() {

            Log.d(TAG, String.format("view size: %dx%d",
                    getWidth(),
                    getHeight()));

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The same options object serves both decodes, so ALPHA_8 is also requested for the
            // full decode below.
            options.inPreferredConfig = Bitmap.Config.ALPHA_8;
            BitmapFactory.decodeResource(getResources(), mBackgroundID, options);

            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            Log.d(TAG, String.format("raw image: %dx%d", imageWidth, imageHeight));

            float widthRatio = (float)imageWidth / (float)getWidth();
            float heightRatio = (float)imageHeight / (float)getHeight();

            int sampleSize = Math.round(Math.min(widthRatio, heightRatio));
            Log.d(TAG, "sample size: " + sampleSize);

            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;

            Bitmap scaledImage = BitmapFactory.decodeResource(getResources(),
                    mBackgroundID,
                    options);

            imageWidth = scaledImage.getWidth();
            imageHeight = scaledImage.getHeight();
            Log.d(TAG, String.format("scaled image: %dx%d", imageWidth, imageHeight));

            float imageRatio = (float)imageWidth / imageHeight;
            float viewRatio = (float)getWidth() / getHeight();

            // нужно вырезать исходное изображение
            if (imageRatio > viewRatio) {
                // Image wider than the view: full height is kept and width is trimmed equally from
                // both sides. A 1000x500 bitmap in a 600x400 view (ratio 1.5) becomes 750 px wide,
                // starting at x = 125.
                int newWidth = (int)(imageHeight * viewRatio);
                int xOffset = (scaledImage.getWidth() - newWidth) / 2;

                mScaledImage = Bitmap.createBitmap(scaledImage,
                        xOffset,
                        0,
                        newWidth,
                        imageHeight);

                scaledImage.recycle();

            } else if (imageRatio < viewRatio) {
                // Image taller than the view: full width is kept and height is trimmed top and
                // bottom. A 400x600 bitmap in the same 600x400 view becomes 400x266, starting at y
                // = 167.
                int newHeight = (int)(imageWidth / viewRatio);
                int yOffset = (scaledImage.getHeight() - newHeight) / 2;

                mScaledImage = Bitmap.createBitmap(scaledImage,
                        0,
                        yOffset,
                        imageWidth,
                        newHeight);

                scaledImage.recycle();

            } else {
                // Matching ratios need no crop, so the decoded bitmap itself is kept and must not
                // be recycled here.
                mScaledImage = scaledImage;
            }

            imageWidth = mScaledImage.getWidth();
            imageHeight = mScaledImage.getHeight();
            Log.d(TAG, String.format("cropped image: %dx%d", imageWidth, imageHeight));

            // mScaledImage is read when the posted task runs on the UI thread, not when it is
            // posted.
            post(new Runnable() {
                @Override
                public void run() {
                    // Устанавливаем изображение в UI потоке
                    setBackgroundDrawable(
                            new BitmapDrawable(getResources(), mScaledImage));
                }
            });
        }
    };
}

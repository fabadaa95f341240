/*
 * Decodes an image from the app's assets at a reduced resolution chosen from the view's size, so a
 * large picture is not held in memory at full size. secureSetImage waits, by re-posting itself
 * every 100 ms, until onMeasure has run. A bounds-only decode then gives the raw size, and a
 * sample size is derived from it. The full decode replaces the current image and recycles the old
 * bitmap.
 */
package zenmelia.befit.viewsCustom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * ImageView, который загружает изображение из assets, уменьшая его
 * под размер view.
 */
public class SecureImageView extends ImageView {

    /** Тэг для лога **/
    private final static String TAG = SecureImageView.class.getName();

    /**
     * Set on the first measure and never cleared; it only gates when loading may start.
     */
    private boolean measured = false;

    public SecureImageView(Context context) {
        super(context);
    }

    public SecureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measured = true;
    }

    public void secureSetImage(final String asset) {
        if (measured) {
            try {
                secureSetImageInternal(asset);
            } catch (IOException e) {
                // A missing or unreadable asset is only printed as a stack trace, and the shown
                // image stays as it was.
                e.printStackTrace();
            }
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    secureSetImage(asset);
                }
            }, 100);
        }
    }

    /**
     * Frees the pixels of the bitmap currently displayed; nothing is recycled when no drawable is
     * set.
     */
    private void recycleCurrentImage() {

        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();

        if (bitmapDrawable != null) {
            Bitmap currentImage = bitmapDrawable.getBitmap();
            currentImage.recycle();
        }

    }

    private void secureSetImageInternal(String asset) throws IOException {
        Log.d(TAG, String.format("view size: %dx%d", getWidth(), getHeight()));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsStream = getContext().getAssets().open(asset);
        BitmapFactory.decodeStream(boundsStream, null, options);
        boundsStream.close();

        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        Log.d(TAG, String.format("raw image: %dx%d", imageWidth, imageHeight));

        float widthRatio = (float)imageWidth / (float)getWidth();
        float heightRatio = (float)imageHeight / (float)getHeight();

        // Taking the smaller ratio shrinks less, so the decoded image stays roughly as large as
        // the view in one dimension. A 2000x1000 asset in a 500x400 view gives ratios 4 and 2.5,
        // so the sample size is 3. An image smaller than the view rounds to 0, which the decoder
        // treats as full size.
        int sampleSize = Math.round(Math.min(widthRatio, heightRatio));
        secureSetImageInternalTwice(asset, sampleSize);
    }

    private void secureSetImageInternalTwice(String asset, int sampleSize)
            throws IOException{
        Log.d(TAG, "sample size: " + sampleSize);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        try {
            InputStream imageStream = getContext().getAssets().open(asset);
            Bitmap scaledImage = BitmapFactory.decodeStream(
                    imageStream,
                    null,
                    options);
            imageStream.close();

            if (scaledImage != null) {
                int imageWidth = scaledImage.getWidth();
                int imageHeight = scaledImage.getHeight();
                Log.d(TAG, String.format("scaled image: %dx%d",
                        imageWidth,
                        imageHeight));

                // the shown image is recycled only once its successor is loaded
                recycleCurrentImage();
                setImageBitmap(scaledImage);
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Log.d(TAG, "OOM, downsampling...");

            // Each OutOfMemoryError retries with the sample size one larger, recursing until a
            // decode fits in memory.
            secureSetImageInternalTwice(asset, ++sampleSize);
        }
    }
}

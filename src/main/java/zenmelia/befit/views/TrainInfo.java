/*
 * Shows the selected exercise's description and cycles its pictures in an image view, one per
 * second. The picture file names are looked up by key in a XAML asset. A Timer then steps through
 * them on a background thread and posts each change to the view's UI thread. The timer is
 * cancelled when the view is destroyed.
 */
package zenmelia.befit.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.Exercise;
import zenmelia.befit.viewsCustom.SecureImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TrainInfo extends Fragment {
    private static final String TAG = TrainInfo.class.getName();
    /**
     * Milliseconds between frames, used as the Timer period.
     */
    private static final int ANIMATION_PERIOD = 1000;

    private SecureImageView mImageView;
    private Timer mTimer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "creating view");
        final View view = inflater.inflate(R.layout.train_info, null);

        TextView textView = (TextView) view.findViewById(R.id.info_text);
        textView.setText(BefitApp.getInstance().getSelectedExercise().getLocalizedDescription());

        mImageView = (SecureImageView) view.findViewById(R.id.info_image);

        setupAnimation();

        return view;
    }

    private void setupAnimation() {
        Exception exception = null;
        try {
            final String[] images = parseImageFileNames();

            mTimer = new Timer();
            mTimer.schedule(
                    new TimerTask() {
                        // Index of the next frame; it wraps to 0 after the last one, so with three
                        // images it runs 0, 1, 2, 0.
                        private int counter = 0;

                        @Override
                        public void run() {
                            setImage("Exercises/" + images[counter]);
                            counter++;
                            if (counter == images.length) {
                                counter = 0;
                            }
                        }
                    }, 0, ANIMATION_PERIOD);
        } catch (Exception e) {
            // Any parse or asset failure leaves mTimer unassigned, so no animation starts; the
            // stack trace is only printed.
            exception = e;
        }

        if (exception != null) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void setImage(final String asset) {
        // The Timer runs on its own thread, so the image change is posted to the view to run on
        // the UI thread.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mImageView.secureSetImage(asset);
            }
        });
    }

    /**
     * Returns file names in the same order as exercise.images. It scans forward once and matches
     * key i only after key i-1 was found, so the dictionary must list the keys in that order.
     * Unmatched slots stay null.
     */
    private String[] parseImageFileNames() throws IOException, XmlPullParserException {
        Log.d(TAG, "parsing image file names");
        Exercise exercise = BefitApp.getInstance().getSelectedExercise();
        String[] fileNames = new String[exercise.images.length];

        InputStream is = getActivity().getAssets().open("Exercises/ImagesResourceDictionary.xaml");   // todo constant

        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(is, null);

        int event = xpp.next();
        int i = 0;
        while (event != XmlPullParser.END_DOCUMENT && i < fileNames.length) {
            boolean isTag = xpp.getName() != null;
            boolean isImage = isTag && xpp.getName().equals("ImageSource");
            // End tags of ImageSource carry the same name but no attributes, so they are excluded
            // before the Key is read.
            boolean canRead = isImage && event != XmlPullParser.END_TAG;
            boolean isThatImage = canRead && xpp.getAttributeValue(null, "Key").equals(exercise.images[i]);

            if (isThatImage) {
                // The event after a matching start tag is read as its text content, which is taken
                // as the file name.
                xpp.next();
                fileNames[i] = xpp.getText();
                i++;
            }
            event = xpp.next();
        }

        is.close();
        return fileNames;
    }
}

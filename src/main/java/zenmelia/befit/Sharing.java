/*
 * Builds share texts for a finished set, a new record or the app itself, and hands each to the
 * system chooser as plain text through an ACTION_SEND intent. Set and record messages fill the {0}
 * and {1} placeholders of localized templates, then SHARE_FORMAT wraps them with the hashtag in
 * front and the store link at the end.
 */
package zenmelia.befit;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import zenmelia.befit.model.Exercise;
import zenmelia.befit.views.TrainTrain;

public class Sharing {
    private static final String TAG = TrainTrain.class.getName();
    private static final String BEFIT_TAG = "@BeFit";
    private static final String BEFIT_URL = "https://play.google.com/store/apps/details?id=zenmelia.befit";
    private static final String SHARE_FORMAT = "%s: %s %s";

    static public void shareSet(final Context context, Exercise exercise) {
        // {0} takes the exercise name in the genitive form and {1} the rounded achievement of the
        // last set.
        String text = context
                .getString(R.string.SocialNetwork_TrainingMessage)
                .replace("{0}", exercise.getLocalizedName("genitive"))
                .replace("{1}", exercise.getLastSet().getAchievementRounded());

        text = String.format(SHARE_FORMAT, BEFIT_TAG, text, BEFIT_URL);
        String title = context.getString(R.string.SocialNetwork_TrainingTitle);
        Log.d(TAG, "Sharing set: " + text);
        share(context, text, title);
    }

    static public void shareRecord(final Context context, Exercise exercise) {
        // The record template swaps the order: {0} is the rounded record value and {1} the
        // genitive exercise name.
        String text = context
                .getString(R.string.SocialNetwork_RecordMessage)
                .replace("{0}", exercise.getLastRecord().getAchievementRounded())
                .replace("{1}", exercise.getLocalizedName("genitive"));
        text = String.format(SHARE_FORMAT, BEFIT_TAG, text, BEFIT_URL);
        String title = context.getString(R.string.SocialNetwork_RecordTitle);
        Log.d(TAG, "Sharing record: " + text);
        share(context, text, title);
    }

    static public void shareApp(final Context context) {
        // Shares the link alone, with no hashtag or message around it.
        String text = BEFIT_URL;
        String title = context.getString(R.string.app_name);
        Log.d(TAG, "Sharing app: " + text);
        share(context, text, title);
    }

    static private void share(final Context context, final String text, final String title) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the receiving app and shows the title as its heading.
        context.startActivity(Intent.createChooser(sendIntent, title));
    }
}

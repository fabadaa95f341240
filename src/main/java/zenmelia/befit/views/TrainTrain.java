/*
 * Runs one training session for the selected exercise as a four-state machine (READY, EXECUTION,
 * REST, END) driven by presses of a single button. Four text views show the planned repetitions
 * per set, and mCurrentExecution indexes into them to pick the current set and its colour.
 * Entering REST starts a per-second Timer whose ticks are posted to the UI thread; when time runs
 * out, it presses the button itself. Mode, set index and remaining rest seconds are saved across
 * recreation, optional speech prompts announce each set, and the final press records the set and
 * closes the activity.
 */
package zenmelia.befit.views;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.Sharing;
import zenmelia.befit.viewsCustom.PidrahuiTextView;

import java.util.Timer;
import java.util.TimerTask;

public class TrainTrain extends Fragment {

    private zenmelia.befit.model.Exercise mExercise;
    /**
     * Values passed to trainingDone at the end; the views show the integer set from getNextSet
     * instead.
     */
    private double[] mThisSet;
    /**
     * Exactly four views, one per set, indexed by mCurrentExecution.
     */
    private TextView[] mSetViews;
    private TextView mNowDoView;
    private TextView mReadyView;
    private TextView mExecutionView;
    private TextView mNameView;
    private TextView mDoneView;
    private Button mTrainButton;

    private static final String KEY_MODE = "KEY_MODE";
    private static final String KEY_EXECUTION = "KEY_EXECUTION";
    private static final String KEY_REMAINING = "KEY_REMAINING";

    private Mode mCurrentMode;
    /**
     * Index of the current set, 0 to 3. It is incremented on entering REST, so during rest it
     * already points at the upcoming set.
     */
    private int mCurrentExecution;
    /**
     * Created in the constructor so cancel calls never see null. It is replaced on each countdown
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer mRestTimer;
    /**
     * Seconds left in the running rest countdown; reset to 0 when it stops, and only positive
     * values are saved.
     */
    private int mRestRemaining;

    private TextToSpeech mTextToSpeech;
    /**
     * Set asynchronously by the init callback; prompts are skipped until it is true.
     */
    private boolean mTtsReady;


    public TrainTrain() {
        // The exercise is read once, when the fragment is constructed.
        mExercise = BefitApp.getInstance().getSelectedExercise();
        mCurrentMode = Mode.READY;
        mCurrentExecution = 0;
        mRestTimer = new Timer();
        mTtsReady = false;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Trace with four sets: a press in READY gives EXECUTION at set 0, the next press REST
            // at set 1, then EXECUTION at set 1, and so on until REST at set 3. The press after
            // that leads to END, and the press in END finishes training.
            switch (mCurrentMode) {
                case READY:
                    mCurrentMode = Mode.EXECUTION;
                    mCurrentExecution = 0;
                    tellNowDo();
                    break;
                case EXECUTION:
                    mCurrentMode = Mode.REST;
                    mCurrentExecution++;
                    startRestCountdown();
                    break;
                case REST:
                    // REST does not advance the index, so END is reached with the index still at
                    // the last set, 3.
                    mCurrentMode = mCurrentExecution == mSetViews.length - 1 ? Mode.END : Mode.EXECUTION;
                    stopRestCountdown();
                    tellNowDo();
                    break;
                case END:
                    endTraining();
                    break;
            }
            // Runs after every transition, including the END press that finishes the activity.
            updateViews();
        }
    };


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Speech is created only when voice prompts are enabled; otherwise mTextToSpeech stays
        // null and every prompt returns early.
        if (BefitApp.getInstance().getSettings().areVoicePromptsEnabled()) {
            mTextToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {

                @Override
                public void onInit(int status) {
                    mTtsReady = status == TextToSpeech.SUCCESS;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_train, null);

        mSetViews = new TextView[4];
        mSetViews[0] = (TextView) view.findViewById(R.id.train_set_1);
        mSetViews[1] = (TextView) view.findViewById(R.id.train_set_2);
        mSetViews[2] = (TextView) view.findViewById(R.id.train_set_3);
        mSetViews[3] = (TextView) view.findViewById(R.id.train_set_4);

        mNowDoView = (TextView) view.findViewById(R.id.train_now_do);
        mReadyView = (TextView) view.findViewById(R.id.train_ready);
        mExecutionView = (TextView) view.findViewById(R.id.train_execution);
        mNameView = (TextView) view.findViewById(R.id.train_name);
        mDoneView = (TextView) view.findViewById(R.id.train_done);

        mTrainButton = (Button) view.findViewById(R.id.train_button);
        mTrainButton.setOnClickListener(mOnClickListener);

        mNameView.setText(mExercise.getLocalizedName("genitive"));

        if (savedInstanceState != null) {
            // Mode is stored by its enum name and restored with valueOf. A saved remaining time
            // restarts the countdown from where it stopped.
            mCurrentMode = Mode.valueOf(savedInstanceState.getString(KEY_MODE));
            mCurrentExecution = savedInstanceState.getInt(KEY_EXECUTION);

            if (savedInstanceState.containsKey(KEY_REMAINING)) {
                startRestCountdown(savedInstanceState.getInt(KEY_REMAINING));
            }
        }
        update();

        return view;
    }

    public void update() {
        mThisSet = mExercise.getActualNextSet();
        int[] show = mExercise.getNextSet();
        // Writes into mSetViews by index, so getNextSet must return at most four values.
        for (int i = 0; i < show.length; i++) {
            mSetViews[i].setText(String.valueOf(show[i]));
        }
        updateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_MODE, mCurrentMode.toString());
        outState.putInt(KEY_EXECUTION, mCurrentExecution);
        // Remaining time is saved only while a countdown runs, so a restore restarts one only in
        // that case.
        if (mRestRemaining > 0) {
            outState.putInt(KEY_REMAINING, mRestRemaining);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending rest countdown so its task stops posting to this fragment's button.
        mRestTimer.cancel();

        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }

    private void tellNowDo() {
        if ((mTextToSpeech == null) || !mTtsReady) return;
        // Fills {0} with the repetition count shown for the current set and {1} with the exercise
        // name. QUEUE_FLUSH drops any prompt still being spoken.
        String utterance = getString(R.string.TrainingTrain_Voice_NowGoAheadAndDo).replace("{0}"
                , mSetViews[mCurrentExecution].getText()).replace("{1}", mExercise.getLocalizedName("genitive"));
        mTextToSpeech.speak(utterance, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void tellPrepareInTenSeconds() {
        if ((mTextToSpeech == null) || !mTtsReady) return;
        String utterance = getString(R.string.TrainingTrain_Voice_PrepareToStartTheNextSetInTenSeconds);
        mTextToSpeech.speak(utterance, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void updateViews() {
        updateNumbers();
        switch (mCurrentMode) {
            case READY:
                mNowDoView.setVisibility(View.INVISIBLE);
                mReadyView.setVisibility(View.VISIBLE);
                mExecutionView.setVisibility(View.GONE);
                mNameView.setVisibility(View.INVISIBLE);
                mDoneView.setVisibility(View.INVISIBLE);
                mTrainButton.setText(getString(R.string.TrainingTrain_Start));
                resizeReadyView();
                break;
            case EXECUTION:
                mNowDoView.setText(getString(R.string.TrainingTrain_NowDo));
                mNowDoView.setVisibility(View.VISIBLE);
                mReadyView.setVisibility(View.GONE);
                mExecutionView.setVisibility(View.VISIBLE);
                mNameView.setVisibility(View.VISIBLE);
                mDoneView.setText(getString(R.string.TrainingTrain_WhenYouAreDone));
                mDoneView.setVisibility(View.VISIBLE);
                mTrainButton.setText(getString(R.string.TrainingTrain_StartRestTimer));
                break;
            // Button text is not set here because each rest tick writes the countdown onto it.
            case REST:
                mNowDoView.setText(getString(R.string.TrainingTrain_TheNextSetWillHave));
                mNowDoView.setVisibility(View.VISIBLE);
                mReadyView.setVisibility(View.GONE);
                mExecutionView.setVisibility(View.VISIBLE);
                mNameView.setVisibility(View.VISIBLE);
                mDoneView.setText(getString(R.string.TrainingTrain_RestIsImportant));
                mDoneView.setVisibility(View.VISIBLE);
                break;
            case END:
                mNowDoView.setText(getString(R.string.TrainingTrain_NowDo));
                mNowDoView.setVisibility(View.VISIBLE);
                mReadyView.setVisibility(View.GONE);
                mExecutionView.setVisibility(View.VISIBLE);
                mNameView.setVisibility(View.VISIBLE);
                mDoneView.setText(getString(R.string.TrainingTrain_TheLast) + " " + getString(R.string.TrainingTrain_WhenYouAreDone));
                mDoneView.setVisibility(View.VISIBLE);
                mTrainButton.setText(getString(R.string.TrainingTrain_End));
                // The END styling is never reverted, since no transition leaves END.
                mTrainButton.setTextColor(getResources().getColor(android.R.color.white));
                mTrainButton.setBackgroundResource(R.drawable.button_purple_orange_rounded);
                break;
        }
    }

    private void resizeReadyView() {
        // Polls every 100 ms until PidrahuiTextView.sHeight has a value, then gives the ready view
        // that height.
        if (PidrahuiTextView.sHeight != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mReadyView.getLayoutParams();
            lp.height = PidrahuiTextView.sHeight;
            mReadyView.setLayoutParams(lp);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resizeReadyView();
                }
            }, 100);
        }
    }

    private void updateNumbers() {
        // Example with index 2: sets 0 and 1 turn purple as done, set 2 black as current, and set
        // 3 orange as upcoming. The large view shows set 2's number.
        mExecutionView.setText(mSetViews[mCurrentExecution].getText());
        final int purple = getResources().getColor(R.color.befit_purple);
        final int black = getResources().getColor(android.R.color.black);
        final int orange = getResources().getColor(R.color.befit_orange);

        for (int i = 0; i < mCurrentExecution; i++) {
            mSetViews[i].setTextColor(purple);
        }
        mSetViews[mCurrentExecution].setTextColor(black);
        for (int i = mCurrentExecution + 1; i < mSetViews.length; i++) {
            mSetViews[i].setTextColor(orange);
        }
    }


    private void startRestCountdown() {
        startRestCountdown(mExercise.restTime);
    }

    private void startRestCountdown(int seconds) {
        mTrainButton.setTypeface(null, Typeface.BOLD);
        mRestTimer = new Timer();
        // No initial delay, so the first tick shows the full time at once.
        mRestTimer.schedule(new RestTimerTask(seconds), 0, 1000);
    }

    protected void stopRestCountdown() {
        mTrainButton.setTypeface(null, Typeface.NORMAL);
        // Cancelling ends further ticks; a new Timer is created for the next countdown.
        mRestTimer.cancel();
        mRestRemaining = 0;
    }


    public boolean hasActiveSession() {
        // Any mode other than READY means a session has started.
        return mCurrentMode != Mode.READY;
    }


    protected void endTraining() {
        // Relies on update having set mThisSet, which onCreateView does before the button can be
        // pressed.
        mExercise.trainingDone(mThisSet);
        if (BefitApp.getInstance().getSettings().isSocialSharingEnabled()) {
            Sharing.shareSet(getActivity(), mExercise);
        }
        getActivity().finish();
    }


    private enum Mode {

        READY, EXECUTION, REST, END
    }

    private class RestTimerTask extends TimerTask {

        private final String seconds;


        public RestTimerTask(int remaining) {
            super();
            // The placeholder is removed, leaving a suffix appended after the seconds number.
            seconds = getString(R.string.TrainingTrain_RemainingTime).replace("{0}", "");
            // Sets the shared counter, so a restored countdown continues from the saved value.
            mRestRemaining = remaining;
        }


        @Override
        public void run() {
            // Timer ticks run off the UI thread, so the decrement and the button update are posted
            // to the UI thread.
            mTrainButton.post(new Runnable() {

                @Override
                public void run() {
                    // Shows the value, then decrements. Starting at 60, the button reads 60 down
                    // to 0 over 61 ticks, and after 0 the counter becomes -1.
                    mTrainButton.setText(String.valueOf(mRestRemaining--) + seconds);
                    if (mRestRemaining < 0) {
                        mTrainButton.setTypeface(null, Typeface.NORMAL);
                        // Acts as a button press, moving from REST to EXECUTION or END and
                        // cancelling this timer.
                        mOnClickListener.onClick(null);
                    } else if (mRestRemaining == 12) {
                        tellPrepareInTenSeconds();
                    }
                }
            });
        }
    }
}

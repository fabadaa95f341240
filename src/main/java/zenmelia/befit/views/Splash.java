/*
 * Shows the splash until 500 ms have passed and the exercises have finished loading, whichever
 * comes later, then opens Main once. Each callback sets its own flag and moves on only if the
 * other flag is already set, so the later of the two makes the switch. mCanMoveOn stops a second
 * start of Main.
 */
package zenmelia.befit.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;

public class Splash extends Activity {

    /**
     * Milliseconds.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 500L;

    private boolean mTimeElapsed = false;
    private boolean mDataLoaded = false;
    private boolean mCanMoveOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        loadData();
        startTimer();

    }

    private void startTimer() {
        // The Handler is created in onCreate, so the delayed runnable runs on that thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              mTimeElapsed = true;
                                              if (mDataLoaded) {
                                                  moveOn();
                                              }
                                          }
                                      },
                                  SPLASH_DISPLAY_LENGTH);
    }

    private void loadData() {
        BefitApp.getInstance().loadExercises(new Runnable() {
            @Override
            public void run() {
                mDataLoaded = true;
                if (mTimeElapsed) {
                    moveOn();
                }
            }
        });
    }

    private void moveOn() {
        // moveOn is reachable from both callbacks; the flag makes sure Main starts and the splash
        // finishes only once.
        if (mCanMoveOn) {
            mCanMoveOn = false;
            startActivity(new Intent(Splash.this, Main.class));
            finish();
        }
    }

}

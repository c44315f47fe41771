/*
 * Runs a battery-saving screen: on creation it shows the scanning layout, preloads a full-screen
 * ad under the key "full_battery" and starts BatterySaveScanTask on ExecutorUtils. The first time
 * the window gains focus, seven looping animations start together and BatterySaveStartTask is
 * posted to run 4000 ms later, one full cycle of the battery-line animations. Back and the return
 * button leave the screen, and onDestroy cancels the looping set.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import app.ads.AdActivity;
import app.ads.request.AdRequestManager;
import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.ui.listener.BatterySaveCloseOnClick;
import app.ui.listener.BatterySaveScanTask;
import app.ui.listener.BatterySaveStartTask;

import data.StateInfo;

import java.util.ArrayList;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class BatterySaveActivity extends AdActivity {

  /**
   * Guards onWindowFocusChanged so the animations and the delayed task start once, not again on
   * every later focus gain.
   */
  public boolean animationStarted = false;

  /**
   * Holds every looping animator so onDestroy can stop all of them with a single cancel.
   */
  public AnimatorSet animatorSet = new AnimatorSet();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_battery_save);

    ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(R.string.battery_save));

    findViewById(R.id.im_return).setOnClickListener(new BatterySaveCloseOnClick(this));
    // Only the scan layout is visible at start; INVISIBLE keeps the progress layout's space in the
    // layout.
    findViewById(R.id.layout_progress).setVisibility(View.INVISIBLE);
    findViewById(R.id.layout_scan).setVisibility(View.VISIBLE);

    AdRequestManager.getInstance().loadAd(this, "full_battery", false, null);

    ExecutorUtils.execute(new BatterySaveScanTask(this));
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && !animationStarted) {
      animationStarted = true;

      // The scan line slides 74 dp down and back, 2000 ms each way, and repeats without end.
      ObjectAnimator lineAnim = ObjectAnimator.ofFloat(findViewById(R.id.im_line), "translationY", 0, AppUtils.dpToPx(74));
      lineAnim.setRepeatCount(ValueAnimator.INFINITE);
      lineAnim.setRepeatMode(ValueAnimator.REVERSE);
      lineAnim.setDuration(2000);
      lineAnim.setInterpolator(new LinearInterpolator());

      // The three stars fade between full and 0.1 alpha at 3000, 2000 and 1000 ms per pass, so
      // they pulse out of step with each other.
      ObjectAnimator starAnim1 = ObjectAnimator.ofFloat(findViewById(R.id.im_star1), "alpha", 1, 0.1f);
      starAnim1.setRepeatCount(ValueAnimator.INFINITE);
      starAnim1.setRepeatMode(ValueAnimator.REVERSE);
      starAnim1.setDuration(3000);
      starAnim1.setInterpolator(new LinearInterpolator());
      ObjectAnimator starAnim2 = ObjectAnimator.ofFloat(findViewById(R.id.im_star2), "alpha", 1, 0.1f);
      starAnim2.setRepeatCount(ValueAnimator.INFINITE);
      starAnim2.setRepeatMode(ValueAnimator.REVERSE);
      starAnim2.setDuration(2000);
      starAnim2.setInterpolator(new LinearInterpolator());
      ObjectAnimator starAnim3 = ObjectAnimator.ofFloat(findViewById(R.id.im_star3), "alpha", 1, 0.1f);
      starAnim3.setRepeatCount(ValueAnimator.INFINITE);
      starAnim3.setRepeatMode(ValueAnimator.REVERSE);
      starAnim3.setDuration(1000);
      starAnim3.setInterpolator(new LinearInterpolator());

      // Seven alpha keyframes over 4000 ms put a key about every 667 ms: line1 is dark from 667 to
      // 3333 ms, line2 from 1333 to 2667 ms and line3 only at 2000 ms, so the lines go dark one
      // after another and light up again in reverse order.
      ObjectAnimator batteryAnim1 = ObjectAnimator.ofFloat(findViewById(R.id.im_battery_line1), "alpha", 1, 0, 0, 0, 0, 0, 1);
      batteryAnim1.setRepeatCount(ValueAnimator.INFINITE);
      batteryAnim1.setRepeatMode(ValueAnimator.REVERSE);
      batteryAnim1.setDuration(4000);
      batteryAnim1.setInterpolator(new LinearInterpolator());
      ObjectAnimator batteryAnim2 = ObjectAnimator.ofFloat(findViewById(R.id.im_battery_line2), "alpha", 1, 1, 0, 0, 0, 1, 1);
      batteryAnim2.setRepeatCount(ValueAnimator.INFINITE);
      batteryAnim2.setRepeatMode(ValueAnimator.REVERSE);
      batteryAnim2.setDuration(4000);
      batteryAnim2.setInterpolator(new LinearInterpolator());
      ObjectAnimator batteryAnim3 = ObjectAnimator.ofFloat(findViewById(R.id.im_battery_line3), "alpha", 1, 1, 1, 0, 1, 1, 1);
      batteryAnim3.setRepeatCount(ValueAnimator.INFINITE);
      batteryAnim3.setRepeatMode(ValueAnimator.REVERSE);
      batteryAnim3.setDuration(4000);
      batteryAnim3.setInterpolator(new LinearInterpolator());

      animatorSet.playTogether(lineAnim, starAnim1, starAnim2, starAnim3, batteryAnim1, batteryAnim2, batteryAnim3);
      animatorSet.start();

      // The 4000 ms delay equals one battery-line cycle, so the task runs after the first full
      // pass of those animations.
      ExecutorUtils.postDelayed(4000, new BatterySaveStartTask(this));
    }
  }

  /**
   * Returns null, so this screen supplies no native ad view.
   */
  @Override public ZYNativeAdView createAdView() {
    return null;
  }

  public static final int INITIAL_STATE = 0;

  public int pendingCount;
  public Runnable progressTask;
  public ArrayList<StateInfo> items = new ArrayList<StateInfo>();

  /**
   * Back leaves through finishAndOpenMain(false) instead of the default finish.
   */
  @Override public void onBackPressed() {
    finishAndOpenMain(false);
  }

  @Override public void onDestroy() {
    // The animators repeat infinitely, so they are cancelled here; otherwise they would keep
    // driving the views of a destroyed activity.
    super.onDestroy();
    if (animatorSet != null) {
      animatorSet.cancel();
    }
  }
}

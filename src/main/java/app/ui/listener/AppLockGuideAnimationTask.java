/*
 * Builds and starts the looping app-lock demo on AppLockGuideActivity. It reads the screen
 * positions of five point views and stores finger target coordinates in the activity's fields. It
 * then chains scale and translate animators into one AnimatorSet kept on the activity. The finger
 * moves from a rest spot to the keyboard and taps, the second screen grows in, the lock icon
 * rises, and the finger traces points 1 to 5 and returns to rest. Listeners on the Y animators
 * switch view visibility at each stage. Must run after layout, so that locations and measured
 * sizes are real.
 */
package app.ui.listener;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.Objects;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;

public class AppLockGuideAnimationTask implements Runnable {
    public final AppLockGuideActivity activity;

    public AppLockGuideAnimationTask(AppLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppLockGuideActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Looks up the platform's status bar height dimension by name; its pixel size is
        // subtracted from every Y coordinate below.
        int resourceId = ApplicationBase.instance.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = ApplicationBase.instance.getResources()
                .getDimensionPixelSize(resourceId);

        // fingerOffsetPx is added to both axes of every point, so the finger lands offset from
        // each view's top-left corner.
        int imgSize = activity.fingerOffsetPx;

        int[] loc1 = activity.getScreenLocation(activity.findViewById(R.id.iv_point1));
        int[] loc2 = activity.getScreenLocation(activity.findViewById(R.id.iv_point2));
        int[] loc3 = activity.getScreenLocation(activity.findViewById(R.id.iv_point3));
        int[] loc4 = activity.getScreenLocation(activity.findViewById(R.id.iv_point4));
        int[] loc5 = activity.getScreenLocation(activity.findViewById(R.id.iv_point5));

        // Each point fills one X field and one Y field. For example, point1 at screen (100, 400)
        // with offset 20 and a 60px status bar gives fingerStartX 120 and fingerStartY 360.
        activity.fingerStartX = loc1[0] + imgSize;
        activity.fingerStartY = loc1[1] + imgSize - statusBarHeight;
        activity.fingerEndX = loc2[0] + imgSize;
        activity.fingerEndY = loc2[1] + imgSize - statusBarHeight;
        // The remaining fields are filled in pairs whatever their names: firstScreenScale and
        // secondScreenScale take point3's X and Y, thirdScreenScale and screenOffsetX take
        // point4's, and screenOffsetY and fingerScale take point5's.
        activity.firstScreenScale = loc3[0] + imgSize;
        activity.secondScreenScale = loc3[1] + imgSize - statusBarHeight;
        activity.thirdScreenScale = loc4[0] + imgSize;
        activity.screenOffsetX = loc4[1] + imgSize - statusBarHeight;
        activity.screenOffsetY = loc5[0] + imgSize;
        activity.fingerScale = loc5[1] + imgSize - statusBarHeight;

        // The rest spot is 50 dp right of and 50 dp below point5. The finger starts there at scale
        // 1.1, which fingerInAnimation then shrinks to 1.0 to show a press.
        float x = activity.screenOffsetY + AppUtils.dpToPx(50);
        float y = activity.fingerScale + AppUtils.dpToPx(50);
        activity.fingerImage.setX(x);
        activity.fingerImage.setY(y);
        activity.fingerImage.setScaleX(1.1f);
        activity.fingerImage.setScaleY(1.1f);

        ValueAnimator fingerInAnimation = activity.scaleAnimation(activity.fingerImage, 1.1f, 1.0f, 200, null);
        ValueAnimator fingerOutAnimation = activity.scaleAnimation(activity.fingerImage, 1.0f, 1.1f, 200, null);
        // The pivot is firstScreenImage's measured width and height, so the second screen's 0-to-1
        // scale grows out from that point; before measuring, both values are 0.
        activity.secondScreenLayout.setPivotX(activity.firstScreenImage.getMeasuredWidth());
        activity.secondScreenLayout.setPivotY(activity.firstScreenImage.getMeasuredHeight());
        ValueAnimator secondScreenAnimation = activity.scaleAnimation(activity.secondScreenLayout, 0, 1, 500, new GuideStartAnimatorListener(activity));
        // Only the Y animator of each pair carries a listener. Its X partner has the same duration
        // and runs with it, so the two start and end together.
        ValueAnimator layoutKeyboardAnimation = activity.translateXAnimation(activity.fingerImage, x, activity.screenOffsetY - AppUtils.dpToPx(30), 600, null);
        ValueAnimator layoutKeyboardAnimation2 = activity.translateYAnimation(activity.fingerImage, y, activity.fingerScale + AppUtils.dpToPx(20), 600, new GuideKeyboardAnimatorListener(activity));
        ValueAnimator lockAnimation = activity.translateYAnimation(activity.findViewById(R.id.im_lock), 0.0f, -AppUtils.dpToPx(80), 600, new AppLockKeyboardAnimatorListener(activity));
        // Each leg starts where the previous one ended, so the finger never jumps. The path runs
        // from rest to the keyboard spot (30 dp left of and 20 dp below point5's adjusted
        // position), then to point1, through points 2 to 5, and back to rest.
        ValueAnimator startAnimation = activity.translateXAnimation(activity.fingerImage, activity.screenOffsetY - AppUtils.dpToPx(30), activity.fingerStartX, 800, null);
        ValueAnimator startAnimation2 = activity.translateYAnimation(activity.fingerImage, activity.fingerScale + AppUtils.dpToPx(20), activity.fingerStartY, 800, new AppLockStartListener(activity));
        ValueAnimator moveAnimation = activity.translateXAnimation(activity.fingerImage, activity.fingerStartX, activity.fingerEndX, 300, null);
        ValueAnimator moveAnimation2 = activity.translateYAnimation(activity.fingerImage, activity.fingerStartY, activity.fingerEndY, 300, new AppLockAnimatorStarter(activity, fingerInAnimation));
        ValueAnimator moveAnimation3 = activity.translateXAnimation(activity.fingerImage, activity.fingerEndX, activity.firstScreenScale, 300, null);
        ValueAnimator moveAnimation4 = activity.translateYAnimation(activity.fingerImage, activity.fingerEndY, activity.secondScreenScale, 300, new AppLockLineAnimatorListener(activity));
        ValueAnimator moveAnimation5 = activity.translateXAnimation(activity.fingerImage, activity.firstScreenScale, activity.thirdScreenScale, 300, null);
        ValueAnimator moveAnimation6 = activity.translateYAnimation(activity.fingerImage, activity.secondScreenScale, activity.screenOffsetX, 300, new AppLockGuideAnimationEnd(activity));
        ValueAnimator moveAnimation7 = activity.translateXAnimation(activity.fingerImage, activity.thirdScreenScale, activity.screenOffsetY, 300, null);
        ValueAnimator moveAnimation8 = activity.translateYAnimation(activity.fingerImage, activity.screenOffsetX, activity.fingerScale, 300, new AppLockGuideAnimationEndTask(activity, fingerOutAnimation));
        ValueAnimator endAnimation = activity.translateXAnimation(activity.fingerImage, activity.screenOffsetY, x, 600, null);
        ValueAnimator endAnimation2 = activity.translateYAnimation(activity.fingerImage, activity.fingerScale, y, 600, new GuideAnimationEndListener(activity));

        // The set is stored on the activity so that GuideAnimationEndListener can restart it;
        // with() runs a pair together and before() orders the stages.
        activity.animatorSet = new AnimatorSet();
        activity.animatorSet.play(layoutKeyboardAnimation).with(layoutKeyboardAnimation2).before(fingerInAnimation);
        activity.animatorSet.play(fingerInAnimation).before(fingerOutAnimation);
        activity.animatorSet.play(fingerOutAnimation).before(secondScreenAnimation);
        activity.animatorSet.play(secondScreenAnimation).before(lockAnimation);
        activity.animatorSet.play(lockAnimation).before(startAnimation);
        activity.animatorSet.play(startAnimation).with(startAnimation2).before(moveAnimation);
        activity.animatorSet.play(moveAnimation).with(moveAnimation2).before(moveAnimation3);
        activity.animatorSet.play(moveAnimation3).with(moveAnimation4).before(moveAnimation5);
        activity.animatorSet.play(moveAnimation5).with(moveAnimation6).before(moveAnimation7);
        activity.animatorSet.play(moveAnimation7).with(moveAnimation8).before(endAnimation);
        activity.animatorSet.play(endAnimation).with(endAnimation2);
        activity.animatorSet.start();
    }
}

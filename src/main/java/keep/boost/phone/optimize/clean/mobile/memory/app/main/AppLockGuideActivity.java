/*
 * Shows a one-time guide screen that invites the user to turn on app lock. onCreate fills the
 * title with the number of filtered installed packages, wires the two buttons and records in
 * shared preferences that the guide was shown. On the first window focus it posts an
 * AppLockGuideAnimationTask that receives this activity. The scale and translate helpers build
 * unstarted ValueAnimators. Whatever AnimatorSet is held in animatorSet is started on resume and
 * cancelled on pause, destroy and close. The screen closes on a non-dismissed VisibilityEvent, on
 * back, or when the app-lock request returns with app lock available.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import app.ads.AdActivity;
import event.VisibilityEvent;
import app.ui.callback.AnimationEndAdapter;
import app.ads.stats.AppUtils;
import app.ui.listener.AppLockGuideAnimationTask;
import app.ui.listener.AppLockGuideConfirmOnClick;
import app.ui.listener.AppLockGuideOnClick;
import app.lock.monitor.InstalledAppsManager;
import app.monitor.InnerCommonDataStore;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class AppLockGuideActivity extends AdActivity {

    /**
     * The finger image and the three screen views are looked up once in onCreate. The float fields
     * below are never assigned in this class, so they stay 0 unless code that is handed this
     * activity sets them.
     */
    public ImageView fingerImage;
    public ImageView firstScreenImage;
    public RelativeLayout secondScreenLayout;
    public ImageView thirdScreenImage;

    /**
     * Set on the first focus gain and never reset, so the animation task is posted at most once
     * per activity instance, even though focus can be lost and regained many times.
     */
    public boolean animationStarted;

    public float fingerScale;
    public float fingerStartX;
    public float fingerStartY;
    public float fingerEndX;
    public float fingerEndY;

    public float firstScreenScale;
    public float secondScreenScale;
    public float thirdScreenScale;

    /**
     * Null until something else assigns it. Every lifecycle method null-checks it before calling
     * start or cancel, and onDestroy drops it to null after cancelling.
     */
    public AnimatorSet animatorSet;

    /**
     * Computed once at construction from 5 dp, so it holds a pixel count for the current screen
     * density.
     */
    public int fingerOffsetPx = AppUtils.dpToPx(5);
    public float screenOffsetX;
    public float screenOffsetY;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_guide);
        // The guard is needed because EventBus rejects registering the same subscriber twice;
        // onDestroy unregisters it with a matching guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Counts the packages returned by the filtered-package update, passing both flags as
        // false.
        int apps= InstalledAppsManager.getInstance().updateFilteredPackages(false, false).size();
        TextView tv_lock_title=findView(R.id.tv_lock_title);
        // The string resource has one format slot, which is filled with the count, and the result
        // is parsed as HTML. When the count is 0, a Random seeded with 4 supplies nextInt(4) + 1,
        // a number from 1 to 4, so the title never shows zero.
        tv_lock_title.setText(Html.fromHtml(String.format(AdUtils.getString(R.string.applock_guide_title), apps == 0 ? new Random(4).nextInt(4) + 1 : apps )) );

        TextView tv_lock_desc=findView(R.id.tv_lock_desc);
        tv_lock_desc.setText(AdUtils.getString(R.string.applock_guide_without_permission));

        fingerImage = findView(R.id.iv_finger);
        firstScreenImage = findView(R.id.iv_screen_first);
        secondScreenLayout = findView(R.id.iv_screen_second);
        thirdScreenImage = findView(R.id.iv_screen_third);

        findViewById(R.id.tv_confirm).setOnClickListener(new AppLockGuideOnClick(this));
        findViewById(R.id.iv_back).setOnClickListener(new AppLockGuideConfirmOnClick(this));

        // commit() writes the flag synchronously before onCreate returns, so the guide counts as
        // shown even if the user leaves at once.
        InnerCommonDataStore.getInstance().prefs.edit().putBoolean("APP_LOCK_GUIDE", true).commit();
    }

    @Override
    public void finishAndOpenMain(boolean as_home_intent) {
        if(null != animatorSet) {
            animatorSet.cancel();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back runs the default back handling and then closes through the same path used by the
        // event and result handlers.
        super.onBackPressed();
        finishAndOpenMain(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only when focus is gained. Posting to the decor view makes the task run on the UI
        // thread after this callback has returned, instead of inside it.
        if (hasFocus) {
            if (!animationStarted) {
                animationStarted = true;
                View screenView = getWindow().getDecorView();
                screenView.post(new AppLockGuideAnimationTask(this));
            }
        }
    }

    /**
     * Returns an unstarted animator that writes the same value to scaleX and scaleY on each frame,
     * so the view scales uniformly around its pivot; the caller must start it or add it to a set.
     * The optional listener may be null and otherwise receives every lifecycle callback.
     */
    public ValueAnimator scaleAnimation(final View view, float startScale, float endScale, final long duration, final AnimationEndAdapter listener) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startScale, endScale);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if(null != listener) {
                    listener.onAnimationStart(animator);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(null != listener) {
                    listener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if(null != listener) {
                    listener.onAnimationCancel(animator);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if(null != listener) {
                    listener.onAnimationRepeat(animator);
                }
            }
        });
        return valueAnimator;
    }

    /**
     * Follows the same pattern as scaleAnimation but drives translationX, which is an offset from
     * where layout placed the view and not an absolute screen x. For example, animating from 0 to
     * 50 ends with the view 50 px to the right of its laid-out position.
     */
    public final ValueAnimator translateXAnimation(final View view, float startX, float endX, final long duration, final AnimationEndAdapter listener) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startX, endX);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                view.setTranslationX(x);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if(null != listener) {
                    listener.onAnimationStart(animator);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(null != listener) {
                    listener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if(null != listener) {
                    listener.onAnimationCancel(animator);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if(null != listener) {
                    listener.onAnimationRepeat(animator);
                }
            }
        });
        return valueAnimator;
    }

    /**
     * Vertical twin of translateXAnimation, writing translationY on each frame.
     */
    public ValueAnimator translateYAnimation(final View view, float startY, float endY, long duration, final AnimationEndAdapter listener) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startY, endY);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (float) animation.getAnimatedValue();
                view.setTranslationY(y);

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if(null != listener) {
                    listener.onAnimationStart(animator);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(null != listener) {
                    listener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if(null != listener) {
                    listener.onAnimationCancel(animator);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if(null != listener) {
                    listener.onAnimationRepeat(animator);
                }
            }
        });
        return valueAnimator;
    }

    /**
     * Returns a new two-element array holding the view's position on screen in pixels, with x at
     * index 0 and y at index 1.
     */
    public int[] getScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != animatorSet) {
            animatorSet.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != animatorSet) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(AppLockPermissionActivity.APP_LOCK_REQUEST_CODE ==  requestCode) {
            if(AppUtils.isAppLockAvailable()) {
                AppUtils.launchAppLockPage(this);
                finishAndOpenMain(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels before nulling so that no pending animator callback outlives the activity, then
        // unregisters to match the guarded register in onCreate.
        super.onDestroy();
        if(null != animatorSet) {
            animatorSet.cancel();
        }
        animatorSet = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread. Only an event whose dismissed field is
     * false closes the guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(VisibilityEvent event) {
        if (!event.dismissed) {
            finishAndOpenMain(true);
        }
    }
}

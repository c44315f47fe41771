/*
 * Shows a screen that closes itself at the first touch, or when a FinishOverlayEvent or
 * DismissOverlayEvent arrives. onCreate registers with the default EventBus and routes every touch
 * on the window's decor view into a GestureDetector whose callbacks call finish. Because onDown
 * already finishes, the first touch closes the screen, and the other callbacks only repeat the
 * call. onDestroy unregisters from the bus and drops the detector.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.event.bus.DismissOverlayEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.event.bus.FinishOverlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一点就关
 * */
public class K extends Activity {
    // 声明一个手势检测器
    public GestureDetector gestureDetector;

    // 实现手势监听器接口
    public GestureDetector.OnGestureListener gestureListener =
            new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent motionEvent) {
                    // Every callback wraps finish in a try with an empty catch, so an exception
                    // from finish is dropped and the gesture goes on.
                    try {
                        // 当按下屏幕时被调用，关闭当前 Activity
                        finish();
                    } catch (Exception e) {

                    }
                    // The return value does not change which events the detector sees, since the
                    // touch listener feeds it every event.
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent motionEvent) {
                    try {
                        // 当用户按下并持续一段时间但未移动时被调用，关闭当前 Activity
                        finish();
                    } catch (Exception e) {

                    }
                }


                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    try {
                        // 当用户轻触屏幕时被调用，关闭当前 Activity
                        finish();
                    } catch (Exception e) {

                    }
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    // 当用户在屏幕上滑动时被调用，不做任何操作，仅关闭当前 Activity
                    try {
                        finish();
                    } catch (Exception e) {

                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {
                    // 当用户长按屏幕时被调用，关闭当前 Activity
                    try {
                        finish();
                    } catch (Exception e) {

                    }
                }

                @Override
                public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    try {
                        // 判断用户是否向右滑动
                        if (motionEvent1.getX() - motionEvent.getX() > 0 && Math.abs(v) > 4.0f) {
                            try {
                                // 关闭当前 Activity
                                finish();
                            } catch (Exception e) {

                            }
                        }
                    } catch (Exception e) {

                    } finally {
                        // 当用户快速滑动屏幕时被调用，关闭当前 Activity
                        try {
                            finish();
                        } catch (Exception e) {

                        }
                    }
                    return false;
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 初始化手势检测器
        gestureDetector = new GestureDetector(this, gestureListener);

        final View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 将触摸事件传递给手势检测器
                gestureDetector.onTouchEvent(event);
                // Returning true consumes each event, so the decor view keeps receiving the rest
                // of the gesture whatever the detector does.
                return true;
            }
        };

        //给当前Activity的rootview注册触摸事件监听
        View rootView = this.getWindow().getDecorView();
        rootView.setOnTouchListener(touchListener);
    }
    /**
     * MAIN_ORDERED delivers on the main thread and queues the call, so finish runs on the UI
     * thread even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(FinishOverlayEvent event) {
        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(DismissOverlayEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus holds references to registered subscribers, so this releases the destroyed
        // activity. The guard skips the call when it is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        gestureDetector = null;
    }
}

package ad.view;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ads.concurrent.MainTaskScheduler;

/**
 * A refresh happens only when the container is shown, at least half of its area is on screen,
 * every ancestor is VISIBLE and no later sibling at any level overlaps it. Otherwise the run is
 * skipped and not counted.
 */
public class RefreshTask implements Runnable {
        public final AdLoader owner;
        public RefreshTask(AdLoader adLoader) {
            this.owner = adLoader;
        }

        @Override
        public void run() {
            boolean success = true;
            if (owner.container != null) {
                if (!owner.container.isShown()) {
                    success = false;
                }
                if (success) {
                    View view = owner.container;
                    Rect rect = new Rect(); //Rect containing top/bottom/left/right of the view relative to screen
                    success = view.getGlobalVisibleRect(rect);
                    int visibleHeight = rect.bottom - rect.top;
                    int visibleWidth = rect.right - rect.left;
                    int viewHeight = view.getMeasuredHeight();
                    int viewWidth = view.getMeasuredWidth();
                    // Integer math: a 320x100 view needs at least 16000 visible px², so 320x60
                    // (19200) passes and 320x40 (12800) fails.
                    boolean halfVisible = visibleWidth * visibleHeight >= viewWidth * viewHeight / 2;
                    if (!success || !halfVisible) {
                        success = false;
                    }
                    if (success) {
                        View lastCheckedView = view;//this is the child view
                        while (lastCheckedView.getParent() instanceof ViewGroup ) {//while the parent exists and is viewgroup
                            ViewGroup parentView = (ViewGroup) lastCheckedView.getParent();
                            if (parentView.getVisibility() != View.VISIBLE) {
                                success = false;  //the parents visibility is not visible
                                break;
                            }
                            int start = 0;
                            // If the child is not found, start equals the child count and no
                            // sibling is checked.
                            while (start < parentView.getChildCount() && parentView.getChildAt(start) != lastCheckedView) {
                                start++;
                            }
                            int i = start;
                            boolean covered = false;
                            // Only siblings after the current child are tested, because those are
                            // drawn over it.
                            while (++i < parentView.getChildCount()) {
                                Rect viewRect = new Rect();//x--->  x+width, y---> y+height
                                // The rectangle is always the ad container's own, even at higher
                                // ancestor levels.
                                view.getGlobalVisibleRect(viewRect);
                                View otherView = parentView.getChildAt(i); // check all other views on the same layer with index higher than the current one
                                Rect otherViewRect = new Rect();
                                otherView.getGlobalVisibleRect(otherViewRect);
                                // Any overlap at all, even a single pixel, counts as covered.
                                if (Rect.intersects(viewRect, otherViewRect) && otherView.getVisibility() == View.VISIBLE) {
                                    covered = true;
                                    break;
                                }
                            }
                            if (covered) {
                                success = false;
                                break;
                            }
                            lastCheckedView = parentView;
                        }
                    }
                }
            } else {
                success = false;
            }

            boolean autoRefresh = false;
            if (success) {
                // refreshConfig is non-null here because load() creates this task only when a
                // config exists.
                autoRefresh = owner.refreshCount < owner.refreshConfig.count;
            }
            if (autoRefresh) {
                owner.refreshCount++;
                Log.d(owner.logTag, new StringBuilder("Refresh: count = ")
                        .append(owner.refreshCount).toString());
                owner.load(true);
            } else if (owner.refreshCount >= owner.refreshConfig.count) {
                Log.d(owner.logTag, "Stop Auto Refresh job");
                MainTaskScheduler.cancel(owner.refreshTask);
                owner.refreshTask = null;
            } else {
                Log.d(owner.logTag, "Skip Refresh for view invisible");
            }
            // The next run is posted while this task is still the owner's live refresh task.
            if (owner.refreshTask == this && !owner.destroyed) {
                MainTaskScheduler.postDelayed(owner.refreshConfig.interval * 1000L, this);
            }
        }
    };

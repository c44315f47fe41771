package app.ui.callback;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks all do nothing; subclasses override the ones they need.
 */
public abstract class AnimationEndAdapter extends AnimatorListenerAdapter {
}

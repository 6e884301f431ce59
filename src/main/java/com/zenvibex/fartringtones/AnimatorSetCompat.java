/*
 * Groups ViewPropertyAnimatorCompat animators so they share one duration, interpolator and
 * listener, and start together. The shared animatorListener turns their many callbacks into one
 * start and one end. The started flag gates the set: addAnimator and the set methods change
 * nothing once it is true. start runs once until the last end, cancel or resetState clears it.
 * Configure first, then call start.
 */
package com.zenvibex.fartringtones;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;

/**
 * Runs a group of ViewPropertyAnimatorCompat animators at once and reports a single start and a single end
 * to its listener.
 */
public class AnimatorSetCompat {

    /**
     * A negative value means each animator keeps its own duration; start applies only values of
     * zero or more.
     */
    public long duration = -1;
    public Interpolator interpolator;
    public boolean started;
    public ViewPropertyAnimatorListener listener;
    public final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();

    /**
     * Delays next by previous's duration at call time, so 300 ms on previous gives next a 300 ms
     * delay. A duration applied later by start does not change that delay. Unlike addAnimator,
     * this adds even after start.
     */
    public AnimatorSetCompat playSequentially(ViewPropertyAnimatorCompat previous, ViewPropertyAnimatorCompat next) {
        animators.add(previous);
        next.setStartDelay(previous.getDuration());
        animators.add(next);
        return this;
    }

    public AnimatorSetCompat addAnimator(ViewPropertyAnimatorCompat animatorCompat) {
        if (!started) {
            animators.add(animatorCompat);
        }
        return this;
    }

    public void start() {
        if (started) {
            return;
        }
        // Only shared settings that were set are applied. The internal adapter, not the caller's
        // listener, is attached so the group's start and end can be counted.
        for (ViewPropertyAnimatorCompat animatorCompat : animators) {
            if (duration >= 0) {
                animatorCompat.setDuration(duration);
            }
            if (interpolator != null) {
                animatorCompat.setInterpolator(interpolator);
            }
            if (listener != null) {
                animatorCompat.setListener(animatorListener);
            }
            animatorCompat.start();
        }
        started = true;
    }

    public void resetState() {
        started = false;
    }

    public void cancel() {
        if (!started) {
            return;
        }

        for (ViewPropertyAnimatorCompat animatorCompat : animators) {
            animatorCompat.cancel();
        }
        // Clearing started lets the set be configured and started again.
        started = false;
    }

    public AnimatorSetCompat setDuration(long duration) {
        if (!started) {
            this.duration = duration;
        }
        return this;
    }

    public AnimatorSetCompat setInterpolator(Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public AnimatorSetCompat setListener(ViewPropertyAnimatorListener listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }

    public final ViewPropertyAnimatorListenerAdapter animatorListener = new ViewPropertyAnimatorListenerAdapter() {
        // Counts end callbacks from all animators in the set.
        public int endedCount = 0;
        // Set by the first start so later starts are not reported again.
        public boolean startReported = false;

        // Runs after the group end, so the set can be started again with fresh counters.
        public void reset() {
            endedCount = 0;
            startReported = false;
            resetState();
        }

        @Override
        public void onAnimationStart(View view) {
            if (startReported) {
                return;
            }
            startReported = true;
            if (AnimatorSetCompat.this.listener != null) {
                // Passes null as the view because the event stands for the whole group, not one
                // view.
                AnimatorSetCompat.this.listener.onAnimationStart(null);
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            // With three animators the third end makes endedCount 3, equal to animators.size(), so
            // the caller hears one end and the set resets.
            if (++endedCount == animators.size()) {
                if (AnimatorSetCompat.this.listener != null) {
                    AnimatorSetCompat.this.listener.onAnimationEnd(null);
                }
                reset();
            }
        }
    };
}

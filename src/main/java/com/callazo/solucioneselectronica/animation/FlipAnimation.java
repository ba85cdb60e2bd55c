/*
 * Replays a flip animator on a cart-count TextView each time its text changes. The constructor
 * loads the animator set, targets it at the view and registers a text watcher. Before a change,
 * the watcher schedules an end of any running flip 1200 ms later. After the change, it restarts
 * the flip from the beginning and cancels one still in progress.
 */
package com.callazo.solucioneselectronica.animation;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.callazo.solucioneselectronica.R;

public class FlipAnimation {
    private AnimatorSet mAnimatorSet;

    public FlipAnimation(TextView tvCartCount){
        // With a null view nothing is loaded or registered, so the object does nothing.
        if (tvCartCount == null){
            return;
        }
        mAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(tvCartCount.getContext(), R.animator.flip_animation);
        mAnimatorSet.setTarget(tvCartCount);
        tvCartCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                stopAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                startAnimation();
            }
        });
    }

    private void stopAnimation() {
        // The no-argument Handler posts to the looper of the thread that runs the watcher, which
        // is normally the UI thread.
        new Handler().postDelayed(()->{
            if (mAnimatorSet != null && (mAnimatorSet.isRunning() || mAnimatorSet.isStarted())) {
                mAnimatorSet.end();
            }
        },1200);
    }

    private void startAnimation() {
        if (mAnimatorSet != null) {
            if (mAnimatorSet.isRunning() || mAnimatorSet.isStarted()) {
                mAnimatorSet.cancel();
            }
            mAnimatorSet.start();

        }
    }

}

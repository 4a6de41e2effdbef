/*
 * Implements both the view Animation listener and the Animator listener with empty bodies, so a
 * subclass can override only the callbacks it needs for either animation system.
 */
package cn.belreren.etao.utils;

import android.animation.Animator;
import android.view.animation.Animation;

public class EmptyAnimatorListener implements Animation.AnimationListener, Animator
        .AnimatorListener {


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}

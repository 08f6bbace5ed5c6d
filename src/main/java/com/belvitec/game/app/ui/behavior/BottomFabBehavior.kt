/*
 * Slides a view off the bottom of a CoordinatorLayout when nested vertical content scrolls with
 * non-negative dy, and slides it back when dy is negative. onStartNestedScroll measures the
 * off-screen distance and onNestedPreScroll picks hide or show. Both animations share isAnimating,
 * so no new one starts while one runs. Hide leaves the view INVISIBLE at its end and show makes it
 * VISIBLE at its start, so the visibility checks follow the last direction.
 */
package com.belvitec.game.app.ui.behavior

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import v0.b

class BottomFabBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Set true by each animation's start callback and false by its end callback, which keeps
     * onNestedPreScroll from starting another animation.
     */
    var isAnimating = false
    /**
     * Translation that moves the view's top to the parent's bottom edge; it is measured only while
     * it is still 0.
     */
    var hiddenOffset = 0f

    companion object {
        val interpolator: Interpolator = b()
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        // A dy of 0 counts as upward and also hides. Each branch needs the opposite visibility, so
        // repeated events in one direction start the animation only once.
        if (dy >= 0 && !isAnimating && child.visibility == View.VISIBLE) {
            //向上滑
            hide(child)
        } else if (dy < 0 && !isAnimating && child.visibility == View.INVISIBLE) {
            //向下滑
            show(child)
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int
    ): Boolean {
        // 计算隐藏偏移
        if (child.visibility == View.VISIBLE && hiddenOffset == 0f) {
            // Example: a parent height of 1920 and a child y of 1760 give 160, which pushes the
            // child fully below the bottom.
            hiddenOffset = coordinatorLayout.height - child.y
        }
        // Only vertical nested scrolls are accepted, so horizontal ones never reach
        // onNestedPreScroll.
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    fun hide(child: View) {
        child.animate()
            .translationY(hiddenOffset)
            .setInterpolator(interpolator)
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    isAnimating = true
                }


                override fun onAnimationEnd(animator: Animator) {
                    child.visibility = View.INVISIBLE
                    isAnimating = false
                }

                /**
                 * cancel（）调用后，会调用[Animator.AnimatorListener.onAnimationCancel],
                 * 然后调用[Animator.AnimatorListener.onAnimationEnd]
                 */
                override fun onAnimationCancel(animator: Animator) {
                    // 动画取消时也恢复显示
                    show(child)
                }

                override fun onAnimationRepeat(animator: Animator) {}
            })
            .start()
    }

    fun show(view: View) {
        val listener = ShowAnimatorListener(view, this)
        view.animate()
            .translationY(0f)
            .setInterpolator(interpolator)
            .setDuration(200)
            .setListener(listener)
            .start()
    }

    /**
     * Makes the view visible as the slide-in starts, so the motion can be seen, and sends it back
     * down through hide if the animation is cancelled.
     */
    class ShowAnimatorListener(
        val view: View,
        val behavior: BottomFabBehavior
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
            behavior.isAnimating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            behavior.isAnimating = false
        }

        override fun onAnimationCancel(animation: Animator) {
            behavior.hide(view)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
}

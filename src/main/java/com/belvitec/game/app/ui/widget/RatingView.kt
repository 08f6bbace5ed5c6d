/*
 * Shows a score as five star images, where each star is worth two points and an odd score adds a
 * half star. The stars are created once in init, and refreshStars repaints them from score.
 * setScore, the XML attributes and touch input all change that score. With touch scoring on, a
 * press or drag sets the score from the touch's horizontal position relative to the width recorded
 * in onLayout.
 */
package com.belvitec.game.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import com.belvitec.game.app.R
import ext.dp2px

class RatingView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context, attrs, 0
) {

    private val STAR_COUNT = 5
    private val defaultStarSize = 18.dp2px()
    private var starSize: Int = defaultStarSize
    private var score: Int = 0
    private var touchToScore = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    /**
     * Zero until the first layout pass, and updateScoreFromX divides by it.
     */
    private var viewWidth = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        if (attrs != null) {
            val type = context.obtainStyledAttributes(attrs, R.styleable.RatingView)
            starSize = type.getDimension(
                R.styleable.RatingView_rating_star_size,
                defaultStarSize.toFloat()
            ).toInt()
            // Unlike setScore, the XML score is not clamped. For values above 10, refreshStars
            // still draws at most five full stars.
            score = type.getInt(R.styleable.RatingView_rating_score, 0)
            touchToScore = type.getBoolean(R.styleable.RatingView_rating_touch_to_score, false)
            type.recycle()
        }
        for (i in 0 until STAR_COUNT) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.game_icon_star_empty)
            // Every star gets the same square size, defaulting to 18dp, with 1dp margins on each
            // side.
            val lp = LayoutParams(starSize, starSize)
            lp.leftMargin = 1.dp2px()
            lp.rightMargin = 1.dp2px()
            addView(imageView, lp)
        }
        refreshStars()
    }

    fun getCurrentScore() = score

    protected fun updateScoreFromX(x: Float) {
        // Maps x across the width onto 0..10 and truncates. With a 200 px width, x = 130 gives
        // 6.5, so the score is 6 and three full stars show. Past the right edge gives 10, and a
        // negative x gives 0.
        var rawScore = x * 10 / viewWidth
        val target = if (rawScore >= 10f) {
            10
        } else if (rawScore <= 0) {
            0
        } else {
            rawScore.toInt()
        }
        score = target
        refreshStars()
    }

    protected fun refreshStars() {
        // Example: score 7 gives 3 whole and 1 half, so stars 0 to 2 are full, star 3 is half and
        // star 4 is empty.
        val wholeStarCount = score / 2
        val halfStarCount = score % 2
        var filledStars = if (wholeStarCount > STAR_COUNT) STAR_COUNT else wholeStarCount
        for (i in 0 until filledStars) {
            (getChildAt(i) as ImageView).setImageResource(R.drawable.game_icon_star_entire)
        }
        // The half star is skipped when five full stars are already drawn.
        if (halfStarCount > 0 && filledStars < STAR_COUNT) {
            (getChildAt(filledStars) as ImageView).setImageResource(R.drawable.game_icon_star_half)
        }
        // Counting the half star here keeps the final loop from overwriting it.
        filledStars += halfStarCount
        for (i in filledStars until STAR_COUNT) {
            (getChildAt(i) as ImageView).setImageResource(R.drawable.game_icon_star_empty)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        viewWidth = r - l
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When touch scoring is off, events get the default LinearLayout handling.
        return if (touchToScore) {
            val action = event?.action
            // ACTION_DOWN always rescores, but ACTION_MOVE does so only once the finger has moved
            // more than touchSlop from the last recorded x. Returning true keeps the rest of the
            // gesture coming here.
            if (event != null && (action == MotionEvent.ACTION_DOWN ||
                        action == MotionEvent.ACTION_MOVE && Math.abs(event.x - lastX) > touchSlop)
            ) {
                lastX = event.x
                updateScoreFromX(lastX)
            }
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    fun setScore(score: Int) {
        // Values outside 0..10 are clamped, so 12 becomes 10 and -1 becomes 0.
        this@RatingView.score = if (score >= 10) {
            10
        } else if (score <= 0) {
            0
        } else {
            score
        }
        refreshStars()
    }
}

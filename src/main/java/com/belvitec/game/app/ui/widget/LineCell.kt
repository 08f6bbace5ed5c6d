/*
 * Draws one labelled row with a name, an optional secondary text and an arrow. The constructor
 * inflates the row, reads the LineCell XML attributes on top of the field defaults and applies
 * them. setSubName can later replace the secondary text, and it re-runs the same visibility logic.
 */
package com.belvitec.game.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.LineCellBinding
import com.belvitec.game.app.R

class LineCell(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Assigned only in init, so it is set before refreshSubName can run.
     */
    private lateinit var viewBinding: LineCellBinding
    protected var name: String? = null
    protected var primaryTextColor = Color.parseColor("#333333")
    private var subName: String? = null
    protected var subTextColor = Color.parseColor("#666666")

    init {
        // Inflated with no parent and then added as the single child, so this FrameLayout wraps
        // the inflated RelativeLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.game_line_cell_layout, null, false)
        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )
        viewBinding = LineCellBinding(
            view as RelativeLayout,
            requireChild<ImageView>(R.id.iv_arrow),
            requireChild<TextView>(R.id.tv_name),
            requireChild<TextView>(R.id.tv_sub)
        )
        addView(view)
        if (attrs != null) {
            // Missing text attributes give null, and missing colours fall back to the field
            // defaults.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineCell)
            name = typedArray.getString(R.styleable.LineCell_lineNameText)
            primaryTextColor =
                typedArray.getColor(R.styleable.LineCell_lineNameColor, primaryTextColor)
            subName = typedArray.getString(R.styleable.LineCell_lineSubText)
            subTextColor = typedArray.getColor(R.styleable.LineCell_lineSubTextColor, subTextColor)
            typedArray.recycle()
        }
        viewBinding.name.text = name ?: ""
        viewBinding.name.setTextColor(primaryTextColor)
        refreshSubName()
    }


    /**
     * A null subName hides the secondary text. Any non-null value, even an empty string, shows it
     * in subTextColor.
     */
    protected fun refreshSubName() {
        if (subName == null) {
            viewBinding.sub.visibility = View.GONE
        } else {
            viewBinding.sub.visibility = View.VISIBLE
            viewBinding.sub.text = subName ?: ""
            viewBinding.sub.setTextColor(subTextColor)
        }
    }

    /**
     * Passing null hides the secondary text again.
     */
    fun setSubName(name: String?) {
        subName = name
        refreshSubName()
    }
}

/*
 * Lays out a horizontal row of text tags, with one TextView per tag. setTags replaces the stored
 * list and then matches the child views to it: it reuses existing views, removes extras and
 * appends new ones. New views are styled with the background and text colour read from XML in
 * init.
 */
package com.belvitec.game.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.belvitec.game.app.R
import ext.dp2px

class TagView(context: Context, attrs: AttributeSet?) :
    LinearLayout(
        context, attrs, 0
    ) {

    protected val tags = mutableListOf<String>()
    private var tagBackgroundRes = R.drawable.game_tag_item_bg
    private var tagTextColor = resources.getColor(R.color.common_tag_item_text_color)

    init {
        orientation = HORIZONTAL
        if (attrs != null) {
            val type = context.obtainStyledAttributes(attrs, R.styleable.TagView)
            tagBackgroundRes = type.getResourceId(
                R.styleable.TagView_tag_background,
                R.drawable.game_tag_item_bg
            )
            tagTextColor = type.getColor(
                R.styleable.TagView_tag_text_color,
                resources.getColor(R.color.common_tag_item_text_color)
            )
            type.recycle()
        }
    }

    fun setTags(newTags: List<String>) {
        tags.clear()
        tags.addAll(newTags)
        // Extras are removed from the front. With five children and three tags, the first two go
        // and the last three are relabelled.
        val surplusCount = childCount - tags.size
        if (surplusCount > 0) {
            removeViews(0, surplusCount)
        }
        for (i in tags.indices) {
            // Children before index i already exist, so a view is created only when i reaches the
            // end. Two children and four tags create views for indices 2 and 3.
            if (i == childCount) {
                val textItem = TextView(context)
                textItem.setBackgroundResource(tagBackgroundRes)
                textItem.setTextColor(tagTextColor)
                textItem.setTextSize(11f)
                // New tags get 11sp text, 4dp side and 1dp vertical padding, and a 6dp right
                // margin.
                val px = 4.dp2px()
                textItem.setPadding(
                    px, 1.dp2px(), 4.dp2px(), 1.dp2px()
                )
                val lp = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                lp.rightMargin = 6.dp2px()
                addView(textItem, lp)
            }
            (getChildAt(i) as? TextView)?.text = tags[i]
        }
    }
}

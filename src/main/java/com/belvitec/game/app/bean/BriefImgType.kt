/*
 * Maps an integer code to a horizontal or vertical image layout.
 */
package com.belvitec.game.app.bean

enum class BriefImgType(val value: Int) {
    HORIZONTAL(0),
    VERTICAL(1);

    companion object {
        @JvmStatic
        fun from(value: Int): BriefImgType {
            // Any code other than 1 gives HORIZONTAL, so from(5) returns HORIZONTAL.
            return when (value) {
                0 -> HORIZONTAL
                1 -> VERTICAL
                else -> HORIZONTAL
            }
        }
    }


}

/*
 * Wraps a list of classify items; the list has no default.
 */
package com.belvitec.game.app.bean

data class FindClassifyBean(val list: List<FindClassifyItemBean>)

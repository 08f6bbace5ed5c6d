/*
 * Wraps a mutable list of gift entries in one object.
 */
package com.belvitec.game.app.bean

data class MyGiftBean(val list: MutableList<MyGiftItemBean>)

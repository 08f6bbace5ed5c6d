package com.belvitec.game.app.bean

/**
 * 游币流水
 * */
data class MyCoinBillBean(
    val list: MutableList<MyCoinBillItemBean>
)

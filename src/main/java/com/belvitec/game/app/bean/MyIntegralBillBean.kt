package com.belvitec.game.app.bean

/**
 * 积分流水
 * */
data class MyIntegralBillBean(
        val list: MutableList<MyIntegralBillItemBean>
)

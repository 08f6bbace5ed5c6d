package com.belvitec.game.app.bean

/**
 * 游币流水
 * */
data class MyCoinBillItemBean(
        val time: String = "",//时间
        val value: Double = 0.0,//金额
        val describe: String = ""//描述
)

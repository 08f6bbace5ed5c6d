package com.belvitec.game.app.bean

/**
 * 我的游币
 * */
data class MyCoinBean(
    val coin: String = "",//游币
    val welfareCoin: String = "",//福利币
    val sumCoin: String = "",//总数
    val prohibitGame: MutableList<String>// 禁用福利币游戏数据
)

package com.belvitec.game.app.bean

import app.json.JsonName

data class MyCouponItemBean(
        val money: String,//优惠金额
        @JsonName(name = "condition_money") val conditionMoney: String,//满XX元可用
        @JsonName(name = "game_str") val gameStr: String,//XX游戏
        @JsonName(name = "user_str") val userStr: String,//可用用户
        @JsonName(name = "time") val time: String,//时间
        @JsonName(name = "state") val state: Int//状态
)

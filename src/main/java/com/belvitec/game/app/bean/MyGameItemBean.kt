/*
 * Holds one game's id, name, icon and online time, all as strings.
 */
package com.belvitec.game.app.bean

data class MyGameItemBean(val id: String,
                          val name: String,
                          val icon: String,
                          val online_time: String)

/*
 * Holds one gift entry as five string fields, none with a default.
 */
package com.belvitec.game.app.bean

data class MyGiftItemBean(val icon: String,
                          val code: String,
                          val name: String,
                          val only: String,
                          val time: String)

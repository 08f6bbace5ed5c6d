/*
 * Records whether an ID check found the identity real and adult.
 */
package com.belvitec.game.base.bean

data class IdCardBean(var isReal: Boolean,
        var isAdult: Boolean)

/*
 * Carries only the adult flag from an ID card check.
 */
package com.belvitec.game.base.bean

data class IdCardResultBean(var isAdult: Boolean)

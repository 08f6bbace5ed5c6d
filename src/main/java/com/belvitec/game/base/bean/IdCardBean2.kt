package com.belvitec.game.base.bean

/**
 * Carries only isAdult; unlike IdCardBean it has no isReal flag.
 */
data class IdCardBean2(var isAdult: Boolean)

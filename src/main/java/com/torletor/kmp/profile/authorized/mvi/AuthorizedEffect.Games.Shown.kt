package com.torletor.kmp.profile.authorized.mvi

import java.util.ArrayList

/**
 * Star-projected list: elements are untyped here, and equality compares them element-wise.
 */
internal data class `AuthorizedEffect$Games$Shown`(val games: ArrayList<*>) : AuthorizedEffect {
    override fun toString(): String = "Shown(games=$games)"
}

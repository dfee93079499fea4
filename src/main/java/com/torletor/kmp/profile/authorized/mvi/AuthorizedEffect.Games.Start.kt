package com.torletor.kmp.profile.authorized.mvi

/**
 * Index is not range-checked here; any Int, negatives included, is accepted.
 */
internal data class `AuthorizedEffect$Games$Start`(val index: Int) : AuthorizedEffect {
    override fun toString(): String = "Start(index=$index)"
}

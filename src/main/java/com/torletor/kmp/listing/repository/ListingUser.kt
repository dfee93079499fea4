/*
 * Holds the adult flag in a state flow, so collectors see each update.
 */
package com.torletor.kmp.listing.repository

import kotlinx.coroutines.flow.MutableStateFlow

class ListingUser(adult: Boolean) {

    val adultState = MutableStateFlow<Boolean>(adult)

    fun updateAdult(adult: Boolean) {
        adultState.value = adult
    }
}

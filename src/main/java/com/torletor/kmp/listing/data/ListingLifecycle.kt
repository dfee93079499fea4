/*
 * Listing lifecycle stages whose weights mirror each other: PAUSED shares STARTED's 2, STOPPED
 * shares CREATED's 1, DESTROYED shares NOT_CREATED's 0.
 */
package com.torletor.kmp.listing.data

enum class ListingLifecycle(val weight: Int) {
    NOT_CREATED(0),
    CREATED(1),
    STARTED(2),
    RESUMED(3),
    PAUSED(2),
    STOPPED(1),
    DESTROYED(0),
}

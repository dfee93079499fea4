package com.torletor.platform.user

/**
 * Store a network attribute of user for
 * send that to Adjust Tracker.
 *
 */
interface AdjustNetworkAttributeRepository {
    /**
     * Holds a single non-null value; each write replaces the previous one.
     */
    var attribute: String
}

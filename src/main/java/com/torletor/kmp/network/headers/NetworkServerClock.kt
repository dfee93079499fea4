/*
 * Callback fed server date strings so implementations can track clock skew.
 */
package com.torletor.kmp.network.headers

interface NetworkServerClock {
    fun onServerDate(date: String)
}

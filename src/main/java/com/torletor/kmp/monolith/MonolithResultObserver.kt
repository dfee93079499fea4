/*
 * Receives each resolved MonolithResult through a single callback.
 */
package com.torletor.kmp.monolith

public fun interface MonolithResultObserver {
    public fun onMonolithResult(result: MonolithResult)
}

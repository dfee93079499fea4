/*
 * Ignores its String and its Boolean argument, so calling it has no effect.
 */
package com.torletor.platform.catalog.listing

internal class NoOpStringBoolean : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        // Do nothing
    }
}

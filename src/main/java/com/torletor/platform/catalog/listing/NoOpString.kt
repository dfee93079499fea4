/*
 * Ignores its String argument, so calling it has no effect at all.
 */
package com.torletor.platform.catalog.listing

internal class NoOpString : (String) -> Unit {
    override fun invoke(p1: String) {
        // Do nothing
    }
}

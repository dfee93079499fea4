/*
 * Ignores both its Int and its String argument, so invoking it has no effect.
 */
package com.torletor.platform.catalog.listing

internal class NoOpIntString : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        // Do nothing
    }
}

package com.torletor.platform.catalog.listing

/**
 * Swallows any String passed to it, with no side effect of any kind.
 */
internal class NoOpStringSink : (String) -> Unit {
    override fun invoke(p1: String) {
        // Do nothing
    }
}

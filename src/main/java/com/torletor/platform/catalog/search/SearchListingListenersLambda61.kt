/*
 * Accepts a string and ignores it, so it produces no effect or state change.
 */
package com.torletor.platform.catalog.search

class SearchListingListenersLambda61 : Function1<String, Unit> {
    override fun invoke(it: String) {
        // No-op listener.
    }
}

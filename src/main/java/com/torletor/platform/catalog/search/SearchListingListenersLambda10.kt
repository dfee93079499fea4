/*
 * A String callback that ignores its argument and does nothing.
 */
package com.torletor.platform.catalog.search

class SearchListingListenersLambda10 : Function1<String, Unit> {
    override fun invoke(it: String): Unit = Unit
}

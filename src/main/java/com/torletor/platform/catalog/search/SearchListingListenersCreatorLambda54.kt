/*
 * A String callback with an empty body, so calling it has no effect.
 */
package com.torletor.platform.catalog.search

internal class SearchListingListenersCreatorLambda54 : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String) {
    }
}

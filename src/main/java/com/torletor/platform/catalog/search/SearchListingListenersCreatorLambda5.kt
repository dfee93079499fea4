/*
 * A String callback with an empty body, so each call does nothing.
 */
package com.torletor.platform.catalog.search

internal class SearchListingListenersCreatorLambda5 : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String) {
    }
}

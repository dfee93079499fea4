/*
 * A single String callback with an empty body, so every call does nothing.
 */
package com.torletor.platform.catalog.search

internal class SearchListingListenersCreatorLambda34 : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String) {
    }
}

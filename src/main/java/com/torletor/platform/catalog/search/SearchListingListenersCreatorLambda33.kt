/*
 * An Int and String callback with an empty body, so calling it has no effect.
 */
package com.torletor.platform.catalog.search

internal class SearchListingListenersCreatorLambda33 : kotlin.jvm.functions.Function2<kotlin.Int, kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.Int, p2: kotlin.String) {
    }
}

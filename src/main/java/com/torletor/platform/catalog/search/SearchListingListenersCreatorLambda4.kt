/*
 * An Int and String callback with an empty body, so calls have no effect.
 */
package com.torletor.platform.catalog.search

internal class SearchListingListenersCreatorLambda4 : kotlin.jvm.functions.Function2<kotlin.Int, kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.Int, p2: kotlin.String) {
    }
}

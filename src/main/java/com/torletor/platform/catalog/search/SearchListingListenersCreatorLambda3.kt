/*
 * Supplies a two-argument String and Boolean callback with an empty body, so every call does
 * nothing.
 */
package com.torletor.platform.catalog.search

internal class SearchListingListenersCreatorLambda3 : kotlin.jvm.functions.Function2<kotlin.String, kotlin.Boolean, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String, p2: kotlin.Boolean) {
    }
}

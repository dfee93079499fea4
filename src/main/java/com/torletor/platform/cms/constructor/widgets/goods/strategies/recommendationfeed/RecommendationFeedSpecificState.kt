/*
 * Holds immutable per-widget state: a map from string keys to boolean flags, empty by default,
 * with value-based equals, hashCode and toString, so states with equal maps compare equal.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

class RecommendationFeedSpecificState(
    val visibleItemsState: Map<String, Boolean> = emptyMap()
) {

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is RecommendationFeedSpecificState &&
                visibleItemsState == other.visibleItemsState
    }

    override fun hashCode(): Int = visibleItemsState.hashCode()
    override fun toString(): String = "RecommendationFeedSpecificState(visibleItemsState=$visibleItemsState)"
}

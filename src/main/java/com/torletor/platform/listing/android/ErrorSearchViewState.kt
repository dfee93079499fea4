/*
 * Holds the state of a search error view. Hand-written equals, hashCode and toString give it value
 * semantics over all five fields.
 */
package com.torletor.platform.listing.android

class ErrorSearchViewState(
    val title: String,
    val isLoading: Boolean,
    val isPlaceholder: Boolean,
    val isClearFiltersEnabled: Boolean,
    val subTitle: String
) {
    /**
     * The identity check is a shortcut. Otherwise two instances are equal only when every field
     * matches.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ErrorSearchViewState -> false
        else ->
            (title == other.title &&
                    subTitle == other.subTitle &&
                    isLoading == other.isLoading &&
                    isPlaceholder == other.isPlaceholder &&
                    isClearFiltersEnabled == other.isClearFiltersEnabled)
    }

    /**
     * Fields are folded in the order title, subTitle, isLoading, isPlaceholder,
     * isClearFiltersEnabled, multiplying by 31 at each step, and Int overflow simply wraps.
     * Because it reads the same fields as equals, equal objects always get equal hashes.
     */
    override fun hashCode(): Int = title.hashCode()
        .times(31)
        .plus(subTitle.hashCode())
        .times(31)
        .plus(isLoading.hashCode())
        .times(31)
        .plus(isPlaceholder.hashCode())
        .times(31)
        .plus(isClearFiltersEnabled.hashCode())

    /**
     * subTitle is printed right after title, not in constructor order.
     */
    override fun toString() =
        "ErrorSearchViewState(" +
                "title=$title, subTitle=$subTitle, isLoading=$isLoading, isPlaceholder=$isPlaceholder, " +
                "isClearFiltersEnabled=$isClearFiltersEnabled" +
                ")"
}

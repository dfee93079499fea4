/*
 * Holds the four values that key the list-state launched effect, so a change in any one gives an
 * unequal params object. hashCode and toString are written by hand over the same four fields.
 */
package com.torletor.platform.listing.android

data class ListStateLaunchedEffectParams(
    val chipsLazyListIndex: Int,
    val bottomLoaderVisible: Boolean,
    val needScrollItemsToTop: Boolean,
    val isBottomFloatingButtonsVisible: Boolean
) {
    /**
     * Folds the fields with multiplier 31 in the order bottomLoaderVisible, needScrollItemsToTop,
     * isBottomFloatingButtonsVisible, chipsLazyListIndex, so it agrees with the generated equals
     * over all four.
     */
    override fun hashCode(): Int =
        ((bottomLoaderVisible.hashCode() * 31 + needScrollItemsToTop.hashCode()) * 31 +
            isBottomFloatingButtonsVisible.hashCode()) * 31 + chipsLazyListIndex.hashCode()

    override fun toString(): String =
        "ListStateLaunchedEffectParams(bottomLoaderVisible=$bottomLoaderVisible" +
            ", needScrollItemsToTop=$needScrollItemsToTop" +
            ", isBottomFloatingButtonsVisible=$isBottomFloatingButtonsVisible" +
            ", chipsLazyListIndex=$chipsLazyListIndex)"
}

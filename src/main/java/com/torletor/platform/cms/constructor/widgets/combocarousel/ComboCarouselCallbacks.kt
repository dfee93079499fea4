/*
 * Bundles the handlers the combo carousel UI calls for clicks, add and decrease actions, reaching
 * the end, retry and visible combos.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

internal data class ComboCarouselCallbacks(
    val onComboClick: (Long) -> Unit,
    val onShowAllClick: () -> Unit,
    val onAddToCartClick: (Long) -> Unit,
    val onDecreaseClick: (Long) -> Unit,
    val onScrolledToEnd: () -> Unit,
    val onRetryNextPage: () -> Unit,
    val onVisibleCombosChanged: (List<Long>) -> Unit,
)

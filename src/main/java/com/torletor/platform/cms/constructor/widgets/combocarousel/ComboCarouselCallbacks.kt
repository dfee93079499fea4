package com.torletor.platform.cms.constructor.widgets.combocarousel

/**
 * Data class equality compares these lambda instances by reference.
 */
internal data class ComboCarouselCallbacks(
    val onComboClick: OnComboClick,
    val onShowAllClick: () -> Unit,
    val onAddToCartClick: OnAddToCartClick,
    val onDecreaseClick: OnDecreaseClick,
    val onScrolledToEnd: () -> Unit,
    val onRetryNextPage: () -> Unit,
    val onVisibleCombosChanged: OnVisibleCombosChanged,
)

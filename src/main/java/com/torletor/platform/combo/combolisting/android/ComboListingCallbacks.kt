/*
 * Groups the combo listing screen's event handlers into one value, covering item actions, paging,
 * retries and visibility reporting.
 */
package com.torletor.platform.combo.combolisting.android

data class ComboListingCallbacks(
    val onBack: () -> Unit,
    val onComboClick: (Long) -> Unit,
    val onAddToCartClick: (Long) -> Unit,
    val onDecreaseClick: (Long) -> Unit,
    val onScrolledToEnd: () -> Unit,
    val onRetryStructure: () -> Unit,
    val onRetryFirstPage: () -> Unit,
    val onRetryNextPage: () -> Unit,
    val onVisibleCombosChanged: (List<Long>) -> Unit,
    val onSendVisibleItems: () -> Unit
)

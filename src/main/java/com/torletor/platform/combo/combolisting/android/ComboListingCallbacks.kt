package com.torletor.platform.combo.combolisting.android

/**
 * No handler takes arguments, so the caller must bind any item or page context when building this.
 */
data class ComboListingCallbacks(
    val onBack: () -> Unit,
    val onComboClick: () -> Unit,
    val onAddToCartClick: () -> Unit,
    val onDecreaseClick: () -> Unit,
    val onScrolledToEnd: () -> Unit,
    val onRetryStructure: () -> Unit,
    val onRetryFirstPage: () -> Unit,
    val onRetryNextPage: () -> Unit,
    val onVisibleCombosChanged: () -> Unit,
    val onSendVisibleItems: () -> Unit
)

/*
 * Groups two scroll callbacks; data-class equality compares both function values.
 */
package com.torletor.platform.listing.android

data class ListStateLaunchedEffectListeners(
    val onItemsScrolledToTopProgrammatically: () -> Unit,
    val onItemsScrolledToBottom: () -> Unit,
)

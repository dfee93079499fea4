/*
 * Pairs a pickup store with an optional label, an ARGB label color and a useGbColors flag.
 */
package com.torletor.platform.actionpreview.actionpreview

import com.torletor.kmp.receivemethod.data.PickupStore

data class PickupStoreRowViewState(
    val store: PickupStore,
    val label: String?,
    val labelColorArgb: Int?,
    val useGbColors: Boolean
)

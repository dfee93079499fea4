/*
 * Values the sheet renders; defaults describe a hidden sheet with no text.
 */
package com.torletor.platform.storeautodetection

data class StoreAutodetectionViewState(
    val isShow: Boolean = false,
    val addressShort: String = "",
    val marketType: String = "",
    val isConfirmLoading: Boolean = false,
)

/*
 * Error view data: title, subtitle, and whether loading is in progress.
 */
package com.torletor.platform.goods.common.viewstates

data class GoodsErrorViewState(
    val errorSubtitle: String,
    val errorTitle: String,
    val isLoading: Boolean
)

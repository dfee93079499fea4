/*
 * Holds what the cart finish screen draws: goods split into out-of-stock and in-stock lists,
 * display flags, the selected address tab, and optional ids and dialog type. The in-stock total
 * text is a composable lambda, so it can only be produced when called during composition.
 */
package com.torletor.platform.cart.finish

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

/**
 * The lists use ImmutableList so Compose can treat them as stable inputs.
 */
data class CartViewState(
    val isEmptyCartShowing: Boolean,
    val outOfStockGoods: ImmutableList<HorizontalProductPreviewData>,
    val inStockGoods: ImmutableList<HorizontalProductPreviewData>,
    val inStockTotalGoodsText: @Composable () -> AnnotatedString,
    val hasDetailsButton: Boolean,
    val visibleDialogType: CartFinishState.DialogType?,
    val isCommentShown: Boolean,
    val isCarcassShown: Boolean,
    val canNotDeleteGoodsId: String?,
    val currentDismissItemId: String,
    val isVisibleWarningToTakePassport: Boolean,
    val isVisibleOrderRegulatoryNotice: Boolean,
    val tabSelectedAddress: TabSelectedAddressViewState,
    val scrollToGoodsId: String?,
    val isOrderEdit: Boolean
)

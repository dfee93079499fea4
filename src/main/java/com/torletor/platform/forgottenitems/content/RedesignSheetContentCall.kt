/*
 * Captures every argument of ForgottenItemsRedesignSheetContent, so the sheet content can be
 * passed on as a plain function of a Composer and an Int. Unlike the overlay holder, it carries an
 * isLoading flag and no dismiss callback.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.forgottenitems.ForgottenItemsViewState
import com.torletor.platform.listing.android.ProductPreviewListeners

import kotlinx.collections.immutable.ImmutableList

/**
 * All fields are fixed at construction, so a change in loading state, selection or items needs a
 * new instance to reach the content.
 */
private class RedesignSheetContentCall(
    private val modifier: Modifier,
    private val isLoading: Boolean,
    private val viewState: ForgottenItemsViewState,
    private val hasOfflinePayment: Boolean,
    private val isOnline: Boolean,
    private val deliveryType: DeliveryType?,
    private val needsTwoVerticalPreviews: Boolean,
    private val forgottenItemsGridState: LazyGridState,
    private val forgottenItems: ImmutableList<Any>,
    private val itemsListeners: ProductPreviewListeners,
    private val selectedIds: Set<Any>,
    private val acquirePayment: () -> Unit,
    private val onPaymentAttemptError: () -> Unit,
    private val onPaymentFailed: () -> Unit,
    private val onPaymentAcquired: (Any?) -> Unit,

    ) : Function2<Composer, Int, Unit> {
    /**
     * The Composer and Int arguments are ignored. Fields are forwarded by name, so
     * onPaymentAttemptError and onPaymentFailed, declared in the opposite order to the overlay
     * holder, still reach the right parameters.
     */
    override fun invoke(p1: Composer, p2: Int) = ForgottenItemsRedesignSheetContent(
        modifier = modifier,
        isLoading = isLoading,
        viewState = viewState,
        hasOfflinePayment = hasOfflinePayment,
        isOnline = isOnline,
        deliveryType = deliveryType,
        needsTwoVerticalPreviews = needsTwoVerticalPreviews,
        forgottenItemsGridState = forgottenItemsGridState,
        forgottenItems = forgottenItems,
        itemsListeners = itemsListeners,
        selectedIds = selectedIds,
        acquirePayment = acquirePayment,
        onPaymentAttemptError = onPaymentAttemptError,
        onPaymentFailed = onPaymentFailed,
        onPaymentAcquired = onPaymentAcquired,
    )
}

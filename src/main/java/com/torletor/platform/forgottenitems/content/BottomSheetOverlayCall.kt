/*
 * Packages everything ForgottenItemsBottomSheetOverlay needs into one object, so the overlay can
 * be handed around as a plain function of a Composer and an Int. The constructor captures the view
 * state, the connectivity and delivery flags, the grid state and items, the selected ids and five
 * callbacks, and invoke then calls the overlay with exactly those values.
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
 * Fields are vals, so new values for the view state, items or selection need a new instance.
 */
private class BottomSheetOverlayCall(
    private val modifier: Modifier,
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
    private val onPaymentFailed: () -> Unit,
    private val onPaymentAttemptError: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onPaymentAcquired: (Any?) -> Unit,

    ) : Function2<Composer, Int, Unit> {
    /**
     * Both arguments are ignored, and every field is passed by name, so the order here does not
     * need to match the overlay's parameter list.
     */
    override fun invoke(p1: Composer, p2: Int) =
        ForgottenItemsBottomSheetOverlay(
            modifier = modifier,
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
            onPaymentFailed = onPaymentFailed,
            onPaymentAttemptError = onPaymentAttemptError,
            onDismiss = onDismiss,
            onPaymentAcquired = onPaymentAcquired,
        )

}

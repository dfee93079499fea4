/*
 * Central reducer of the order details screen: given an effect and the current state, it returns
 * the next state. Simple effects are handled by copying the state with changed flags. Whole effect
 * families, such as Address, NoProduct, Tips or LoadQrCode, are handed to their own reducer.
 * Effects that only start work elsewhere (navigation, side effects, receipt and status block
 * clicks, retry of the last failed effect) return the same state. Many branches share the pair
 * isBottomSheetShowing and bottomSheetDataState, so each sheet-opening effect sets both and the
 * latest one wins. A final else returns the state unchanged for any effect that no branch names.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.Address
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.AddressSuccessfullyChanged
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.Comment
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.DeliveryIntervals
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.EditOrderDialog
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LeaveOrderAtDoorError
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadOrderLookup
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadPaymentType
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadQrCode
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadTipsLayoutIds
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.Navigation
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.NoProduct
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.OnCommentToPickerClicked
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.OnSummaryClicked
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.RepeatLastFailedEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.RepeatOrder
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.SideEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.Support
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.Tips
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.WillBeSoon
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderdetails.mvi.OrderDetailsState.BottomSheetDataState
import com.torletor.platform.orderdetails.mvi.OrderDetailsState.SnackbarType

/**
 * Holds no fields; everything it uses comes in through the effect and the state it is given.
 */
object OrderDetailsReducer : (OrderDetailsEffect, OrderDetailsState) -> OrderDetailsState? {

    override fun invoke(effect: OrderDetailsEffect, state: OrderDetailsState): OrderDetailsState? = with(state) {
        // Branches such as Support.Show, Support.Hide, AddressSuccessfullyChanged and
        // LoadPaymentType.Start have no is, so they match by equality as single values, not by
        // type.
        when (effect) {
            is OrderDetailsEffect.Receipt.OnReceiptClicked, RepeatLastFailedEffect, is SideEffect, is Navigation,
            is OrderDetailsEffect.StatusBlock.OnBlockClicked ->
                state

            is OrderDetailsEffect.BottomSheet.State -> {
                // Showing the sheet keeps the current draft. Hiding it resets unsavedComment to
                // the order's buyer note, or to null when order is null, so unsaved edits are
                // dropped.
                val updatedComment = if (effect.isShow) {
                    commentState.copy(unsavedComment = commentState.unsavedComment)
                } else {
                    commentState.copy(unsavedComment = order?.orderBuyerNote)
                }

                // Only visibility follows the effect. bottomSheetDataState stays as it was, so
                // hiding does not change which sheet was last chosen.
                state.copy(isBottomSheetShowing = effect.isShow, commentState = updatedComment)
            }

            is OrderDetailsEffect.OrderHide.DialogState -> state.copy(isOrderHideDialogShowing = effect.isShow)
            is OrderDetailsEffect.OrderHide.HideOrder -> state.copy(isOrderHideDialogShowing = false, isTryingToHideOrder = true)
            is OrderDetailsEffect.OrderHide.OrderHideSuccess -> state.copy(isOrderHideDialogShowing = false, isTryingToHideOrder = false)
            is OrderDetailsEffect.OrderHide.OrderHideFailure -> state.copy(
                isOrderHideDialogShowing = false,
                isTryingToHideOrder = false,
                snackbarType = SnackbarType.OrderHide.Failure
            )

            is OrderDetailsEffect.StatusBlock.ClipboardCopySuccess -> state.copy(snackbarType = SnackbarType.StatusBlockClipboardCopy)
            is OrderDetailsEffect.Receipt.OpenReceiptsList -> state.copy(
                bottomSheetDataState = BottomSheetDataState.RECEIPT_LIST,
                isBottomSheetShowing = true
            )

            is OnSummaryClicked -> state.copy(
                bottomSheetDataState = if (effect.isOfflineSummary) {
                    // Example: isOfflineSummary true opens OFFLINE_SUMMARY and false opens
                    // SUMMARY; both make the sheet visible.
                    BottomSheetDataState.OFFLINE_SUMMARY
                } else {
                    BottomSheetDataState.SUMMARY
                },
                isBottomSheetShowing = true
            )

            is OnCommentToPickerClicked -> state.copy(bottomSheetDataState = BottomSheetDataState.COMMENT_TO_PICKER, isBottomSheetShowing = true)
            is OrderDetailsEffect.OnLifecycleChanged -> state.copy(onLifecycleState = effect.lifecycle)
            is OrderDetailsEffect.Support.SetState -> state.copy(supportViewState = effect.state)
            // These two set only the dialog's visibility; its content comes from supportViewState,
            // which Support.SetState sets.
            Support.Show -> state.copy(isSupportDialogShowing = true)
            Support.Hide -> state.copy(isSupportDialogShowing = false)

            is OrderDetailsEffect.AddressErrorChanged -> state.copy(snackbarType = SnackbarType.Error(effect.throwable))
            // A successful address change replaces any current snackbar, including an error set by
            // AddressErrorChanged.
            AddressSuccessfullyChanged -> state.copy(snackbarType = SnackbarType.AddressSuccessfullyChanged)
            is EditOrderDialog -> EditOrderDialogReducer.invoke(effect, state)
            is LoadOrderLookup -> LoadCartLookupReducer.invoke(effect, state)
            is Comment -> CommentReducer.invoke(effect, state)

            // isPickerPaymentLoading is raised here and lowered by both Error and Success. Success
            // also stores isNeedToLockEditPayments, while Error keeps the earlier lock value and
            // shows an error snackbar.
            LoadPaymentType.Start -> state.copy(isPickerPaymentLoading = true)
            is LoadPaymentType.Error -> state.copy(isPickerPaymentLoading = false, snackbarType = SnackbarType.Error(effect.error))
            is LoadPaymentType.Success -> state.copy(isPickerPaymentLoading = false, isNeedToLockEditPayments = effect.isNeedToLockEditPayments)
            is Address -> AddressReducer.invoke(effect, state)
            is NoProduct -> NoProductReducer.invoke(effect, state)
            is DeliveryIntervals -> DeliveryIntervalsReducer.invoke(effect, state)
            is RepeatOrder -> RepeatOrderReducer.invoke(effect, state)
            is Tips -> TipsReducer.invoke(effect, state)
            is LeaveOrderAtDoorError -> state
            is WillBeSoon -> WillBeSoonReducer.invoke(effect, state)
            is LoadQrCode -> QrCodeReducer.invoke(effect, state)

            is LoadTipsLayoutIds.LoadedLayoutId -> state.copy(
                pickerLayoutId = effect.pickerLayoutId,
                courierLayoutId = effect.courierLayoutId
            )

            else -> state
        }
    }
}

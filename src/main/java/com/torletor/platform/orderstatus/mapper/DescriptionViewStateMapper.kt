/*
 * Builds the main status block of the order screen: title, subtitle, subtitle visibility, a status
 * image or animation, and whether the QR code area shows. Text and visuals are picked from the
 * order state code, with fixed local strings for payment failure and updating. When the expQrCode
 * flag is on, the states for orders ready for pickup or being prepared show a QR image loaded from
 * a URL, or an error block if loading failed. Subtitle visibility comes from CourierTimeTrackLogic
 * when courier time tracking is active.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.StatusAnimationType
import com.torletor.platform.orderstatus.StatusVisuals
import com.torletor.platform.orderstatus.logic.CourierTimeTrackLogic
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.palette.PlatformPaletteContainer

internal class DescriptionViewStateMapper(
    private val context: Context
) : (OrderStatusState) -> OrderStatusViewState.DescriptionViewState {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.DescriptionViewState {
        val expQrCode = state.expQrCode
        val courierTimeTrackActive = CourierTimeTrackLogic.isCourierTimeTrackActive(state)
        // If the order or its state is null, the title is empty.
        val title: String = state.order?.state?.let {
            when (it.code) {
                OrderStateCode.PAYMENT_FAILURE -> context.getString(R.string.lp_cart_order_payment_failure_title)
                OrderStateCode.UPDATING -> context.getString(R.string.lp_cart_order_updating_title)
                else -> it.title
            }
        } ?: ""
        val subtitle: String = state.order?.state?.let {
            val descriptionQr = it.descriptionQr
            when {
                it.code == OrderStateCode.PAYMENT_FAILURE -> context.getString(R.string.lp_cart_order_payment_failure_subtitle)
                it.code == OrderStateCode.UPDATING -> context.getString(R.string.lp_cart_order_updating_subtitle)
                // The QR-specific description replaces the normal one only when the state is
                // assemble-complete or preparing, the QR flag is on and the QR text is non-empty;
                // otherwise the server description is used, and an empty string if it is null.
                it.code?.isAssembleCompleteOrPreparing() == true &&
                    expQrCode &&
                    !descriptionQr.isNullOrEmpty() -> descriptionQr
                else -> it.description
            }
        } ?: ""
        // Outside courier time tracking the description always shows.
        val isDescriptionVisible = if (courierTimeTrackActive) CourierTimeTrackLogic.isSubtitleVisible(state) else true
        val orderCode = state.order?.state?.code
        val qrCodeState = state.qrCodeState
        // Lazy, so both error strings are read only when a QR branch really needs the error block;
        // the two QR states share this single instance.
        val qrErrorContent by lazy {
            val qrErrorTitle = context.getString(R.string.lp_cart_qr_error_status_title)
            val qrErrorSubtitle = context.getString(R.string.lp_cart_qr_error_status_subtitle)
            StatusVisuals.LoadingImageError(qrErrorTitle, qrErrorSubtitle)
        }
        // The when covers every OrderStateCode plus null, so a new enum value must get a branch
        // here before the code compiles again.
        val statusVisuals: StatusVisuals = when (orderCode) {
            OrderStateCode.ACCEPTED_PICKUP,
            OrderStateCode.ACCEPTED_PLANNED,
            OrderStateCode.ACCEPTED_EXPRESS ->
                StatusVisuals.Image(R.drawable.lp_cart_ic_order_status_created)
            OrderStateCode.BUILD,
            OrderStateCode.BUILD_PICKUP ->
                StatusVisuals.Animation(StatusAnimationType.BUILDING)
            OrderStateCode.DELIVERED,
            OrderStateCode.FINISHED_PICKUP,
            OrderStateCode.REPEAT ->
                StatusVisuals.Image(R.drawable.lp_cart_ic_order_status_delivered)
            OrderStateCode.CANCELLED,
            OrderStateCode.DELAY ->
                StatusVisuals.Image(PlatformPaletteContainer.get().drawables.orderStatusErrorIcon)
            OrderStateCode.EDITING,
            OrderStateCode.UPDATING ->
                StatusVisuals.Animation(StatusAnimationType.UPDATING)
            OrderStateCode.UNKNOWN ->
                StatusVisuals.Empty
            OrderStateCode.DELIVERING ->
                StatusVisuals.Image(R.drawable.lp_cart_ic_order_status_created)
            // A null URL and a failed load both show the error block, not an empty image.
            OrderStateCode.ASSEMBLE_COMPLETE_PICKUP -> {
                if (expQrCode) {
                    val qrCodeUrl = qrCodeState.qrCodeUrl
                    if (qrCodeUrl != null &&
                        !qrCodeState.isErrorLoading
                    ) {
                        StatusVisuals.AsyncImage(qrCodeUrl)
                    } else {
                        qrErrorContent
                    }
                } else {
                    StatusVisuals.Image(R.drawable.lp_cart_ic_assemble_complete_pickup)
                }
            }
            OrderStateCode.PAYMENT_FAILURE ->
                StatusVisuals.Empty
            OrderStateCode.ASSEMBLE_COMPLETE_DELIVERY ->
                StatusVisuals.Image(PlatformPaletteContainer.get().drawables.orderStatusAssembleCompletedDelivery)
            OrderStateCode.ORDER_PREPARING -> {
                if (expQrCode) {
                    val qrCodeUrl = qrCodeState.qrCodeUrl
                    if (qrCodeUrl != null &&
                        !qrCodeState.isErrorLoading
                    ) {
                        StatusVisuals.AsyncImage(qrCodeUrl)
                    } else {
                        qrErrorContent
                    }
                } else {
                    StatusVisuals.Image(R.drawable.lp_cart_ic_assemble_complete_pickup)
                }
            }
            null ->
                StatusVisuals.Empty
        }
        // This depends only on the state code and the flag, so the QR area stays visible even when
        // statusVisuals holds the error block.
        val isQrCodeVisible =
            (state.order?.state?.code == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP ||
                state.order?.state?.code == OrderStateCode.ORDER_PREPARING) && expQrCode
        return OrderStatusViewState.DescriptionViewState(
            title = title,
            subtitle = subtitle,
            isDescriptionVisible = isDescriptionVisible,
            statusVisuals = statusVisuals,
            isQrCodeVisible = isQrCodeVisible
        )
    }
}

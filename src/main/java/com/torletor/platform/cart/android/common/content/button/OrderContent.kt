/*
 * Chooses which bottom sheet body to render for an order. One composable always renders the
 * offline purchases content. The other switches on the order state code and gives each screen its
 * own slice of the shared OrderManagementData, together with the same SupportViewState. Nothing is
 * stored here, so each recomposition renders from its arguments alone.
 */
package com.torletor.platform.cart.android.common.content.button

import androidx.compose.runtime.Composable
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.support.ui.SupportViewState

/**
 * Reads only offlinePurchasesData from bottomButtonsViewState, so the order state plays no part in
 * what this shows.
 */
@Composable
internal fun CreateContentByOfflinePurchases(
	bottomButtonsViewState: OrderManagementData,
	supportViewState: SupportViewState,
) {
	OfflinePurchasesContent(
		data = bottomButtonsViewState.offlinePurchasesData,
		state = supportViewState,
	)
}

/**
 * Picks the bottom sheet content for the order state. orderId is passed only to the accepted,
 * delay, build and waiting-for-client content.
 */
@Composable
internal fun CreateContentByOrderStateCode(
	orderStateCode: OrderStateCode?,
	bottomButtonsViewState: OrderManagementData,
	supportViewState: SupportViewState,
	orderId: String,
) {
	// These three slices are read up front because each is shared by two branches: delivering with
	// assemble-complete-delivery, build with build-pickup, and finished-pickup with delivered.
	val orderManagementData = bottomButtonsViewState
	val deliveringData = orderManagementData.deliveringData
	val buildData = orderManagementData.buildData
	val deliveredData = orderManagementData.deliveredData
	// A null code, or any state not listed below, falls to the else branch and emits nothing, so
	// the sheet stays empty.
	when (orderStateCode) {
		OrderStateCode.ACCEPTED_PICKUP,
		OrderStateCode.ACCEPTED_PLANNED,
		OrderStateCode.ACCEPTED_EXPRESS -> {
			AcceptedContent(
				data = orderManagementData.acceptedData,
				supportViewState = supportViewState,
				lastWsError = orderId,
			)
		}
		OrderStateCode.ASSEMBLE_COMPLETE_DELIVERY -> DeliveryAssembleCompleteContent(
			data = deliveringData,
			state = supportViewState,
		)

		OrderStateCode.PAYMENT_FAILURE -> {
			PaymentFailureContent(
				data = orderManagementData.paymentFailureData,
				state = supportViewState,
			)
		}
		OrderStateCode.DELAY -> {
			DelayContent(
				delayBottomSheetData = orderManagementData.delayData,
				state = supportViewState,
				text = orderId,
			)
		}

		OrderStateCode.BUILD -> {
			BuildContent(
				data = buildData,
				state = supportViewState,
				text = orderId,
			)
		}

		OrderStateCode.DELIVERING -> {
			DeliveringContent(data = deliveringData, state = supportViewState)
		}

		OrderStateCode.FINISHED_PICKUP -> {
			DeliveredContent(data = deliveredData, supportState = supportViewState)
		}
		OrderStateCode.UPDATING -> {
			OrderUpdatingContent(
				data = orderManagementData.orderUpdatingContent, state = supportViewState
			)
		}
		// The pickup-assembled and preparing states both show the same waiting-for-client content
		// with the same data.
		OrderStateCode.ASSEMBLE_COMPLETE_PICKUP,
		OrderStateCode.ORDER_PREPARING -> {
			WaitingForClientContent(
				data = orderManagementData.waitingForClient,
				supportViewState,
				textInput = orderId,
			)
		}

		OrderStateCode.CANCELLED -> {
			CancelledContent(
				data = orderManagementData.cancelledData,
				state = supportViewState,
			)
		}

		OrderStateCode.BUILD_PICKUP -> {
			BuildContent(
				data = buildData,
				state = supportViewState,
				text = orderId,
			)
		}

		OrderStateCode.DELIVERED -> {
			DeliveredContent(
				data = deliveredData,
				supportState = supportViewState,
			)
		}
		else -> {}
	}
}

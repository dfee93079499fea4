package com.torletor.platform.cart.android.common.content.button

import androidx.compose.runtime.Composable
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.support.ui.SupportViewState

/**
 * Offline purchases ignore the order state and always use the offline purchase content.
 */
@Composable
internal fun CreateContentByOfflinePurchases(
	orderManagementData: OrderManagementData,
	supportViewState: SupportViewState,
) {
	OfflinePurchasesContent(
		data = orderManagementData.offlinePurchasesData,
		state = supportViewState,
	)
}

/**
 * Picks the bottom sheet content for the order state. losPimUrl is passed only to the accepted,
 * delay, build and waiting-for-client content.
 */
@Composable
internal fun CreateContentByOrderStateCode(
	orderStateCode: OrderStateCode?,
	orderManagementData: OrderManagementData,
	supportViewState: SupportViewState,
	losPimUrl: String,
) {
	val deliveringData = orderManagementData.deliveringData
	val buildData = orderManagementData.buildData
	val deliveredData = orderManagementData.deliveredData
	// A null state, or one not listed here, falls through to the empty else branch and draws
	// nothing.
	when (orderStateCode) {
		OrderStateCode.CREATED,
		OrderStateCode.PAYED,
		OrderStateCode.B2B_PAYED -> {
			AcceptedContent(
				data = orderManagementData.acceptedData,
				state = supportViewState,
				losPimUrl = losPimUrl,
			)
		}
		// The assembled state has no data of its own and reuses the delivering data.
		OrderStateCode.ASSEMBLED -> DeliveryAssembleCompleteContent(
			data = deliveringData,
			state = supportViewState,
		)

		OrderStateCode.PAYMENT_FAILED -> {
			PaymentFailureContent(
				data = orderManagementData.paymentFailureData,
				state = supportViewState,
			)
		}
		OrderStateCode.B2B_DELAY -> {
			DelayContent(
				data = orderManagementData.delayData,
				state = supportViewState,
				losPimUrl = losPimUrl,
			)
		}

		OrderStateCode.TOBUILD -> {
			BuildContent(
				data = buildData,
				state = supportViewState,
				losPimUrl = losPimUrl,
			)
		}

		OrderStateCode.DELIVERING -> {
			DeliveringContent(data = deliveringData, state = supportViewState)
		}

		// COMPLETED, REFUNDED and DELIVERED all show the same delivered content.
		OrderStateCode.COMPLETED,
		OrderStateCode.REFUNDED -> {
			DeliveredContent(data = deliveredData, state = supportViewState)
		}
		OrderStateCode.PARTIAL_BUILD,
		OrderStateCode.KG_CANCELLED -> {
			OrderUpdatingContent(
				data = orderManagementData.orderUpdatingContent, state = supportViewState
			)
		}
		OrderStateCode.WAITING_FOR_CLIENT,
		OrderStateCode.B2B_WAITING_FOR_CLIENT -> {
			WaitingForClientContent(
				data = orderManagementData.waitingForClient,
				supportViewState,
				losPimUrl = losPimUrl,
			)
		}

		OrderStateCode.CANCELLED -> {
			CancelledContent(
				data = orderManagementData.cancelledData,
				state = supportViewState,
			)
		}

		// TO_DELIVER shares the build content and data with TOBUILD.
		OrderStateCode.TO_DELIVER -> {
			BuildContent(
				data = buildData,
				state = supportViewState,
				losPimUrl = losPimUrl,
			)
		}

		OrderStateCode.DELIVERED -> {
			DeliveredContent(
				data = deliveredData,
				state = supportViewState,
			)
		}
		else -> {}
	}
}

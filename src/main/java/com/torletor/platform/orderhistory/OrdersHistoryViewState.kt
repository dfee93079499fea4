/*
 * Immutable state for the orders history screen. One root data class holds the current main
 * content, then one nested state per bottom sheet or dialog, plus plain feature flags. Content
 * variants sit under ContentType, and exactly one is set at a time. Every nested type is a data
 * class, so any change means building a new root value, usually with copy on the part that
 * changed.
 */
package com.torletor.platform.orderhistory

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.order.DeliveryIntervalType
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderhistory.common.content.NoProductActionsViewState
import com.torletor.platform.orderhistory.common.content.ReceiptDataViewState
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBody
import com.torletor.platform.orderhistory.mvi.NextPageLoadingItemType
import com.torletor.platform.orderhistory.viewState.OrderViewStateData
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlinx.collections.immutable.ImmutableList
import java.util.Date

/**
 * isAuthorized is a nullable Boolean, so it has a third state besides true and false. Any code
 * that reads it must handle null on its own terms.
 */
data class OrdersHistoryViewState(
	val contentType: ContentType,
	val bottomButtonVisibility: Boolean,
	val optionsBottomSheetViewState: OrderOptionsBottomSheetViewState,
	val receiptsBottomSheetViewState: ReceiptsBottomSheetViewState,
	val editOrderBottomSheetViewState: EditOrderBottomSheetViewState,
	val editOrderDialogViewState: EditOrderDialogViewState,
	val hideOrderDialogViewState: HideOrderDialogViewState,
	val isScreenBlocked: Boolean,
	val isLoadingOverContentShown: Boolean,
	val isAuthorized: Boolean?,
	val noProductBottomSheetViewState: NoProductBottomSheetViewState,
	val commentToPickerBottomSheetViewState: CommitToPickerBottomSheetViewState,
	val tabHistory: TabsHistoryViewState,
	val supportBottomSheetViewState: SupportBottomSheetViewState,
	val isStoresFeatureEnabled: Boolean,
	val qrCodeBottomSheetViewState: QrCodeBottomSheetViewState,
	val expQrCode: Boolean,
	val expEditingCnc: Boolean,
	val isOrderRateNew: Boolean,
	val isPurchaseRateNew: Boolean,
	val supportsExtendedOrdersHistory: Boolean,
	val showCmsPlaceSlot: Boolean,
	val cmsPlaceUsesEntryScreenId: Boolean,
	val supportsOrderEditing: Boolean
) {

	/**
	 * ContentType is abstract, not sealed. A when over it is therefore not exhaustive and needs an
	 * else branch. Adding a new subclass will not force existing when expressions to handle it.
	 */
	abstract class ContentType {

		data class Error(
			val title: String,
			val subTitle: String,
			val isLoading: Boolean
		) : ContentType()

		data object ToAuthorization : ContentType()

		data object Loader : ContentType()

		data object Placeholder : ContentType()

		/**
		 * Completed, current and offline orders are kept in three separate lists, and
		 * isOfflinePurchases is a separate flag alongside them. bottomLoaderType may be null while
		 * bottomLoaderVisible is true, and nothing here ties the two together.
		 * sentAnalyticsOrderForRateIds is a Set, so each order id is held at most once.
		 */
		data class Items(
			val currentItems: ImmutableList<OrderViewStateData>,
			val completedItems: ImmutableList<OrderViewStateData>,
			val bottomLoaderType: NextPageLoadingItemType?,
			val bottomLoaderVisible: Boolean,
			val needScrollItemsToTop: Boolean,
			val isOfflinePurchases: Boolean,
			val offlineItems: ImmutableList<OrderViewStateData>,
			val cartType: Int,
			val sentAnalyticsOrderForRateIds: Set<String>
		) : ContentType()
	}

	data class TabsHistoryViewState(
		val selectedTab: Int,
		val tabsItems: ImmutableList<Pair<Int, String>>
	)

	/**
	 * Many fields are nullable, such as hasFeedback, the codes, deliveryDate and deliveryType.
	 * Readers must decide for themselves what null means for each one.
	 */
	data class OrderOptionsBottomSheetViewState(
		val isShow: Boolean,
		val orderId: String,
		val hasFeedback: Boolean?,
		val isOrderUpdating: Boolean,
		val deliveryIntervalType: DeliveryIntervalType?,
		val stateCode: OrderStateCode?,
		val statusCode: OrderStatusCode?,
		val isOrderHasReceipts: Boolean,
		val isRepeatingInProgress: Boolean,
		val isLoadingPaymentType: Boolean,
		val isHideOrderInProgress: Boolean,
		val isOrderIsPickup: Boolean,
		val isOfflinePurchases: Boolean,
		val isFindPickupLocationButtonVisible: Boolean,
		val deliveryDate: Date?,
		val deliveryType: String?,
		val readyForRate: Boolean
	)

	data class ReceiptsBottomSheetViewState(
		val isShow: Boolean,
		val receipts: ImmutableList<ReceiptDataViewState>
	) {
		/**
		 * This secondary constructor takes the receipts first and then delegates to the primary
		 * constructor. Objects built either way have the same equals, hashCode and copy behaviour,
		 * since those use the primary properties only.
		 */
		constructor(receipts: ImmutableList<ReceiptDataViewState>, isShow: Boolean) : this(isShow, receipts)
	}

	data class EditOrderBottomSheetViewState(
		val bottomSheetVisibilityState: BottomSheetVisibilityState,
		val editOrderViewState: EditOrderBody
	)

	data class EditOrderDialogViewState(
		val isShow: Boolean,
		val isDescriptionVisible: Boolean
	)

	data class HideOrderDialogViewState(
		val isShow: Boolean,
	)

	data class NoProductBottomSheetViewState(
		val bottomSheetVisibilityState: BottomSheetVisibilityState,
		val noProductActionsViewState: NoProductActionsViewState
	)

	/**
	 * maxSymbolsReached and countText are stored next to comment, but nothing in this class
	 * derives them from it. They must be updated together with comment to stay consistent.
	 */
	data class CommitToPickerBottomSheetViewState(
		val bottomSheetVisibilityState: BottomSheetVisibilityState,
		val countText: String,
		val comment: String,
		val maxSymbolsReached: Boolean,
		val isLoading: Boolean
	)

	data class SupportBottomSheetViewState(
		val show: Boolean,
		val supportViewState: SupportViewState
	)

	data class QrCodeBottomSheetViewState(
		val bottomSheetVisibilityState: BottomSheetVisibilityState,
		val qrCodeUrl: String,
		val stateOfQrCode: QrCodeState
	) {
		/**
		 * QrCodeState is sealed, unlike ContentType. A when over it can be exhaustive without an
		 * else branch.
		 */
		sealed class QrCodeState {
			/**
			 * image is a drawable resource id that defaults to the scan icon. Callers only pass it
			 * to show a different picture.
			 */
			data class ErrorLoadingQrCode(
				val title: String,
				val subtitle: String,
				val image: Int = R.drawable.lp_core_uikit_ic_scan_24
			) : QrCodeState()

			data class SuccessLoadingQrCode(
				val qrCode: String
			) : QrCodeState()
		}
	}
}

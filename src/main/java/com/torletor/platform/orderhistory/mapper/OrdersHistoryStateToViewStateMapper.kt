/*
 * Turns one OrdersHistoryState snapshot into the whole OrdersHistoryViewState for the
 * orders-history screen. invoke first picks the list content: authorization prompt, loader, error,
 * placeholder or order items. Offline purchases become cards inline, and each online order goes
 * through mapOrderContentType. Every bottom sheet and dialog is then built from the selected
 * order, the edit state and the overlay state. Some toggle values are fixed when the mapper is
 * constructed, while others are read again on each call; apart from those and the helpers, nothing
 * is kept between calls.
 */
package com.torletor.platform.orderhistory.mapper

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.fromDeliveryMode
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper
import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.OrderWithRateAnimation
import com.torletor.platform.cart.entity.order.StoreType
import com.torletor.platform.cart.entity.order.getStateOrStatusCode
import com.torletor.platform.cart.entity.order.isPickup
import com.torletor.platform.cart.entity.order.storeFormatCode
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.analytics.OrderHistoryAnalyticsTypes.PaymentMethodBlockReason
import com.torletor.platform.orderhistory.common.content.NoProductActionsViewState
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBody
import com.torletor.platform.orderhistory.common.content.mapReceiptsToData
import com.torletor.platform.orderhistory.common.mapper.edit.order.EditOrderBodyViewStateMapper
import com.torletor.platform.orderhistory.common.viewstate.NoProductActionViewState
import com.torletor.platform.orderhistory.date.DATE_FORMAT
import com.torletor.platform.orderhistory.date.TIME_FORMAT
import com.torletor.platform.orderhistory.date.formatInterval
import com.torletor.platform.orderhistory.mvi.NextPageLoadingItemType
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedEditableOrderDataItemFromEdit
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import com.torletor.platform.orderhistory.ui.StatusIconBackgroundColor
import com.torletor.platform.orderhistory.ui.StatusIconBranch
import com.torletor.platform.orderhistory.ui.StoreTypeBackgroundColor
import com.torletor.platform.orderhistory.ui.StoreTypeGbIcon
import com.torletor.platform.orderhistory.ui.StoreTypeGbUi
import com.torletor.platform.orderhistory.util.DateFormatter
import com.torletor.platform.orderhistory.viewState.ActiveActionType
import com.torletor.platform.orderhistory.viewState.OrderViewStateData
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColor
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.RatingStars
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import java.util.Date

/**
 * Extends the function type (OrdersHistoryState) -> OrdersHistoryViewState, so an instance can be
 * passed where such a function is expected and called as mapper(state), which runs invoke.
 */
class OrdersHistoryStateToViewStateMapper(
    val context: Context,
    val errorTextFormatter: CartErrorTextFormatter,
    val togglesRepository: TogglesRepository,
    provider: BrandConfigProvider,
) : (OrdersHistoryState) -> OrdersHistoryViewState {

    val dateFormatter: DateFormatter = DateFormatter(context)
    /**
     * Formats the pay sums of both offline purchase cards and online order cards.
     */
    val pricesStateMapper = PricesStateMapper(context)
    /**
     * Offline purchase cards read the zones-shops toggle through
     * zonesShopsUiResolver.togglesRepository and ask resolveShop for per-shop title and icon data.
     */
    val zonesShopsUiResolver =
        ZonesShopsUiResolver(togglesRepository)

    /**
     * The toggles and brand-config flags passed here are read once, when the mapper is
     * constructed, so later changes to them do not reach this mapper. invoke builds the edit-order
     * sheet body from this instance's flags, context, date formatter, price mapper and payment
     * mapper.
     */
    val editOrderBodyViewStateMapper = EditOrderBodyViewStateMapper(
        context,
        togglesRepository.expEditPaymentType(),
        togglesRepository.expEditPaymentTypeNew(),
        provider.cart().supportsNoProductActionSelection,
        provider.cart().supportsPickerComment,
    )

    /**
     * Read once at construction: the start-editing dialog shows its description unless
     * expRemovetextStartEdit is on.
     */
    val isStartOrderEditingDescriptionVisible =
        !togglesRepository.expRemovetextStartEdit()

    /**
     * Builds the view state in a fixed order: content type first, then subscription flags, the
     * selected-order lookups, the options, receipts, edit, no-product, comment, tabs, support and
     * QR sheets, and finally the positional constructor call. isPlaceholderVisible depends on the
     * content type, so that section must come first.
     */
    override fun invoke(state: OrdersHistoryState): OrdersHistoryViewState {
        val lastSelectedOrderId = state.lastSelectedOrderId
        val editState = state.editState
        val overlaysState = state.overlaysState

        val isAuthorized = state.isAuthorized
        val supportsExtendedOrdersHistory = state.supportsExtendedOrdersHistory
        val expEditingCnc = state.expEditingCnc
        val supportsOrderEditing = state.supportsOrderEditing

        val listState = state.listState

        val selectedTabState = listState.tabState
        val ordersItemsState = listState.ordersItemsState
        val commonError = listState.commonError

        // The first matching branch wins. isAuthorized == false shows the authorization prompt,
        // while null counts as loading, just like a first-page load. A common error is shown only
        // after loading has finished, and the list counts as empty only when both online and
        // offline items are empty.
        val contentType = when {
            isAuthorized == false -> {
                OrdersHistoryViewState.ContentType.ToAuthorization
            }

            ordersItemsState.isFirstPageLoading || isAuthorized == null -> {
                OrdersHistoryViewState.ContentType.Loader
            }

            commonError != null -> {
                val title = errorTextFormatter.getFullscreenErrorTitle(commonError)
                val description = errorTextFormatter.getFullscreenErrorSubtitle(commonError)
                OrdersHistoryViewState.ContentType.Error(
                    title,
                    description,
                    ordersItemsState.isFirstPageLoading,
                )
            }

            ordersItemsState.items.isEmpty() && ordersItemsState.offlineItems.isEmpty() -> {
                OrdersHistoryViewState.ContentType.Placeholder
            }

            else -> {
                // The rating-star style comes from the app type only while newOrderRate or
                // newPurchaseRate is on. If getStateByAppType returns null, or both toggles are
                // off, the OLD style is used. mapOrderContentType repeats this derivation for each
                // order.
                val stateUi = RatingStars.RatingStarsData.StateUi
                    .getStateByAppType(state.appType)
                    ?.takeIf { togglesRepository.newOrderRate() || togglesRepository.newPurchaseRate() }
                    ?: RatingStars.RatingStarsData.StateUi.OLD

                // Each offline purchase becomes exactly one card, in the same order as
                // offlineItems.
                val offlinePurchases = ordersItemsState
                    .offlineItems.map { offlineItem ->
                        val items = offlineItem.orderOfflineList
                        // shopUi is non-null only when expZonesShopsInformation is on and
                        // resolveShop returns data for the purchase's marketType; otherwise the
                        // card keeps its local title and icon alone.
                        val shopUi = if (zonesShopsUiResolver.togglesRepository.expZonesShopsInformation()) {
                            val defaultTitle = context.getString(
                                R.string.lp_orderhistory_offline_purchase_title_format
                            )

                            val defaultGbTitle = context.getString(
                                R.string.lp_orderhistory_offline_purchase_title_generic
                            )

                            if (zonesShopsUiResolver.togglesRepository.expZonesShopsInformation()) {
                                val ui = zonesShopsUiResolver.resolveShop(items.marketType)
                                if (ui == null) {
                                    null
                                } else {
                                    // The shop's namePrepositional is placed into the format
                                    // string; when that name is missing, the generic title is used
                                    // instead.
                                    val title = ui.namePrepositional?.let {
                                        String.format(defaultTitle, it)
                                    } ?: defaultGbTitle
                                    // placeholderRes is the local drawable shown with
                                    // ui.icon48Url. It is chosen from the store format code of
                                    // marketType, not from the items.storeType used further down.
                                    val formatCode = items.marketType.storeFormatCode()
                                    val storeTypeByCode = StoreType.byServerValue(formatCode)
                                    // hypermarket codes other than "HM" get the generic store icon
                                    val placeholderRes = if (storeTypeByCode == StoreType.HYPERMARKET && formatCode != "HM") {
                                        R.drawable.lp_core_uikit_ic_store_24
                                    } else {
                                        // Example: a format code that StoreType.byServerValue maps
                                        // to SUPERMARKET yields the shopping-basket drawable, and
                                        // a code mapping to no listed type falls to the
                                        // hypermarket drawable.
                                        when (storeTypeByCode) {
                                            StoreType.MARKET -> R.drawable.lp_core_uikit_ic_minimarket_24
                                            StoreType.SUPERMARKET -> R.drawable.lp_core_uikit_ic_shopping_basket_24
                                            StoreType.LENTA_ECON -> R.drawable.lp_core_uikit_ic_lentaeconom_24
                                            StoreType.FAMILY -> R.drawable.lp_core_uikit_ic_family_24
                                            StoreType.LENTA_365_PLUS -> R.drawable.lp_core_uikit_ic_365_plus_24
                                            StoreType.ZOO -> R.drawable.lp_core_uikit_ic_zoo_24
                                            StoreType.ALCOHOL_MARKET -> R.drawable.lp_core_uikit_ic_winegarage_24
                                            else -> R.drawable.lp_core_uikit_ic_hypermarket_24
                                        }
                                    }
                                    // The icon background comes from backgroundStartPageHex via
                                    // resolveGbOrFallbackColor, with Color.Transparent passed as
                                    // the fallback colour.
                                    StoreTypeGbUi(
                                        title,
                                        StoreTypeGbIcon(
                                            ui.icon48Url,
                                            placeholderRes,
                                            resolveGbOrFallbackColor(ui.backgroundStartPageHex, true, Color.Transparent),
                                        ),
                                    )
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }

                        // requireNotNull throws IllegalArgumentException when deliveryDateTime is
                        // null, so each offline purchase reaching this mapper must carry it, or
                        // the whole invoke call fails.
                        val deliveryDateTime = requireNotNull(items.deliveryDateTime)
                        val paySum = pricesStateMapper.formatCostWithOptionalFractionPart(items.paySum)

                        // Title, icon and colour are chosen by three parallel whens on storeType.
                        // A new StoreType value needs a branch in each of them; otherwise it gets
                        // the hypermarket title, the hypermarket icon and the yellow colour.
                        val title = context.getString(
                            when (items.storeType) {
                                StoreType.MARKET -> R.string.lp_orderhistory_offline_purchases_title_minimarket
                                StoreType.SUPERMARKET -> R.string.lp_orderhistory_offline_purchases_title_supermarket
                                StoreType.LENTA_ECON -> R.string.lp_orderhistory_offline_purchases_title_lentaeconom
                                StoreType.FAMILY -> R.string.lp_orderhistory_offline_purchases_title_family
                                StoreType.LENTA_365_PLUS -> R.string.lp_orderhistory_offline_purchases_title_365_plus
                                StoreType.ZOO -> R.string.lp_orderhistory_offline_purchases_title_zoo
                                StoreType.ALCOHOL_MARKET -> R.string.lp_orderhistory_offline_purchases_title_alcohol_market
                                else -> R.string.lp_orderhistory_offline_purchases_title_hypermarket
                            }
                        )

                        val iconRes = when (items.storeType) {
                            StoreType.MARKET -> R.drawable.lp_core_uikit_ic_minimarket_24
                            StoreType.SUPERMARKET -> R.drawable.lp_core_uikit_ic_shopping_basket_24
                            StoreType.LENTA_ECON -> R.drawable.lp_core_uikit_ic_lentaeconom_24
                            StoreType.FAMILY -> R.drawable.lp_core_uikit_ic_family_24
                            StoreType.LENTA_365_PLUS -> R.drawable.lp_core_uikit_ic_365_plus_24
                            StoreType.ZOO -> R.drawable.lp_core_uikit_ic_zoo_24
                            StoreType.ALCOHOL_MARKET -> R.drawable.lp_core_uikit_ic_winegarage_24
                            else -> R.drawable.lp_core_uikit_ic_hypermarket_24
                        }

                        // Example: StoreType.ZOO maps to BACKGROUND_SECONDARY here and then to
                        // StatusIconBackgroundColor.BACKGROUND_SECONDARY below. Any unlisted type,
                        // including null, gets ACCENT_YELLOW and so MAIN_WARNING.
                        val storeTypeColor = when (items.storeType) {
                            StoreType.MARKET -> StoreTypeBackgroundColor.MAIN_PRIMARY
                            StoreType.SUPERMARKET -> StoreTypeBackgroundColor.ACCENT_GREEN
                            StoreType.LENTA_ECON,
                            StoreType.FAMILY,
                            StoreType.LENTA_365_PLUS,
                            StoreType.ZOO -> StoreTypeBackgroundColor.BACKGROUND_SECONDARY
                            StoreType.ALCOHOL_MARKET -> StoreTypeBackgroundColor.WINE_GARAGE
                            else -> StoreTypeBackgroundColor.ACCENT_YELLOW
                        }

                        // The when on storeTypeColor has no else branch, so it compiles only while
                        // it covers every StoreTypeBackgroundColor entry. The third argument is
                        // the remote shop icon, which is null when shopUi is null.
                        val statusIcon = StatusIconBranch(
                            iconRes,
                            when (storeTypeColor) {
                                StoreTypeBackgroundColor.ACCENT_YELLOW -> StatusIconBackgroundColor.MAIN_WARNING
                                StoreTypeBackgroundColor.MAIN_PRIMARY -> StatusIconBackgroundColor.MAIN_PRIMARY
                                StoreTypeBackgroundColor.ACCENT_GREEN -> StatusIconBackgroundColor.MAIN_SUCCESS
                                StoreTypeBackgroundColor.BACKGROUND_SECONDARY -> StatusIconBackgroundColor.BACKGROUND_SECONDARY
                                StoreTypeBackgroundColor.WINE_GARAGE -> StatusIconBackgroundColor.PLATFORM_WINE_GARAGE
                            },
                            shopUi?.icon,
                        )

                        // The rating uses five stars. The selected index, up flag, delays and
                        // animation flag come from the purchase's offlineRatingStartState, and the
                        // style comes from stateUi above.
                        val ratingState = offlineItem.offlineRatingStartState
                        val ratingData = RatingStars.RatingStarsData(
                            5,
                            ratingState.indexOfSelectedRating,
                            ratingState.isRatingUp,
                            RatingStars.RatingStarsData.Settings(stateUi),
                            ratingState.delays,
                            ratingState.withAnimation,
                        )

                        // Offline cards are passed false for editable and use the fixed delivery
                        // type "shop". They take idForRateNew as their rating id and carry the
                        // resolved shop title when shopUi exists. The star action appears only
                        // when offlineOrderIsRatingNew is set.
                        OrderViewStateData(
                            items.id,
                            title,
                            statusIcon,
                            deliveryDateTime,
                            paySum,
                            items.deliveryAddress,
                            offlineItem.goodsImages.toPersistentList(),
                            if (offlineItem.offlineOrderIsRatingNew) {
                                ActiveActionType.RateOrderStars(ratingData)
                            } else ActiveActionType.None,
                            false,
                            items.deliveryDate,
                            "shop",
                            items.idForRateNew,
                            null,
                            shopUi?.title,
                        )
                    }.toImmutableList()

                // An order is completed when getStateOrStatusCode returns a value in
                // COMPLETED_ORDER_STATUS_CODES; every other order, including one with an unlisted
                // code, is active. partition keeps the original order within each list.
                val (completedOrders, activeOrders) = ordersItemsState.items.partition {
                    it.order.getStateOrStatusCode() in COMPLETED_ORDER_STATUS_CODES
                }

                // The editing flag passed to mapOrderContentType is the conjunction of four flags
                // and lands in that method's expEditingCnc parameter. Offering edit on an accepted
                // pickup order there therefore needs all four to be true.
                fun mapOrders(orders: List<OrderWithRateAnimation>) =
                    orders.map { orderAnimation ->
                        mapOrderContentType(
                            orderAnimation,
                            supportsOrderEditing &&
                                    expEditingCnc &&
                                    orderAnimation.order.isOrderEditable &&
                                    supportsExtendedOrdersHistory,
                            state,
                        )
                    }.toImmutableList()

                val active = mapOrders(activeOrders)
                val completed = mapOrders(completedOrders)

                // Shows the placeholder when all three lists are empty; otherwise the Items
                // content gets a loading flag that is true exactly when nextPageLoadingItemType is
                // Loading.
                if (active.isEmpty() && completed.isEmpty() && offlinePurchases.isEmpty()) {
                    OrdersHistoryViewState.ContentType.Placeholder
                } else {
                    val nextPageLoadingItemType = ordersItemsState.nextPageLoadingItemType
                    // selectedTabState.selectedTab is passed twice: once as the raw index and once
                    // as the result of comparing it with 2.
                    OrdersHistoryViewState.ContentType.Items(
                        active,
                        completed,
                        nextPageLoadingItemType,
                        nextPageLoadingItemType is NextPageLoadingItemType.Loading,
                        ordersItemsState.needScrollItemsToTop,
                        // tab 2 holds the offline purchases
                        selectedTabState.selectedTab == 2,
                        offlinePurchases,
                        selectedTabState.selectedTab,
                        listState.sentAnalyticsOrderForRateIds,
                    )
                }
            }
        }

        // The subscriptions placeholder needs the toggle on, isAuthorized exactly true and
        // hasActualSubscriptions exactly false; a null in either field hides it.
        val isSubscriptionsPlaceholderVisible = if (togglesRepository.expSubscriptionEntryOrderHistory()) {
            (isAuthorized == true) && (state.hasActualSubscriptions == false)
        } else {
            false
        }
        // With the subscription toggle on, the empty-categories block follows the placeholder
        // flag; with it off, it follows expOrderHistoryFavoriteCategoriesWidget alone.
        val isSubscriptionsEmptyCategoriesVisible = if (togglesRepository.expSubscriptionEntryOrderHistory()) {
            isSubscriptionsPlaceholderVisible
        } else {
            togglesRepository.expOrderHistoryFavoriteCategoriesWidget()
        }

        // True for either Placeholder branch above, and false for the loader, the error, the
        // authorization prompt and the item list.
        val isPlaceholderVisible = contentType is OrdersHistoryViewState.ContentType.Placeholder

        // The selected id is matched against offline purchases by idForRateNew and against online
        // orders by id. The two lookups are independent, so both can match when the ids coincide.
        val offlineOrder = ordersItemsState.offlineItems
            .firstOrNull { it.orderOfflineList.idForRateNew == lastSelectedOrderId }
            ?.orderOfflineList
        // False when no offline purchase matched, and also when the match has a null storeType.
        val isOfflineOrder = offlineOrder?.storeType != null

        val selectedOrderItem = ordersItemsState.items.firstOrNull { it.order.id == lastSelectedOrderId }
        val order = selectedOrderItem?.order

        // Here deliveryIntervalType decides pickup, while the options sheet also receives a
        // separate flag taken from the raw deliveryType string "pickup".
        val isPickup = order?.deliveryIntervalType?.isPickup == true
        val orderStatusCode = order?.status?.code
        val orderStateCode = order?.state?.code
        // Example: a delivery order with a status code but no state code gives false, so the
        // options sheet stays hidden unless an offline purchase is selected. A pickup order with
        // only a status code gives true.
        val isControlledBySamples = when {
            isPickup -> (orderStateCode != null || orderStatusCode != null)
            else -> (orderStateCode != null)
        }
        // An online order takes precedence. When one is selected and isOrderRateNew is on, the
        // result is that order's orderIsRatingNew, except that delivery mode shop gives false.
        // Otherwise the offline purchase decides: it needs isPurchaseRateNew and a non-null id,
        // and then returns its offlineOrderIsRatingNew.
        val orderRatingStarsNeeded = if (order == null || !state.isOrderRateNew) {
            if (offlineOrder == null || !state.isPurchaseRateNew || lastSelectedOrderId == null) {
                false
            } else {
                ordersItemsState.offlineItems
                    .firstOrNull { it.orderOfflineList.idForRateNew == lastSelectedOrderId }
                    ?.offlineOrderIsRatingNew ?: false
            }
        } else if (lastSelectedOrderId == null) {
            false
        } else if (DeliveryType.fromDeliveryMode(order.deliveryType) != DeliveryType.shop) {
            ordersItemsState.items
                .firstOrNull { it.order.id == lastSelectedOrderId }
                ?.orderIsRatingNew ?: false
        } else {
            false
        }

        // The sheet opens only when the overlay asks for it and the selection either has the
        // needed state or status codes or is an offline purchase. With no online order selected,
        // feedback is null and the receipts flag is false, because both link lists are null. With
        // no id at all, the id is an empty string.
        val orderOptionsBottomSheetViewState = OrdersHistoryViewState.OrderOptionsBottomSheetViewState(
            overlaysState.orderOptionsBottomSheetState.isShowBottomSheet && (isControlledBySamples || (offlineOrder != null)),
            lastSelectedOrderId ?: "",
            order?.let { it.feedback == true },
            order?.isOrderUpdating == true,
            order?.deliveryIntervalType,
            orderStateCode,
            orderStatusCode,
            !order?.paymentCheckLinks.isNullOrEmpty() || !order?.refundCheckLinks.isNullOrEmpty(),
            listState.isRepeatingInProgress,
            state.isLoadingPaymentType,
            overlaysState.isHideOrderInProgress,
            order?.deliveryType == "pickup",
            isOfflineOrder,
            isPickup,
            order?.deliveryDate,
            order?.deliveryType,
            orderRatingStarsNeeded,
        )

        // Payment receipts come first, then refund receipts, and both lists are mapped with the
        // order's createdDate. With no order, both inputs are empty lists and the date is an empty
        // string.
        val receiptsBottomSheetState = overlaysState.receiptsBottomSheetState
        val receiptsOrder = receiptsBottomSheetState.order
        val receipts = mapReceiptsToData(
            context,
            receiptsOrder?.paymentCheckLinks.orEmpty(),
            ReceiptType.PAYMENT,
            receiptsOrder?.createdDate.orEmpty(),
        ) + mapReceiptsToData(
            context,
            receiptsOrder?.refundCheckLinks.orEmpty(),
            ReceiptType.REFUND,
            receiptsOrder?.createdDate.orEmpty(),
        )
        val receiptsBottomSheetViewState = OrdersHistoryViewState.ReceiptsBottomSheetViewState(
            receiptsBottomSheetState.isShowBottomSheet,
            receipts.toImmutableList(),
        )

        // The edit-order body is built inline from editOrderBodyViewStateMapper's settings and
        // helpers, for the order returned by lastSelectedOrderFromList. With no such order, most
        // text fields fall back to empty strings and the image list is empty.
        val editOrderBottomSheetState = editState.editOrderBottomSheetState
        val noProductState = editState.noProductState
        val noProductActionList = noProductState.noProductActionList
        val selectedOrder = state.lastSelectedOrderFromList()
        val isShowPaymentsOnboarding = editState.isShowPaymentsOnboarding
        val isNeedToLockEditPayments = editState.isNeedToLockEditPayments
        val bodyMapper = editOrderBodyViewStateMapper
        val expEditPaymentType = bodyMapper.expEditPaymentType
        val bodyDateFormatter = bodyMapper.dateFormatter
        val paymentMapper = bodyMapper.baseViewStatePaymentMapper
        val bodyContext = bodyMapper.context
        // Both pickup flags compare the raw deliveryType string, so isSelectedOrderPickup and
        // isNotPickup are always opposites.
        val isSelectedOrderPickup = selectedOrder?.deliveryType == "pickup"
        val editTitle = bodyContext.getString(R.string.lp_cart_edit_order_select_title)
        // Example: goodsCount 3 picks the plural form for 3 and formats 3 into it, then appends a
        // bullet and the pay sum from formatCost.
        val editSubtitle = if (selectedOrder == null) {
            ""
        } else {
            val goodsCount = selectedOrder.goodsCount
            val goodsText = bodyContext.resources.getQuantityString(
                R.plurals.lp_cart_goods_plural,
                goodsCount,
                goodsCount,
            )
            "$goodsText \u2022 ${bodyMapper.pricesStateMapper.formatCost(selectedOrder.paySum, null)}"
        }
        // Sample items are left out of the thumbnails, and a missing small image URL becomes an
        // empty string.
        val editProductsImages: ImmutableList<String> = selectedOrder?.orderItemList
            ?.filter { !it.isSample }
            ?.map { it.imageSmallUrl.orEmpty() }
            ?.toImmutableList()
            ?: persistentListOf()
        val editAddress = selectedOrder?.deliveryAddress.orEmpty()
        val selectedDeliveryDate = selectedOrder?.deliveryDate
        // The interval needs both an order and its delivery date; otherwise it is an empty string.
        // A missing start or end time falls back to the current time.
        val editDeliveryInterval = if (selectedOrder != null && selectedDeliveryDate != null) {
            val dayTitle = bodyDateFormatter.getDayTitle(
                selectedDeliveryDate,
                { DATE_FORMAT.format(selectedDeliveryDate.toInstant()) },
            )
            val timeFrom = selectedOrder.deliveryTimeFrom ?: Date()
            val timeTo = selectedOrder.deliveryTimeTo ?: Date()
            // A pickup order reads as "day, from-title from-time, to-title to-time", built here. A
            // delivery order goes through formatInterval with single-time strings from
            // DateFormatter.
            if (isSelectedOrderPickup) {
                val formatterContext = bodyDateFormatter.context
                val fromTitle = formatterContext.getString(R.string.lp_orderhistory_cnc_type_1_pickup_interval_title_part_1)
                val fromTime = TIME_FORMAT.format(timeFrom.toInstant())
                val toTitle = formatterContext.getString(R.string.lp_orderhistory_cnc_type_1_pickup_interval_title_part_2)
                val toTime = TIME_FORMAT.format(timeTo.toInstant())
                "$dayTitle, $fromTitle $fromTime, $toTitle $toTime"
            } else {
                val intervalDayTitle = bodyDateFormatter.getDayTitle(
                    selectedDeliveryDate,
                    { DATE_FORMAT.format(selectedDeliveryDate.toInstant()) },
                )
                formatInterval(
                    intervalDayTitle,
                    DateFormatter.formatSingleTime(timeFrom),
                    DateFormatter.formatSingleTime(timeTo),
                )
            }
        } else {
            null
        }.orEmpty()
        // Gives the text of the no-product action whose id equals the order's noProductActionId,
        // or an empty string when nothing matches or no order is selected.
        val noProductActionText = noProductActionList
            .firstOrNull { selectedOrder != null && it.id == selectedOrder.noProductActionId }
            ?.text.orEmpty()
        val buyerNote = selectedOrder?.orderBuyerNote.orEmpty()
        val isNotPickup = selectedOrder?.deliveryType != "pickup"
        // The payment title and icon come from the card mask, the payment type id and the payment
        // system; missing mask and type id are passed as empty strings to the title.
        val paymentTitle = paymentMapper.getTitle(
            selectedOrder?.creditCard?.maskedPan.orEmpty(),
            selectedOrder?.paymentTypeId.orEmpty(),
            selectedOrder?.creditCard?.paymentSystem,
        )
        val paymentIcon = BaseViewStatePaymentMapper.getIcon(
            selectedOrder?.paymentTypeId,
            selectedOrder?.creditCard?.paymentSystem,
        )
        // Payments are editable only when not locked and either isAcceptedPlannedOrExpress holds
        // for the state code, or isAcceptedPickup holds for an order that needs no ID
        // verification. A null state code never makes payments editable.
        val isPaymentEditable = if (!isNeedToLockEditPayments) {
            val selectedStateCode = selectedOrder?.state?.code
            if (selectedStateCode != null && selectedStateCode.isAcceptedPlannedOrExpress()) {
                true
            } else {
                selectedOrder != null &&
                        selectedStateCode != null &&
                        selectedStateCode.isAcceptedPickup() &&
                        !selectedOrder.isIdVerificationRequired
            }
        } else {
            false
        }
        val editPaymentData = EditOrderBody.EditPaymentData(
            paymentIcon,
            expEditPaymentType,
            isPaymentEditable,
            paymentTitle,
        )
        // The onboarding needs both payment-edit experiments and the edit state's request to show
        // it.
        val isPaymentsOnboardingVisible = expEditPaymentType &&
                bodyMapper.expEditPaymentTypeNew &&
                isShowPaymentsOnboarding
        // A block reason exists only while payments are locked and an order is selected. Pickup
        // orders give ONLY_PICKUP, and a state code that fails isAcceptedPlannedOrExpress gives
        // TIME_PASSED. A null state code gives no reason.
        val blockReason = if (isNeedToLockEditPayments && selectedOrder != null) {
            if (selectedOrder.deliveryType == "pickup") {
                PaymentMethodBlockReason.ONLY_PICKUP
            } else {
                val selectedStateCode = selectedOrder.state?.code
                if (selectedStateCode != null && !selectedStateCode.isAcceptedPlannedOrExpress()) {
                    PaymentMethodBlockReason.TIME_PASSED
                } else {
                    null
                }
            }
        } else {
            null
        }
        // Arguments are positional and must follow the EditOrderBody constructor order. The
        // no-product and picker-comment flags are the brand-config values captured at
        // construction.
        val editOrderBody = EditOrderBody(
            editTitle,
            editSubtitle,
            editProductsImages,
            editAddress,
            editDeliveryInterval,
            bodyMapper.supportsNoProductActionSelection,
            noProductActionText,
            bodyMapper.supportsPickerComment,
            buyerNote,
            isSelectedOrderPickup,
            isNotPickup,
            editPaymentData,
            isPaymentsOnboardingVisible,
            selectedOrder?.id,
            blockReason,
        )
        val editOrderBottomSheetViewState = OrdersHistoryViewState.EditOrderBottomSheetViewState(
            editOrderBottomSheetState.bottomSheetVisibilityState,
            editOrderBody,
        )

        // The description flag is the toggle value read at construction.
        val editOrderDialogViewState = OrdersHistoryViewState.EditOrderDialogViewState(
            editState.isShowEditOrderDialog,
            isStartOrderEditingDescriptionVisible,
        )
        val hideOrderDialogViewState = OrdersHistoryViewState.HideOrderDialogViewState(
            overlaysState.isShowHideOrderDialog
        )
        // Row buttons show progress while a repeat, a hide or a rating request is running.
        val showButtonsProgress = listState.isRepeatingInProgress ||
                overlaysState.isHideOrderInProgress ||
                listState.isRateInProgress

        val isLoading = noProductState.isLoading
        val selectedAction = state.lastSelectedEditableOrderDataItemFromEdit()?.noProduct
        // Every action row is disabled while the actions load, and the checked row follows
        // draftSelected. The two trailing values resolve the saved selection and the draft to
        // their full actions; each is null when there is no selected item or no matching id.
        val noProductBottomSheetViewState = OrdersHistoryViewState.NoProductBottomSheetViewState(
            noProductState.bottomSheetVisibilityState,
            NoProductActionsViewState(
                isLoading,
                noProductActionList.map {
                    NoProductActionsViewState.Item(
                        !isLoading,
                        NoProductActionViewState(it.id, it.text, it.description),
                        (selectedAction != null) && (selectedAction.draftSelected == it.id),
                    )
                }.toImmutableList(),
                noProductActionList.firstOrNull {
                    (selectedAction != null) &&
                            (selectedAction.selected == it.id)
                }?.let { action ->
                    NoProductActionViewState(action.id, action.text, action.description)
                },
                noProductActionList.firstOrNull {
                    (selectedAction != null) &&
                            (selectedAction.draftSelected == it.id)
                }?.let { action ->
                    NoProductActionViewState(action.id, action.text, action.description)
                },
            )
        )

        // The draft is the unsaved comment of the editable item. The counter reads "length/200",
        // for example "45/200", and the limit flag is true only at exactly 200 characters.
        val draftComment = state.lastSelectedEditableOrderDataItemFromEdit()
            ?.comment
            ?.unsavedComment
            .orEmpty()
        val commentState = editState.commentState
        val commitToPickerBottomSheetViewState = OrdersHistoryViewState.CommitToPickerBottomSheetViewState(
            commentState.bottomSheetVisibilityState,
            "${draftComment.length}/200",
            draftComment,
            draftComment.length == 200,
            commentState.isLoading,
        )

        // Tab indexes pair with labels as 0 delivery, 1 pickup and 2 offline purchases; index 2
        // matches the offline-purchase flag set in the item content.
        val tabsHistoryViewState = OrdersHistoryViewState.TabsHistoryViewState(
            selectedTabState.selectedTab,
            mutableListOf(
                0 to context.getString(R.string.lp_cart_finish_tab_delivery),
                1 to context.getString(R.string.lp_cart_finish_tab_pickup),
                2 to context.getString(R.string.lp_cart_finish_tab_all_offline_purchases_shop),
            ).toImmutableList(),
        )

        val supportBottomSheetViewState = OrdersHistoryViewState.SupportBottomSheetViewState(
            overlaysState.supportBottomSheet.show,
            overlaysState.supportBottomSheet.supportViewState,
        )

        val qrCodeState = state.qrCodeState
        val qrCodeUrl = qrCodeState.qrCodeUrl
        // Success needs no loading error and a non-null URL; otherwise the error state is shown,
        // with lastSelectedOrderId formatted into its subtitle. The plain URL field is empty when
        // no URL is loaded.
        val qrCodeBottomSheetViewState = OrdersHistoryViewState.QrCodeBottomSheetViewState(
            qrCodeState.bottomSheetVisibilityState,
            qrCodeUrl.orEmpty(),
            if (!qrCodeState.isErrorLoading && qrCodeUrl != null) {
                OrdersHistoryViewState.QrCodeBottomSheetViewState.QrCodeState.SuccessLoadingQrCode(qrCodeUrl)
            } else {
                OrdersHistoryViewState.QrCodeBottomSheetViewState.QrCodeState.ErrorLoadingQrCode(
                    context.getString(R.string.lp_cart_qr_error_status_title),
                    context.getString(
                        R.string.lp_cart_qr_error_details_status_subtitle,
                        lastSelectedOrderId
                    )
                )
            },
        )

        // The constructor is positional, so a new OrdersHistoryViewState field must be inserted
        // here at its matching position. Several flags pass straight from the state unchanged.
        return OrdersHistoryViewState(
            contentType,
            isPlaceholderVisible,
            orderOptionsBottomSheetViewState,
            receiptsBottomSheetViewState,
            editOrderBottomSheetViewState,
            editOrderDialogViewState,
            hideOrderDialogViewState,
            showButtonsProgress,
            state.isScreenLoading,
            state.isAuthorized,
            noProductBottomSheetViewState,
            commitToPickerBottomSheetViewState,
            tabsHistoryViewState,
            supportBottomSheetViewState,
            state.isStoresFeatureEnabled,
            qrCodeBottomSheetViewState,
            state.expQrCode,
            state.expEditingCnc,
            state.isOrderRateNew,
            state.isPurchaseRateNew,
            state.supportsExtendedOrdersHistory,
            isSubscriptionsEmptyCategoriesVisible,
            isSubscriptionsPlaceholderVisible,
            state.supportsOrderEditing,
        )
    }

    /**
     * Maps one online order to its card: title, status icon and colour, delivery interval,
     * formatted sum, thumbnails, store legend and the single action. Its expEditingCnc is the
     * combined flag built in invoke, not state.expEditingCnc.
     */
    fun mapOrderContentType(
        item: OrderWithRateAnimation,
        expEditingCnc: Boolean,
        state: OrdersHistoryState,
    ): OrderViewStateData {
        val order = item.order

        val status = order.status
        val stateOrStatusCode = order.getStateOrStatusCode()

        val orderUpdating = order.isOrderUpdating

        val orderState = order.state

        val deliveryDate = order.deliveryDate
        // With a delivery date, the interval is the DATE_FORMAT date plus a single-time start and
        // end, each defaulting to now when missing. Without a date, deliveryTimeTitle is shown as
        // it is.
        val selectedDeliveryType = if (deliveryDate != null) {
            val deliveryDateFormat = DATE_FORMAT.format(deliveryDate.toInstant())
            val from = order.deliveryTimeFrom ?: Date()
            val deliveryTimeFrom = DateFormatter.formatSingleTime(from)
            val to = order.deliveryTimeTo ?: Date()
            val deliveryTimeTo = DateFormatter.formatSingleTime(to)

            formatInterval(
                deliveryDateFormat,
                deliveryTimeFrom,
                deliveryTimeTo,
            )
        } else {
            order.deliveryTimeTitle
        }

        val paySum = pricesStateMapper.formatCostWithOptionalFractionPart(order.paySum)

        // Example: a payment failure with no state title shows the local failure title. An
        // updating order shows the updating title even when its state has a title. Otherwise the
        // state title wins over the status text.
        val title = when {
            stateOrStatusCode == OrderStateCode.PAYMENT_FAILURE -> orderState?.title
                ?: context.getString(R.string.lp_cart_order_payment_failure_title)

            orderUpdating -> context.getString(R.string.lp_cart_order_updating_title)
            else -> orderState?.title ?: status.text
        }

        val listState = state.listState
        val supportsOrderEditing = state.supportsOrderEditing

        // The legend is the first entry whose type equals the order's marketType, kept only with a
        // non-zero colour and a non-blank name; otherwise it is null.
        val storesLegend = listState.storesLegend
        val marketLegend = storesLegend.firstOrNull { it.type == order.marketType }
            .takeIf { it != null && it.color != 0 && it.name.isNotBlank() }

        val isPickup = order.deliveryIntervalType.isPickup
        val stateCode = orderState?.code
        val statusCode = status.code

        // the icon follows the order state; without a state it follows the status
        val stateIconRes: Int? = when (stateCode) {
            null -> null
            OrderStateCode.ACCEPTED_EXPRESS,
            OrderStateCode.ACCEPTED_PLANNED,
            OrderStateCode.ACCEPTED_PICKUP -> R.drawable.lp_core_uikit_ic_check_24
            OrderStateCode.BUILD,
            OrderStateCode.BUILD_PICKUP -> R.drawable.lp_core_uikit_ic_shopping_basket_24
            OrderStateCode.ASSEMBLE_COMPLETE_DELIVERY,
            OrderStateCode.DELIVERING -> R.drawable.lp_core_uikit_ic_directions_car_24
            OrderStateCode.DELIVERED,
            OrderStateCode.FINISHED_PICKUP,
            OrderStateCode.REPEAT -> R.drawable.lp_core_uikit_ic_flag_24
            OrderStateCode.ASSEMBLE_COMPLETE_PICKUP,
            OrderStateCode.ORDER_PREPARING -> R.drawable.lp_core_uikit_ic_order_ready_24
            OrderStateCode.DELAY,
            OrderStateCode.CANCELLED,
            OrderStateCode.PAYMENT_FAILURE -> R.drawable.lp_core_uikit_ic_close_24
            else -> R.drawable.lp_core_uikit_ic_edit_24
        }
        // Example: state DELIVERING gives the car icon, and no state with status READY_FOR_PICKUP
        // gives the order-ready icon. An unlisted status with no state gives the check icon, while
        // an unlisted state gives the edit icon.
        val iconRes = stateIconRes ?: when (statusCode) {
            OrderStatusCode.CANCELLED -> R.drawable.lp_core_uikit_ic_close_24
            OrderStatusCode.ASSEMBLING -> R.drawable.lp_core_uikit_ic_shopping_basket_24
            OrderStatusCode.DELIVERING -> R.drawable.lp_core_uikit_ic_directions_car_24
            OrderStatusCode.DELIVERED -> R.drawable.lp_core_uikit_ic_flag_24
            OrderStatusCode.EDITING -> R.drawable.lp_core_uikit_ic_edit_24
            OrderStatusCode.READY_FOR_PICKUP -> R.drawable.lp_core_uikit_ic_order_ready_24
            else -> R.drawable.lp_core_uikit_ic_check_24
        }

        // Pickup cards are red for a cancelled or payment-failed state or a cancelled status, and
        // primary otherwise, even when delayed. Delivery cards are red for delay, cancellation or
        // payment-failure states, and info otherwise. Online cards get no remote icon.
        val statusIcon = StatusIconBranch(
            iconRes,
            if (isPickup && (stateCode == OrderStateCode.CANCELLED || stateCode == OrderStateCode.PAYMENT_FAILURE || statusCode == OrderStatusCode.CANCELLED)) {
                StatusIconBackgroundColor.MAIN_ERROR
            } else {
                if (isPickup) {
                    StatusIconBackgroundColor.MAIN_PRIMARY
                } else {
                    when (stateCode) {
                        OrderStateCode.DELAY,
                        OrderStateCode.CANCELLED,
                        OrderStateCode.PAYMENT_FAILURE -> StatusIconBackgroundColor.MAIN_ERROR

                        else -> StatusIconBackgroundColor.MAIN_INFO
                    }
                }
            },
            null,
        )

        // Thumbnails leave out sample items, and a missing URL becomes an empty string, as in the
        // edit sheet.
        val productsImages = order.orderItemList.filter { !it.isSample }.map {
            it.imageSmallUrl.orEmpty()
        }.toImmutableList()

        // Repeat is offered after feedback was given, or whenever isOrderRateNew is on.
        val isRepeatAvailable = order.feedback == true || state.isOrderRateNew

        val ratingState = item.ratingStartState
        val stateUi = RatingStars.RatingStarsData.StateUi
            .getStateByAppType(state.appType)
            ?.takeIf { togglesRepository.newOrderRate() || togglesRepository.newPurchaseRate() }
            ?: RatingStars.RatingStarsData.StateUi.OLD
        val rateData = RatingStars.RatingStarsData(
            5,
            ratingState.indexOfSelectedRating,
            ratingState.isRatingUp,
            RatingStars.RatingStarsData.Settings(stateUi),
            ratingState.delays,
            ratingState.withAnimation,
        )

        // isNotCancelled is false for a cancelled state or status, and isFinished covers only the
        // delivered and finished-pickup codes.
        val isNotCancelled = stateOrStatusCode != OrderStateCode.CANCELLED &&
                stateOrStatusCode != OrderStatusCode.CANCELLED
        val isFinished = stateOrStatusCode == OrderStateCode.DELIVERED ||
                stateOrStatusCode == OrderStateCode.FINISHED_PICKUP

        // The first matching branch decides the single action, so earlier rules win: an accepted
        // express order with editing support shows EditOrder even when its rating is new. A
        // cancelled state gives RepeatOrder(false). A cancelled status code passes all state-code
        // checks and, since isFinished is false for it, ends as a rating or None.
        val activeActionType = when {
            supportsOrderEditing && (stateOrStatusCode == OrderStateCode.ACCEPTED_EXPRESS || stateOrStatusCode == OrderStateCode.ACCEPTED_PLANNED) -> ActiveActionType.EditOrder
            supportsOrderEditing && expEditingCnc && stateOrStatusCode == OrderStateCode.ACCEPTED_PICKUP -> ActiveActionType.EditOrder
            supportsOrderEditing && (orderUpdating || stateOrStatusCode == OrderStateCode.EDITING) -> ActiveActionType.EditableOrder
            stateOrStatusCode == OrderStateCode.PAYMENT_FAILURE -> ActiveActionType.RepeatPayment
            stateOrStatusCode == OrderStateCode.CANCELLED -> ActiveActionType.RepeatOrder(isNotCancelled)
            stateOrStatusCode == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP -> ActiveActionType.WillBeSoon.WillBeSoonActive
            stateOrStatusCode == OrderStateCode.ORDER_PREPARING -> ActiveActionType.WillBeSoon.WillBeSoonInactive
            item.orderIsRatingNew -> ActiveActionType.RateOrderStars(rateData)
            isFinished && isRepeatAvailable -> ActiveActionType.RepeatOrder(isNotCancelled)
            // Finished orders fall back to star rating only when no repeat was offered and both
            // new rating toggles are off.
            isFinished && !togglesRepository.newOrderRate() && !togglesRepository.newPurchaseRate() -> {
                ActiveActionType.RateOrderStars(rateData)
            }

            else -> {
                ActiveActionType.None
            }
        }

        // The card is editable only when the order allows it and editing is supported. The rating
        // id and shop title are null for online orders.
        return OrderViewStateData(
            order.id,
            title,
            statusIcon,
            selectedDeliveryType,
            paySum,
            order.deliveryAddress,
            productsImages,
            activeActionType,
            order.isOrderEditable && supportsOrderEditing,
            deliveryDate,
            order.deliveryType,
            null,
            marketLegend,
            null,
        )
    }

    companion object {
        @JvmField
        val COMPLETED_ORDER_STATUS_CODES: Array<Enum<*>> = arrayOf(
            OrderStatusCode.CANCELLED,
            OrderStateCode.CANCELLED,
            OrderStatusCode.DELIVERED,
            OrderStateCode.DELIVERED,
            OrderStateCode.FINISHED_PICKUP,
            OrderStateCode.REPEAT,
        )
    }
}

/*
 * Turns an order details MVI state into the view state of its bottom sheet. The invoke operator
 * reads state.bottomSheetDataState and builds one of four body kinds: no-product actions, a picker
 * comment editor, a cost summary (used for both regular and offline orders), or a receipt list. It
 * then wraps that body with the sheet's visibility flag. Prices go through PricesStateMapper.
 * Loyalty values are formatted with OptionalFractionPartFormatter and are shown only when the
 * brand's cart config supports loyalty points.
 */
package com.torletor.platform.orderdetails.mapper

import android.content.Context

import com.lansatec.core.price.OptionalFractionPartFormatter
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.android.common.content.mapReceiptsToData
import com.torletor.platform.cart.android.common.content.toViewState
import com.torletor.platform.cart.android.noproductactions.NoProductActionsViewState
import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderdetails.mvi.OrderDetailsState.BottomSheetDataState

import java.math.BigDecimal

import kotlinx.collections.immutable.toImmutableList

/**
 * Used as a plain function from OrderDetailsState to BottomSheetViewState. Its only stored inputs
 * are the constructor dependencies, so every call depends only on the state passed in and the
 * fixed arguments and brand config.
 */
internal class OrderDetailsBottomSheetStateToViewStateMapper(
    private val context: Context,
    private val pricesStateMapper: PricesStateMapper,
    private val arguments: OrderDetailsArguments,
    private val brandConfigProvider: BrandConfigProvider
) : (OrderDetailsState) -> OrderDetailsViewState.BottomSheetViewState {

    override operator fun invoke(state: OrderDetailsState): OrderDetailsViewState.BottomSheetViewState {
        val cartType = arguments.cartType
        val commentState = state.commentState
        val order = state.order
        // The when is used as an expression and has no else, so adding a new bottom sheet data
        // state needs a branch here before this compiles.
        val bodyViewState = when (state.bottomSheetDataState) {
            BottomSheetDataState.NO_PRODUCT -> {
                // The block returns a Pair that is destructured into the title and the actions
                // view state. While isSending is true, every item is built disabled, and an item
                // is marked selected when its id equals the selected id.
                val (title, viewState) = with(state.noProductActionState) {
                    val title = context.getString(R.string.lp_cart_no_goods_title)
                    val items = list
                        .map { action ->
                            NoProductActionsViewState.Item(
                                !isSending,
                                action.toViewState(),
                                selected == action.id
                            )
                        }
                        .toImmutableList()
                    // Each of the last two arguments is the first action whose id matches
                    // noProductActionId or selected. Either is null when no action in the list has
                    // that id.
                    val viewState = NoProductActionsViewState(
                        isSending,
                        items,
                        list.firstOrNull { it.id == noProductActionId }?.toViewState(),
                        list.firstOrNull { it.id == selected }?.toViewState()
                    )
                    title to viewState
                }
                OrderDetailsViewState.BottomSheetViewState.Body.NoProduct(
                    title = title,
                    noProductActionsViewState = viewState
                )
            }
            BottomSheetDataState.COMMENT_TO_PICKER -> {
                with(commentState) {
                    // A null unsaved comment is treated as empty, so it displays as "0/200".
                    val text = unsavedComment.orEmpty()
                    val title = context.getString(R.string.lp_cart_comment_title)
                    // Typed characters against the 200-character comment limit
                    val limitText = "${text.length}/200"
                    // This is true only at exactly 200 characters. For example, a 57-character
                    // comment gives "57/200" and false.
                    val limitTextFieldEnabled = text.length == 200
                    // The loading flag of the comment body comes straight from the comment state's
                    // isSending.
                    val charactersLimit = isSending
                    OrderDetailsViewState.BottomSheetViewState.Body.CommentToPicker(
                        title = title,
                        countText = limitText,
                        maxSymbolsReached = limitTextFieldEnabled,
                        comment = text,
                        isLoading = charactersLimit
                    )
                }
            }
            BottomSheetDataState.SUMMARY -> {
                val amcOfflineConfig = brandConfigProvider.cart()
                // A non-zero applied loyalty amount is negated before formatting, so 150 becomes
                // -150. It stays null when there is no order, when the amount is zero, or when the
                // brand does not support loyalty points.
                val loyaltyApplied = order?.loyalty?.applied
                    ?.takeIfNotZero()
                    ?.negate()
                    ?.let { OptionalFractionPartFormatter.format(2, it) }
                    ?.takeIf { amcOfflineConfig.supportsLoyaltyPoints }
                // Chip counts are strings. Any value that toIntOrNull cannot parse counts as 0, so
                // items with "3", "x" and "2" sum to 5.
                val chipsSum = order?.orderItemList?.sumOf { it.chips.toIntOrNull() ?: 0 }
                // A positive sum is shown negated, so 5 becomes "-5". A zero sum, or a missing
                // order, gives null.
                val debitedChips = chipsSum?.takeIf { it > 0 }
                    ?.let { -it }
                    ?.toString()
                    ?.takeIf { amcOfflineConfig.supportsLoyaltyPoints }
                OrderDetailsViewState.BottomSheetViewState.Body.Summary(
                    priceSum = order
                        ?.goodsPriceWithDiscount
                        ?.takeIfNotZero()
                        ?.let { pricesStateMapper.formatCost(it, null) },
                    deliveryPrice = order
                        ?.deliveryPrice
                        ?.takeIfNotZero()
                        ?.let { pricesStateMapper.formatCost(it, null) }
                        ?: context.getString(R.string.lp_cart_free),
                    packagePrice = order
                        ?.assemblyPrice
                        ?.takeIfNotZero()
                        ?.let { pricesStateMapper.formatCost(it, null) }
                        ?: context.getString(R.string.lp_cart_free),
                    economy = order
                        ?.saving
                        ?.takeIfNotZero()
                        ?.negate()
                        ?.let { pricesStateMapper.formatCostWithOptionalFractionPart(it) },
                    promoTitle = order
                        ?.promoCode
                        ?.let {
                            // When a promo code is present, it is inserted into the formatted
                            // promo title. Without one, the plain promo title string is used.
                            context.getString(
                                R.string.lp_cart_summary_promo_title_format,
                                it
                            )
                        }
                        ?: context.getString(R.string.lp_cart_summary_promo_title),
                    promoDiscount = order?.discountValue
                        ?.takeIfNotZero()
                        ?.negate()
                        ?.let { pricesStateMapper.formatCostWithOptionalFractionPart(it) },
                    promoName = order?.promoDescription,
                    loyalty = loyaltyApplied,
                    stampsDebited = debitedChips,
                    totalSum = order?.paySum?.let { pricesStateMapper.formatCost(it, null) },
                    totalEconomy = order
                        ?.savingLenta
                        ?.takeIf { it > BigDecimal.ZERO }
                        ?.let { pricesStateMapper.formatCostWithOptionalFractionPart(it) },
                    isPickup = state.isPickup,
                    isReserved = cartType == 2,
                    columnSum = "",
                    twentyProductsTitle = if (amcOfflineConfig.supportsLoyaltyPoints) "" else null,
                    loyaltyPointsNow = if (amcOfflineConfig.supportsLoyaltyPoints) "" else null
                )
            }
            // Payment receipts come first in the combined list, followed by refund receipts. A
            // missing order gives empty link lists and an empty created date.
            BottomSheetDataState.RECEIPT_LIST -> {
                val paymentCheckLinks = order?.paymentCheckLinks.orEmpty()
                val paymentViewStates =
                    context.mapReceiptsToData(
                        paymentCheckLinks,
                        ReceiptType.PAYMENT,
                        order?.createdDate.orEmpty()
                    )
                val refundCheckLinks = order?.refundCheckLinks.orEmpty()
                val refundViewStates = context.mapReceiptsToData(
                    refundCheckLinks,
                    ReceiptType.REFUND,
                    order?.createdDate.orEmpty()
                )
                // The two lists are joined with plus, so their order is kept as built.
                OrderDetailsViewState.BottomSheetViewState.Body.ReceiptList(paymentViewStates + refundViewStates)
            }
            // Every value here is read through this?.orderOfflineList, so missing offline details
            // make each field null. The exceptions are delivery and package, which fall back to
            // the free label, and economy and the promo fields, which are set to empty strings.
            BottomSheetDataState.OFFLINE_SUMMARY -> {
                val amcOfflineConfig = brandConfigProvider.cart()
                with(state.orderOfflineDetails) {
                    val loyalty = this?.orderOfflineList?.loyalty?.applied
                        ?.takeIfNotZero()
                        ?.negate()
                        ?.let { OptionalFractionPartFormatter.format(2, it) }
                        ?.takeIf { amcOfflineConfig.supportsLoyaltyPoints }
                    // Debited stamps are shown negated, while received stamps stay positive. For
                    // example, 4 debited and 6 received give "-4" and "6". Counts of zero or below
                    // are dropped.
                    val totalStampsDebited = this?.orderOfflineList?.stamps?.debitedStamps
                        ?.takeIf { it > 0 }
                        ?.let { -it }
                        ?.toString()
                        ?.takeIf { amcOfflineConfig.supportsLoyaltyPoints }
                    val totalStampsReceived = this?.orderOfflineList?.stamps?.receivedStamps
                        ?.takeIf { it > 0 }
                        ?.toString()
                        ?.takeIf { amcOfflineConfig.supportsLoyaltyPoints }
                    // Unlike the applied amount, loyalty points are formatted without negation.
                    val loyaltyPoints = this?.orderOfflineList?.loyalty?.points
                        ?.takeIfNotZero()
                        ?.let { OptionalFractionPartFormatter.format(2, it) }
                        ?.takeIf { amcOfflineConfig.supportsLoyaltyPoints }
                    // In this offline summary, twentyProductsTitle carries the received stamps,
                    // loyaltyPointsNow carries the points, and columnSum carries the non-zero
                    // totalNds. The regular summary fills these fields differently.
                    OrderDetailsViewState.BottomSheetViewState.Body.Summary(
                        priceSum = this?.orderOfflineList?.totalPrice
                            ?.takeIfNotZero()
                            ?.let { pricesStateMapper.formatCost(it, null) },
                        deliveryPrice = this?.orderOfflineList?.deliveryPrice
                            ?.takeIfNotZero()
                            ?.let { pricesStateMapper.formatCost(it, null) }
                            ?: context.getString(R.string.lp_cart_free),
                        packagePrice = this?.orderOfflineList?.assemblyCost
                            ?.takeIfNotZero()
                            ?.let { pricesStateMapper.formatCost(it, null) }
                            ?: context.getString(R.string.lp_cart_free),
                        economy = "",
                        promoTitle = "",
                        promoDiscount = "",
                        promoName = "",
                        loyalty = loyalty,
                        stampsDebited = totalStampsDebited,
                        totalSum = this?.orderOfflineList?.paySum
                            ?.let { pricesStateMapper.formatCost(it, null) },
                        totalEconomy = this?.orderOfflineList?.savingLenta
                            ?.takeIfNotZero()
                            ?.let { pricesStateMapper.formatCostWithOptionalFractionPart(it) },
                        isPickup = state.isPickup,
                        isReserved = cartType == 2,
                        columnSum = this?.orderOfflineList?.totalNds
                            ?.takeIfNotZero()
                            ?.let { pricesStateMapper.formatCost(it, null) },
                        twentyProductsTitle = totalStampsReceived,
                        loyaltyPointsNow = loyaltyPoints
                    )
                }
            }
        }
        // The body is built even when isBottomSheetShowing is false, so a body always exists for
        // the visibility flag to control.
        return OrderDetailsViewState.BottomSheetViewState(
            isShow = state.isBottomSheetShowing,
            body = bodyViewState
        )
    }

    /**
     * This uses compareTo instead of equals because BigDecimal.equals also compares scale. With
     * equals, 0.00 would not count as zero and would be shown. With compareTo, BigDecimal("0.00")
     * compares as 0 and is mapped to null.
     */
    private fun BigDecimal.takeIfNotZero(): BigDecimal? = takeIf { amount -> amount.compareTo(BigDecimal.ZERO) != 0 }
}

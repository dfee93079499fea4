/*
 * Turns the cart-finish state into the content of the cart finish screen's bottom sheet, building
 * one body type for each BottomSheetType and filling it with localized strings and formatted
 * prices. Prices are formatted through PricesStateMapper. Delivery and assembly costs are rounded
 * up to whole units, and a zero cost shows the free label. Shared goods get quantity text from a
 * weight-or-count rule. The shown flag is copied straight from state, so a body is built even
 * while the sheet is hidden. Every call reads strings from the Context, so the text follows the
 * current locale.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.common.utils.mapExpandableTextState
import com.torletor.platform.cart.common.viewstate.promo.PromoBottomSheetData
import com.torletor.platform.cart.entity.totalCostForDisplay
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.platform.cart.finish.ShareCartState
import com.torletor.platform.cart.finish.SharedGoodsViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.ShareCartBottomSheetState
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.uikit.components.HtmlString
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class BottomSheetViewStateMapper(
    private val context: Context
) : (CartFinishState) -> BottomSheetFinishViewState {

    /**
     * Formats both decimal prices (formatCost) and whole-unit prices (formatIntegerCost) for every
     * price row below.
     */
    private val pricesStateMapper = PricesStateMapper(context)
    private val sharedGoodsMapper = SharedGoodsMapper(context)

    /**
     * The when over bottomSheetType is used as an expression and has no else branch, so adding a
     * sheet type will not compile until a body is built for it here.
     */
    override fun invoke(state: CartFinishState): BottomSheetFinishViewState {
        val compositionExpandable = state.promoState.compositionExpandable
        val descriptionApplying = state.promoState.descriptionApplying
        val shareCartBottomSheetState = state.shareCartBottomSheetState

        val unsavedComment = state.commentState.unsavedComment
        val deliveryType = state.deliveryType

        val body = when (state.bottomSheetType) {
            // The counter and the limit flag come from the unsaved draft, while the field is
            // filled from the saved comment. For example, a 37-character draft gives "37/200".
            // maxSymbolsReached is true only when the length equals 200 exactly.
            CartFinishState.BottomSheetType.COMMENT -> BottomSheetFinishViewState.Body.Comment(
                forceChangeCounter = state.commentState.forceChangeCounter,
                title = context.getString(R.string.lp_cart_comment_title),
                countText = "${unsavedComment.length}/200",
                comment = state.commentState.savedComment,
                maxSymbolsReached = unsavedComment.length == 200

            )

            CartFinishState.BottomSheetType.ABOUT_EDIT_ORDER -> BottomSheetFinishViewState.Body.AboutEditOrder(
                title = context.getString(R.string.lp_cart_order_editing),
                isPickup = deliveryType.isPickupOrShop()

            )

            // Only home delivery gets the delivery assembly hint. Pickup and shop share the pickup
            // hint, and every DeliveryType must be listed because there is no else branch.
            CartFinishState.BottomSheetType.ASSEMBLY_INFO -> BottomSheetFinishViewState.Body.AssemblyInfo(
                title = context.getString(R.string.lp_cart_checkout_title_assembly),
                hintText = context.getString(
                    when (deliveryType) {
                        DeliveryType.delivery -> R.string.lp_cart_checkout_delivery_description_assembly_hint
                        DeliveryType.pickup,
                        DeliveryType.shop -> R.string.lp_cart_checkout_pickup_description_assembly_hint
                    }
                )
            )

            // Every cart field falls back to zero, or to null for the discounts, when no cart is
            // loaded, so the sheet can still be built and shows zero sums.
            CartFinishState.BottomSheetType.SUMMARY_PRICE -> {
                val cart = state.cartState.cart
                val isEditOrder = state.cartMode is CartMode.EditOrder

                val oldSum = cart?.baseTotalCost ?: BigDecimal.ZERO
                // newSum prefers the discounted goods price, then the total cost, then zero.
                val newSum = cart?.goodsPriceWithDiscount ?: cart?.totalCost ?: BigDecimal.ZERO
                val totalSum = cart?.totalCostForDisplay(isEditOrder) ?: BigDecimal.ZERO
                // Missing delivery data counts as a zero cost, which the rows below then show with
                // the free label.
                val deliveryPrice = cart?.delivery?.price ?: BigDecimal.ZERO
                val deliveryAssemblyPrice = cart?.delivery?.assemblyPrice ?: BigDecimal.ZERO
                // These three discounts stay nullable, so a missing discount is left out of both
                // the sum and its own row, unlike the zero defaults above.
                val promoAssortDiscount = cart?.goodsDiscount
                val promoPositionDiscount = cart?.promocodeDiscountValue
                val promoBonusDiscount = cart?.chipsDiscount

                // The sum covers whichever discounts are present. For example, goods 50, promocode
                // null and chips 20 give 70. It is null when none are present or when they add up
                // to zero, which hides the total discount row.
                val totalDiscount = listOfNotNull(
                    promoAssortDiscount,
                    promoPositionDiscount,
                    promoBonusDiscount,
                ).fold(BigDecimal.ZERO, BigDecimal::add).takeIfNotZero()

                // oldSumFormatted is used by both layouts, newSumFormatted only by the legacy one,
                // and totalSumFormatted only by the detailed one.
                val oldSumFormatted = pricesStateMapper.formatCost(oldSum, null)
                val newSumFormatted = pricesStateMapper.formatCost(newSum, null)
                val totalSumFormatted = pricesStateMapper.formatCost(totalSum, null)

                // expMoreAboutPrice chooses between the detailed DeliveryPrice body and the
                // SummaryPriceLegacy body.
                if (state.expMoreAboutPrice) {
                    // Delivery section
                    val deliverySum = when (deliveryType) {
                        // The delivery cost is rounded up to a whole unit before formatting, so
                        // 149.20 becomes 150, and a zero cost shows the free label. Pickup and
                        // shop get no delivery row (null).
                        DeliveryType.delivery -> {
                            deliveryPrice.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }
                                ?.setScale(0, RoundingMode.CEILING)
                                ?.let(pricesStateMapper::formatIntegerCost)
                                ?: context.getString(R.string.lp_cart_free)
                        }
                        DeliveryType.pickup,
                        DeliveryType.shop -> null
                    }

                    // Assembly is rounded up or labelled free in the same way as delivery, but
                    // pickup also gets an assembly row. Only shop gets none.
                    val deliveryAssembly = when (deliveryType) {
                        DeliveryType.shop -> null

                        DeliveryType.delivery,
                        DeliveryType.pickup -> deliveryAssemblyPrice.takeIfNotZero()
                            ?.setScale(0, RoundingMode.CEILING)
                            ?.let(pricesStateMapper::formatIntegerCost)
                            ?: context.getString(R.string.lp_cart_free)
                    }

                    // Goods section
                    val goodsSectionDescriptionStringRes = when (deliveryType) {
                        // Shop orders get their own goods-section description. Delivery and pickup
                        // share the bottom-sheet one.
                        DeliveryType.shop -> R.string.lp_cart_finish_desc_no_pickup_summary_price

                        DeliveryType.delivery,
                        DeliveryType.pickup -> R.string.lp_cart_finish_desc_summary_price_bottom_sheet
                    }
                    // Only the total discount is negated, so 70 is shown as -70. The goods,
                    // promocode and chips discounts below keep whatever sign they carry.
                    val smallOldSum = totalDiscount
                        ?.takeIfNotZero()
                        ?.negate()
                        ?.let { pricesStateMapper.formatCost(it, null) }
                    val newPrice = promoAssortDiscount
                        ?.takeIfNotZero()
                        ?.let { pricesStateMapper.formatCost(it, null) }
                    val promoCodeDiscount = promoPositionDiscount
                        ?.takeIfNotZero()
                        ?.let { pricesStateMapper.formatCost(it, null) }
                    // This local shadows the BigDecimal promoBonusDiscount above. From here on,
                    // the name refers to the formatted String.
                    val promoBonusDiscount = promoBonusDiscount
                        ?.takeIfNotZero()
                        ?.let { pricesStateMapper.formatCost(it, null) }

                    // The local names do not match the fields they fill: smallOldSum fills
                    // discountTotal and newPrice fills goodsDiscount.
                    BottomSheetFinishViewState.Body.SummaryPrice.DeliveryPrice(
                        totalCostWithoutDiscount = oldSumFormatted,
                        description = context.getString(goodsSectionDescriptionStringRes),
                        discountTotal = smallOldSum,
                        goodsDiscount = newPrice,
                        promocodeDiscount = promoCodeDiscount,
                        chipsDiscount = promoBonusDiscount,
                        deliveryPrice = deliverySum,
                        assemblyPrice = deliveryAssembly,
                        totalPrice = totalSumFormatted
                    )
                } else {
                    // The legacy layout shows the discounted goods sum as totalPrice and passes
                    // the base sum as priceWithoutCartNumberOne. It negates the promocode and
                    // points values. Delivery and assembly always get a value, falling back to the
                    // free label, even for pickup or shop, and the view receives deliveryType to
                    // decide what to show.
                    BottomSheetFinishViewState.Body.SummaryPriceLegacy(
                        totalPrice = newSumFormatted,
                        deliveryPrice = deliveryPrice
                            .takeIfNotZero()
                            ?.let { it.setScale(0, RoundingMode.CEILING) }
                            ?.let { pricesStateMapper.formatIntegerCost(it) }
                            ?: context.getString(R.string.lp_cart_free),
                        promocodeValue = promoPositionDiscount
                            ?.takeIfNotZero()
                            ?.negate()
                            ?.let { pricesStateMapper.formatCost(it, null) },
                        pointsValue = cart?.pointsValue
                            ?.takeIfNotZero()
                            ?.negate()
                            ?.let { pricesStateMapper.formatCost(it, null) },
                        deliveryType = deliveryType,
                        priceWithoutCartNumberOne = oldSumFormatted,
                        assemblyPrice = deliveryAssemblyPrice.takeIfNotZero()
                            ?.let { it.setScale(0, RoundingMode.CEILING) }
                            ?.let { pricesStateMapper.formatIntegerCost(it) }
                            ?: context.getString(R.string.lp_cart_free)
                    )
                }
            }

            // Each delivery type has its own title, and all three share one subtitle.
            CartFinishState.BottomSheetType.ABOUT_CURRENT_MISSION_TYPE -> {
                val receiveMethodTitle = when (deliveryType) {
                    DeliveryType.delivery -> context.getString(R.string.lp_cart_finish_current_mission_delivery)
                    DeliveryType.pickup -> context.getString(R.string.lp_cart_finish_current_mission_pickup)
                    DeliveryType.shop -> context.getString(R.string.lp_cart_finish_current_mission_shop)
                }
                val aboutTitle = context.getString(R.string.lp_cart_finish_current_mission_subtitle)
                BottomSheetFinishViewState.Body.AboutCurrentMissionType(
                    title = receiveMethodTitle,
                    subtitle = aboutTitle
                )
            }

            // A missing missionUnavailableState counts as not pickup, so the title, description
            // and button all fall back to the delivery texts.
            CartFinishState.BottomSheetType.MISSION_UNAVAILABLE -> {
                val missionUnavailableState = state.missionUnavailableState
                val isPickup = missionUnavailableState?.isPickup == true
                val titleRes = if (isPickup) R.string.lp_core_receive_method_pickup_unavailable_title
                else R.string.lp_core_receive_method_delivery_unavailable_title
                val descriptionRes = if (isPickup) R.string.lp_core_receive_method_pickup_unavailable_description
                else R.string.lp_core_receive_method_delivery_unavailable_description
                val changeBtnRes = if (isPickup) R.string.lp_cart_mission_unavailable_change_pickup
                else R.string.lp_cart_mission_unavailable_change_delivery

                BottomSheetFinishViewState.Body.MissionUnavailable(
                    title = context.getString(titleRes),
                    description = context.getString(descriptionRes),
                    changeButtonText = context.getString(changeBtnRes),
                    isPickup = isPickup
                )
            }

            CartFinishState.BottomSheetType.PROMO -> {
                // A null loading flag counts as false. It is passed to PromoBottomSheetData as the
                // loading flag and, negated, as the next positional flag.
                val isLoading = state.promoState.isLoading == true
                val promoError = state.promoState.promoError
                // The code field shows the applied promocode first, then the text typed into the
                // sheet, then an empty string. isShowAllConditions is true only when
                // descriptionApplying has text, and the conditions view is built with the value 2
                // where the conditions sheet passes 5.
                BottomSheetFinishViewState.Body.Promo(
                    title = context.getString(R.string.lp_cart_promo_dialog_title),
                    data = PromoBottomSheetData(
                        codeState = PromoBottomSheetData.CodeState(
                            code = state.promoState.promocode ?: state.promoState.promocodeBottomSheet.orEmpty(),
                            codeError = if (promoError?.clearErrorTextAfterDelay == true) {
                                // When the error is marked to clear after a delay, the dialog
                                // title string is shown in place of the error text. Otherwise the
                                // error text is shown, or nothing when there is no error.
                                HtmlString(context.getString(R.string.lp_cart_promo_dialog_title), null)
                            } else {
                                promoError?.text?.let { HtmlString(it, null) }
                            },
                            maxLength = state.promoState.maxPromoCodeLength,
                            forceChangeCounter = state.promoState.forcePromocodeChangeCounter,
                        ),
                        isLoading,
                        !isLoading
                    ),
                    compositionViewState = mapExpandableTextState(
                        context.getString(R.string.lp_core_cart_android_promo_conditions),
                        descriptionApplying,
                        compositionExpandable,
                        2,
                        context = context
                    ),
                    isShowAllConditions = descriptionApplying.isNullOrEmpty().not()
                )
            }

            // The conditions come from promoState.conditions when present, else from
            // descriptionApplying, and no header text is given.
            CartFinishState.BottomSheetType.ABOUT_PROMO_CONDITIONS -> {
                BottomSheetFinishViewState.Body.AboutPromoConditions(
                    title = context.getString(R.string.lp_cart_more_about_promo),
                    compositionViewState = mapExpandableTextState(
                        null,
                        state.promoState.conditions ?: descriptionApplying,
                        compositionExpandable,
                        5,
                        context = context
                    )
                )
            }

            // On Error the header is empty and the error body carries its own title. On Success
            // the same header also becomes the Success title. Both states use the same
            // share-button text.
            CartFinishState.BottomSheetType.ShareCart -> {
                val hasError = shareCartBottomSheetState is ShareCartBottomSheetState.Error

                val headerText = if (hasError) "" else context.getString(R.string.lp_cart_share_title)
                val badgeText = context.getString(R.string.lp_cart_share_button_share_link)
                val shareCartState = when (shareCartBottomSheetState) {
                    is ShareCartBottomSheetState.Success -> {
                        val description = context.getString(R.string.lp_cart_share_description)
                        ShareCartState.Success(
                            title = headerText,
                            subtitle = description,
                            textOfNonClickArea = context.getString(R.string.lp_cart_share_qr_hint),
                            qrCode = shareCartBottomSheetState.qrCode,
                            textOfShareButton = badgeText
                        )
                    }

                    is ShareCartBottomSheetState.Error -> {
                        val title = context.getString(R.string.lp_cart_share_qr_unavailable_title)
                        ShareCartState.Error(
                            title = title,
                            subtitle = context.getString(R.string.lp_cart_share_qr_unavailable_description),
                            textOfShareButton = badgeText
                        )
                    }
                }

                BottomSheetFinishViewState.Body.ShareCart(
                    title = headerText,
                    state = shareCartState
                )
            }

            // Built only from fixed strings. Nothing in the state changes this sheet.
            CartFinishState.BottomSheetType.OutOfStockShareCart -> {
                BottomSheetFinishViewState.Body.OutOfStockShareCart(
                    title = context.getString(R.string.lp_cart_empty_cart_title),
                    buttonText = context.getString(R.string.lp_cart_close_ok),
                    descriptionText = context.getString(R.string.lp_cart_share_out_of_stock_description)
                )
            }

            CartFinishState.BottomSheetType.SHARED_CART_ITEMS -> {
                val headerText = context.getString(R.string.lp_cart_shared_items_title)
                BottomSheetFinishViewState.Body.SharedCartItems(
                    title = headerText,
                    buttonRejectText = context.getString(R.string.lp_cart_shared_button_reject),
                    buttonAddText = context.getString(R.string.lp_cart_shared_button_add),
                    sharedItems = state.shareCartData.sharedGoods.map { goods ->
                        val weight = goods.weight
                        val quantity = goods.quantity
                        // Weighted goods ("G") are shown in kilograms, piece goods as a count
                        val quantityText = if (goods.unit == "G" && weight != null) {
                            // Weight times quantity is divided by 1000 and shown in kilograms. For
                            // example, 500 × 2 gives 1.0, which is whole and printed as "1", while
                            // 500 × 3 gives 1.5, printed with one decimal using the device
                            // locale's separator.
                            val weightKg = weight * quantity / 1000f
                            context.getString(
                                R.string.lp_cart_quantity_weight_kg,
                                if (weightKg % 1f == 0f) weightKg.toInt().toString()
                                else String.format(Locale.getDefault(), "%.1f", weightKg)
                            )
                        } else if (quantity > 1) {
                            // Any quantity above 1 gets count text whatever the unit, including
                            // "G" goods that have no weight. A quantity of one shows "1" only for
                            // "ST" units, and anything else gets an empty string.
                            context.getString(R.string.lp_cart_quantity_count, quantity.toString())
                        } else if (goods.unit == "ST") {
                            context.getString(R.string.lp_cart_quantity_count, "1")
                        } else {
                            ""
                        }
                        // The image falls back from imageUrl to the small URL, then the big URL,
                        // then an empty string.
                        SharedGoodsViewState(
                            goods.name,
                            quantityText,
                            goods.imageUrl ?: goods.imageSmallUrl ?: goods.imageBigUrl ?: ""
                        )
                    }
                )
            }
        }
        // The body is built whether or not the sheet is shown, and isBottomSheetShown is passed
        // through as it is.
        return BottomSheetFinishViewState(body, state.isBottomSheetShown)
    }
}

/**
 * compareTo, unlike equals, ignores scale, so 0.00 counts as zero here. With equals, 0.00 and 0
 * would differ.
 */
private fun BigDecimal.takeIfNotZero(): BigDecimal? = takeIf { it.compareTo(BigDecimal.ZERO) != 0 }

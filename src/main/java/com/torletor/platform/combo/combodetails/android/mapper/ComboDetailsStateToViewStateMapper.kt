/*
 * Builds the view state for the combo details screen from its MVI state by choosing one content
 * variant: error with retry, loaded content, empty, or loading. An error takes precedence over
 * loaded data, and a structure error takes precedence over a combo load error. For a loaded combo,
 * the sticky bottom bar is withheld until the cart lookup has been fetched. It then shows one of
 * three things: a blocked-for-sale notice, a counter for combos already in the cart, or an
 * add-to-cart button whose click may first lead to adult confirmation or a pickup-only warning.
 * Labels come from Android string resources, and prices are formatted by the prices mapper.
 */
package com.torletor.platform.combo.combodetails.android.mapper

import android.content.Context

import com.icemobile.lenta.prod.R as platformR
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.combo.ComboErrorFormatter
import com.torletor.platform.combo.combodetails.android.ComboDetailsViewState
import com.torletor.platform.combo.combodetails.android.ComboStickyBottomViewState
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import com.torletor.platform.combo.combodetails.mvi.ComboLoadState
import com.torletor.platform.goods.android.mapper.PricesStateMapper

import java.math.BigDecimal
import java.util.Objects

/**
 * Implementing the function type lets an instance be passed wherever a plain (ComboDetailsState)
 * -> ComboDetailsViewState function is expected.
 */
class ComboDetailsStateToViewStateMapper(
    private val context: Context,
    private val errorFormatter: ComboErrorFormatter,
    private val pricesStateMapper: PricesStateMapper
) : (ComboDetailsState) -> ComboDetailsViewState {

    override operator fun invoke(state: ComboDetailsState): ComboDetailsViewState {
        val loadedCombo = (state.comboLoadState as? ComboLoadState.Loaded)?.combo
        // The structure error is read first, so it wins when both the structure and the combo
        // failed.
        val error = state.structureError ?: (state.comboLoadState as? ComboLoadState.Error)?.error
        val contentState = when {
            error != null -> {
                // The retry target follows the same precedence, so if both errors are present it
                // is STRUCTURE.
                val retryTarget = if (state.structureError != null) {
                    ComboDetailsViewState.RetryTarget.STRUCTURE
                } else {
                    ComboDetailsViewState.RetryTarget.COMBO
                }
                // The retry spinner flag combines both loading flags whatever the retry target is.
                ComboDetailsViewState.ContentState.Error(
                    title = errorFormatter.getFullscreenErrorTitle(error),
                    subtitle = errorFormatter.getFullscreenErrorSubtitle(error),
                    buttonText = context.getString(platformR.string.lp_core_error_android_error_error_btn_text),
                    isRetryLoading = state.isStructureLoading || state.isComboRetrying,
                    retryTarget = retryTarget
                )
            }

            // Content is shown before the cart lookup finishes, but stickyState is null until
            // isCartLookupFetched is true, so no bar is built from cart data that is not yet
            // known.
            loadedCombo != null -> {
                ComboDetailsViewState.ContentState.Content(
                    stickyState = if (state.isCartLookupFetched) {
                        val goodsInCart = state.cartGoods
                        val combo = loadedCombo
                        val discountText = combo.discount
                        val priceRegular = combo.costRegular
                        val priceCurrent = combo.cost
                        val comboGoods = combo.goods
                        // Only the first blocked good's id is kept, but any blocked good switches
                        // the whole bar to the blocked-info action.
                        val blockedForSaleGoodsId = comboGoods.firstOrNull { it.isBlockedForSale }?.id
                        // The strikethrough needs the regular price to be above the current one
                        // and above zero, and the discount label needs the same price drop plus
                        // non-blank text. For example, regular 500 and current 400 show both,
                        // while equal prices show neither.
                        val priceState = ComboStickyBottomViewState.PriceViewState(
                            priceText = pricesStateMapper.formatCost(priceCurrent, null),
                            priceStrikethroughText = pricesStateMapper.formatCost(priceRegular, null)
                                .takeIf { priceRegular > priceCurrent && priceRegular > BigDecimal.ZERO },
                            discountLabelText = discountText.takeIf { priceRegular > priceCurrent && it.isNotBlank() }
                        )
                        // This is checked before the cart count, so a blocked combo never shows
                        // the counter; the main price text is wrapped in the per-unit string.
                        if (blockedForSaleGoodsId != null) {
                            ComboStickyBottomViewState(
                                price = priceState.copy(
                                    priceText = context.getString(
                                        platformR.string.lp_combo_details_price_per_unit,
                                        pricesStateMapper.formatCost(priceCurrent, null)
                                    )
                                ),
                                action = ComboStickyBottomViewState.Action.BlockedForSaleInfo(
                                    goodsId = blockedForSaleGoodsId
                                )
                            )
                        } else {
                            // The number of combos in the cart is the smallest quantity among its
                            // goods, with missing goods counting as 0. For example, A=3 and B=2
                            // gives 2, and A=3 with C absent gives 0; an empty goods list also
                            // gives 0.
                            val comboAmountInCart = comboGoods
                                .minOfOrNull { goodsInCart[it.id] ?: 0 } ?: 0
                            if (comboAmountInCart > 0) {
                                // The price becomes the current price times the count, for example
                                // 2 × 400 gives 800, with no strikethrough or discount, and
                                // increase reuses the add-to-cart effect.
                                ComboStickyBottomViewState(
                                    price = ComboStickyBottomViewState.PriceViewState(
                                        priceText = pricesStateMapper.formatCost(priceCurrent.multiply(BigDecimal(comboAmountInCart)), null),
                                        priceStrikethroughText = null,
                                        discountLabelText = null
                                    ),
                                    action = ComboStickyBottomViewState.Action.Counter(
                                        countInCart = comboAmountInCart,
                                        decreaseEffect = ComboDetailsEffect.Cart.DecreaseClicked,
                                        increaseEffect = ComboDetailsEffect.Cart.AddToCartClicked
                                    )
                                )
                            } else {
                                // Confirmation is needed when any good is adult and the user has
                                // not confirmed yet.
                                val isAdultConfirmationNeeded = comboGoods.any { it.isAdult } &&
                                    !state.isUserAdultConfirmed
                                // A pickup-only good matters only for delivery orders, and the
                                // first one found is used.
                                val pickupOnlyGoods = comboGoods
                                    .find { it.isOnlyPickup }
                                    ?.takeIf { state.deliveryType == DeliveryType.delivery }
                                ComboStickyBottomViewState(
                                    price = priceState,
                                    action = ComboStickyBottomViewState.Action.Button(
                                        text = Objects.requireNonNull(
                                            context.getString(platformR.string.lp_combo_details_add_to_cart)
                                        ),
                                        effect = when {
                                            // Adult confirmation is checked before the pickup-only
                                            // warning, so a combo needing both asks for
                                            // confirmation first, and the cart add happens only
                                            // when neither applies.
                                            isAdultConfirmationNeeded -> {
                                                ComboDetailsEffect.Navigation.AdultConfirmRequested
                                            }

                                            pickupOnlyGoods != null -> {
                                                // The stock value is inDepoCount widened to Long.
                                                ComboDetailsEffect.Navigation.PickupOnlyWarningRequested(
                                                    goodsId = pickupOnlyGoods.id,
                                                    stock = pickupOnlyGoods.inDepoCount.toLong(),
                                                    userStore = state.userStore
                                                )
                                            }

                                            else -> {
                                                ComboDetailsEffect.Cart.AddToCartClicked
                                            }
                                        }
                                    )
                                )
                            }
                        }
                    } else {
                        null
                    }
                )
            }

            // This is reached only with no error and no loaded combo, and any other load state
            // falls through to Loading.
            state.comboLoadState is ComboLoadState.Empty -> {
                ComboDetailsViewState.ContentState.Empty
            }

            else -> {
                ComboDetailsViewState.ContentState.Loading
            }
        }
        // The id, titles and name are passed through unchanged for every content variant.
        return ComboDetailsViewState(
            comboId = state.comboId,
            pageTitle = state.pageTitle,
            comboName = state.comboName,
            contentState = contentState
        )
    }
}

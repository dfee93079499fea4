/*
 * Serves two kinds of sheet callback through one function object, chosen by kind. With kind 0 the
 * callback is a CheckoutEffect handler and the payload is a PromoEffect, which is wrapped in
 * CallPromoEffect and handed to the handler. Any other kind treats the callback as a
 * FakeDoorSheetFragment and the payload as a SKU string: the sheet is dismissed and its router
 * opens the full similar-products listing for that SKU.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.availability.fakedoor.FakeDoorSheetFragment
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.goods.listing.GoodsListingMode

/**
 * kind == 0 — передаёт промо-эффект в обработчик, иначе — открывает похожие товары из fake door шторки.
 */
internal class BottomSheetContentAction(
    private val callback: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(payload: Any?) {
        // Only 0 is matched, so 1, 2 or any negative kind all fall through to the fake door
        // branch.
        when (kind) {
            0 -> {
                val promoEffectHandler =
                    callback as (CheckoutEffect) -> Unit
                // A null payload or one that is not a PromoEffect throws at this cast, before the
                // handler is called.
                val promoEffect =
                    payload as PromoEffect
                promoEffectHandler(
                    CheckoutEffect.CallPromoEffect(promoEffect)
                )
            }

            else -> {
                val fragment =
                    callback as FakeDoorSheetFragment

                val sku =
                    payload as String

                // The sheet is dismissed before navigation, and its router and args are still read
                // after that.
                fragment.dismiss()

                fragment.router.navigate(
                    GoodsNavigationCommand
                        .ViewAllRelatedGoods(
                            null,
                            sku,
                            GoodsListingName.SIMILAR_PRODUCTS_ALL,
                            null,
                            null,
                            emptyList(),
                            GoodsListingMode.Related(
                                fragment.args.goodsId,
                                // Источник по порядковому номеру: 3 — связанные товары, 4 — "также покупают"
                                when (fragment.args.source.ordinal) {
                                    // For example, ordinal 3 gives GOODS_DETAIL_RELATED, while
                                    // ordinal 0 gives null.
                                    3 -> FromCarouselType.GOODS_DETAIL_RELATED

                                    4 -> FromCarouselType.GOODS_DETAIL_ALSO_BUY

                                    else -> null
                                },
                                4
                            ),
                            null,
                            true
                        )
                )
            }
        }
    }
}

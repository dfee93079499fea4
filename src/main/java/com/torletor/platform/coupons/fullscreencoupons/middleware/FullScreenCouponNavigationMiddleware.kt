/*
 * Turns navigation effects from the full-screen coupons screen into router commands, sending
 * analytics events along the way. The class is a function from an effect flow and a state flow to
 * an effect flow. It keeps only NavigationEffect values and handles each one against a single
 * state value taken from the state flow. Nearly every branch calls the router and emits nothing.
 * The one exception is Back while the stamps bottom sheet is visible: it emits an
 * UpdateState(false) effect instead, so the caller's effect pipeline closes the sheet rather than
 * leaving the screen.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.lansatec.clubs.ClubsCommand
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.fullscreenbarcode.CouponBarcodeArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.coupons.fullscreencoupons.mapToType
import com.torletor.platform.coupons.transfer.InputPhoneArguments
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Used as a middleware function, so the caller invokes it with the effect and state streams. The
 * Router, analytics and screen arguments are fixed for the screen's lifetime and are never changed
 * here.
 */
internal class FullScreenCouponNavigationMiddleware(
    private val router: Router,
    private val analytics: FullScreenCouponsAnalytics,
    private val arguments: FullScreenCouponsArguments
) : (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect> {

    /**
     * The returned flow only carries effects that the branches emit. flatMapLatest cancels the
     * handling of an earlier effect that is still suspended when a newer navigation effect
     * arrives, so at most one effect is in progress at a time.
     */
    override fun invoke(
        effects: Flow<FullScreenCouponsEffect>,
        states: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect> = effects.filterIsInstance<NavigationEffect>()
        .flatMapLatest { effect ->
            flow {
                // One state snapshot is read per effect, and every branch decides from it. Later
                // state changes during handling are not seen.
                val state = states.first()

                when (effect) {
                    // Back has two outcomes. If the stamps sheet is hidden, the screen is left. If
                    // the sheet is visible, only the sheet is closed, so a second Back is needed
                    // to leave.
                    NavigationEffect.Back -> {
                        when {
                            !state.stampsBottomSheetVisibilityState.isVisible -> {
                                // Leaving the screen does not require a loaded coupon. A null
                                // couponState or coupon skips the analytics and still navigates
                                // back.
                                val coupon = state.couponState?.coupon
                                if (coupon is Subscription) {
                                    // A Subscription whose subscription data is null still reports
                                    // the close event, with empty strings for the plan id and
                                    // name.
                                    analytics.appSubscriptionClose(
                                        planId = coupon.data.subscription?.idParam.orEmpty(),
                                        planName = coupon.data.subscription?.subtitle.orEmpty(),
                                    )
                                }
                                router.navigate(CouponsCommand.Back)
                            }
                            else -> {
                                // This is the only value the returned flow emits. It goes back to
                                // the caller as a normal effect.
                                emit(FullScreenCouponsEffect.StampsBottomSheet.UpdateState(false))
                            }
                        }
                    }
                    is NavigationEffect.OpenUrl -> router.navigate(
                        ClubsCommand.OpenWebBrowser(
                            effect.url
                        )
                    )
                    is NavigationEffect.WebScreen -> router.navigate(
                        ClubsCommand.OpenWebView(url = effect.url)
                    )
                    is NavigationEffect.FullscreenBarcode -> {
                        // checkNotNull throws IllegalStateException when couponState is null,
                        // which fails this inner flow. The branch therefore assumes a loaded
                        // coupon, unlike Back.
                        val coupon = checkNotNull(state.couponState).coupon
                        // Each of the three when expressions must list every coupon subtype,
                        // because none has an else. Adding a coupon subtype will not compile until
                        // it is handled here. Only Subscription can supply null id, title and
                        // subtitle values.
                        router.navigate(
                            CouponsCommand.OpenFullScreenBarcode(
                                CouponBarcodeArguments(
                                    code = state.couponState.code,
                                    codeType = state.couponState.codeType,
                                    couponType = coupon.mapToType(),
                                    promoId = when (coupon) {
                                        is PromoCode -> coupon.data.promo.idParam
                                        is ReceiptCoupon -> coupon.data.promo.idParam
                                        is ScratchCard -> coupon.data.promo.idParam
                                        is LentaGameOffer -> coupon.data.offer.idParam
                                        is Subscription -> coupon.data.subscription?.idParam
                                    },
                                    promoTitle = when (coupon) {
                                        is PromoCode -> coupon.data.promo.title
                                        is ReceiptCoupon -> coupon.data.promo.title
                                        is ScratchCard -> coupon.data.promo.title
                                        is LentaGameOffer -> coupon.data.offer.title
                                        is Subscription -> coupon.data.subscription?.title
                                    },
                                    promoSubtitle = when (coupon) {
                                        is PromoCode -> coupon.data.promo.subtitle
                                        is ReceiptCoupon -> coupon.data.promo.subtitle
                                        is ScratchCard -> coupon.data.promo.subtitle
                                        is LentaGameOffer -> coupon.data.offer.subtitle
                                        is Subscription -> coupon.data.subscription?.subtitle
                                    },
                                )
                            )
                        )
                    }
                    is NavigationEffect.ToGoodsDetails -> {
                        // The sequence maps lazily and stops at the first goods whose id matches.
                        // If items is null or no goods has effect.goodsId, nothing happens and no
                        // navigation occurs.
                        val goods = state.goodsItemsState.items?.asSequence()
                            ?.map { it.goods }
                            ?.firstOrNull { it.id == effect.goodsId }

                        if (goods != null) {
                            // The product page source comes from the screen arguments' coupon
                            // type, not from the loaded coupon. For example, a
                            // CouponType.ScratchCards argument gives SCRATCH_CARD, while a type
                            // not listed here falls back to COUPON.
                            router.navigate(
                                CouponsCommand.OpenSkuDetails(
                                    goods,
                                    when (arguments.type) {
                                        is CouponType.ReceiptCoupon.Birthday -> ProductPageSource.BIRTHDAY_COUPON
                                        is CouponType.ScratchCards -> ProductPageSource.SCRATCH_CARD
                                        is CouponType.LentaGameOffer -> ProductPageSource.GAME_OFFER
                                        else -> ProductPageSource.COUPON
                                    },
                                    state.goodsItemsState.recommendationId
                                )
                            )
                        }
                    }
                    // The transfer needs a non-null code in couponState. After that, only a
                    // ScratchCard coupon leads anywhere. Every other coupon type ends the branch
                    // silently.
                    NavigationEffect.CouponTransfer -> {
                        if (state.couponState?.code != null) {
                            // The smart cast on couponState relies on the null check of code just
                            // above it, through the safe call.
                            state.couponState.coupon.also { coupon ->
                                if (coupon is ScratchCard) {
                                    // The analytics event is sent before navigating. Missing promo
                                    // id or subtitle values become empty strings, both here and in
                                    // the arguments below.
                                    analytics.giveCouponButtonPressed(
                                        couponId = coupon.data.promo.idParam.orEmpty(),
                                        couponName = coupon.data.promo.subtitle.orEmpty(),
                                    )
                                    // couponCode takes the card's uniqueIdentifier, not the
                                    // state's code that was checked above, and couponTitle takes
                                    // the promo subtitle.
                                    router.navigate(
                                        CouponsCommand.OpenInputPhoneScreen(
                                            InputPhoneArguments(
                                                couponCode = coupon.uniqueIdentifier,
                                                couponTitle = coupon.data.promo.subtitle.orEmpty(),
                                                couponId = coupon.data.promo.idParam.orEmpty()
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                    is NavigationEffect.ShowDeleteCouponSnackbar -> {
                        // No navigation for this effect.
                    }
                    is NavigationEffect.AdultRequest -> {
                        router.navigate(SharedOverlayCommand.OpenAdult(effect.operation))
                    }
                    is NavigationEffect.OpenRelatedGoods -> {
                        // The goods lookup here only feeds analytics. Navigation to related goods
                        // below happens even when no goods matches the id.
                        val relatedGoods = state.goodsItemsState.items
                            ?.firstOrNull { it.goods.id == effect.goodsIdForRelated }
                            ?.goods
                        relatedGoods?.apply {
                            // fdSimilarPressed is sent only when the goods was found and its isFd
                            // flag is set.
                            if (isFd) analytics.fdSimilarPressed(goodsId = effect.goodsIdForRelated)
                        }
                        router.navigate(
                            GoodsNavigationCommand.ViewAllRelatedGoods(
                                appBarText = effect.title,
                                goodsId = effect.goodsIdForRelated
                            )
                        )
                    }
                    is NavigationEffect.BlockingForSaleSheet -> {
                        // The goods must be found, because its goodsCategoryId is required.
                        // Without a match, no blocked-for-sale sheet opens.
                        val goods = state.goodsItemsState.items?.asSequence()
                            ?.map { it.goods }
                            ?.firstOrNull { it.id == effect.goodsId }
                        if (goods != null) {
                            router.navigate(
                                command = GoodsNavigationCommand.OpenBlockedForSale(
                                    categoryId = goods.goodsCategoryId,
                                    goodsId = effect.goodsId,
                                )
                            )
                        }
                    }
                    is NavigationEffect.OnlyPickupSheet -> {
                        // The pickup-only sheet opens only when the state has a store. It is
                        // passed on as userStore, and with a null store the effect is dropped.
                        if (state.store != null) router.navigate(
                            GoodsNavigationCommand.OpenPickupOnly(
                                goodsId = effect.goodsId,
                                userStore = state.store,
                                source = SelectOnMapShownSource.MAIN_PAGE,
                                stock = effect.stock
                            )
                        )
                    }
                    is NavigationEffect.OnlyDeliverySheet -> {
                        // Unlike the pickup sheet, this sheet needs no state data. It uses only
                        // the effect's goods id and stock, plus a fixed back-navigation screen
                        // key.
                        router.navigate(
                            GoodsNavigationCommand.OpenDeliveryOnly(
                                goodsId = effect.goodsId,
                                source = SelectOnMapShownSource.MAIN_PAGE,
                                stock = effect.stock,
                                backNavigationScreenKey = "FullScreenCouponsFragment"
                            )
                        )
                    }
                    is NavigationEffect.ToCustomQtyBottomSheet -> {
                        // The effect's params are passed through unchanged.
                        router.navigate(
                            GoodsNavigationCommand.OpenCustomQuantity(
                                params = effect.params
                            )
                        )
                    }
                    is NavigationEffect.OpenDeeplink -> {
                        router.navigate(
                            ClubsCommand
                                .OpenDeepLink(url = effect.url)
                        )
                    }
                    is NavigationEffect.FakeDoorPressed -> {
                        // As with related goods, the lookup only drives analytics. The fake-door
                        // overlay opens even when no goods matches.
                        val goods = state.goodsItemsState.items
                            ?.firstOrNull { it.goods.id == effect.goodsId }
                            ?.goods
                        goods?.apply {
                            // priceOld is sent only when the regular price differs from the
                            // current one. For example, a cost of 100 with a regular price of 120
                            // sends 120, while equal prices of 100 send null.
                            analytics.fdAddToCart(
                                skuId = this.id,
                                skuName = this.name,
                                priceNew = this.prices.cost,
                                priceOld = this.prices.costRegular.takeIf { it != this.prices.cost }
                            )
                        }
                        // The overlay source is always CustomQtySource.COUPON for this screen,
                        // whatever the coupon type.
                        router.navigate(
                            GoodsNavigationCommand
                                .OpenFakeDoorOverlay(
                                    goodsId = effect.goodsId,
                                    source = CustomQtySource.COUPON
                                )
                        )
                    }
                }
            }
        }
}

/*
 * Turns navigation effects from the personal promo details screen into router commands, filling
 * their arguments from the screen's current state. The middleware is a function that takes the
 * effect flow and the state flow and returns a flow of follow-up effects. Only NavigationEffect
 * values are handled; for each one, a single state snapshot is read, and then the branch
 * navigates, logs analytics or both. The Back branch is the only one that emits into the returned
 * flow, when it closes the stamps sheet instead of leaving the screen.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.cardnumberone.api.fullscreenbarcode.CouponType
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.personalpromo.PPDetailsSource
import com.lansatec.personalpromo.PPListSource
import com.lansatec.personalpromo.PersonalPromoAnalytics
import com.lansatec.personalpromo.PersonalPromoCommand
import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.PersonalPromoListArguments
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.UnavailablePromoType
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.google.zxing.BarcodeFormat
import com.torletor.platform.entity.barcode.BarcodeType
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implemented as a function type rather than an interface method, so the caller invokes it with
 * both flows. The router, cached addresses and analytics are all reached through the injected
 * collaborators.
 */
internal class PersonalPromoNavigationMiddleware(
    private val router: Router,
    private val addressesService: AddressesService,
    private val personalPromoAnalytics: PersonalPromoAnalytics,
) : (
    Flow<Any>,
    Flow<PersonalPromoDetailsState>
    ) -> Flow<Any> {

    /**
     * Returns a cold flow: no navigation or logging happens until the returned flow is collected,
     * and each collection processes effects independently.
     */
    override fun invoke(
        effects: Flow<Any>,
        states: Flow<PersonalPromoDetailsState>,
    ): Flow<Any> {
        // flatMapLatest cancels the inner flow of an earlier effect when a newer one arrives. The
        // inner flow can suspend on states.first(), so an effect still waiting there is dropped if
        // another effect comes in first.
        return effects.filterIsInstance<NavigationEffect>().flatMapLatest { effect ->
            flow {
                // One snapshot per effect: later state changes are not seen by this branch, apart
                // from the barcode branch, which reads its own snapshot. If the state flow never
                // emits, the effect waits here until cancelled.
                val state = states.first()
                when (effect) {
                    is NavigationEffect.Back -> {
                        // Back is two-step while the stamps bottom sheet is shown. The first press
                        // emits UpdateState(false) downstream to hide the sheet. Only a press
                        // while the sheet is hidden navigates away from the screen.
                        if (!state.stampsBottomSheetVisibilityState.isVisible()) {
                            router.navigate(PersonalPromoCommand.NavigateBack)
                        } else {
                            emit(PersonalPromoDetailsEffect.StampsBottomSheet.UpdateState(false))
                        }
                    }

                    is NavigationEffect.Auth -> {
                        router.navigate(PersonalPromoCommand.OpenAuth)
                    }

                    is NavigationEffect.OpenUrl -> {
                        router.navigate(PersonalPromoCommand.OpenWebView(effect.url))
                    }

                    is NavigationEffect.AdultRequest -> {
                        router.navigate(SharedOverlayCommand.OpenAdult(effect.operation))
                    }

                    is NavigationEffect.BlockingForSaleSheet -> {
                        // The goods item must be present in the snapshot to supply its category
                        // id. If the items list is null or holds no item with this id, return@flow
                        // ends the inner flow silently, with no navigation.
                        val goods = state.goodsItemsState.items
                            ?.find { it.goods.id == effect.goodsId }
                            ?.goods
                            ?: return@flow
                        router.navigate(
                            GoodsNavigationCommand.OpenBlockedForSale(
                                categoryId = goods.goodsCategoryId,
                                goodsId = effect.goodsId
                            )
                        )

                    }

                    is NavigationEffect.ToGoodsDetails -> {
                        // Same lookup rule as the blocked-for-sale branch: a missing item ends
                        // processing without navigating. The local goods from the same snapshot
                        // are passed along with the found item.
                        val goods = state.goodsItemsState.items
                            ?.find { it.goods.id == effect.goodsId }
                            ?.goods
                            ?: return@flow
                        router.navigate(
                            PersonalPromoCommand.OpenSkuDetails(
                                goods = goods,
                                localGoods = state.goodsItemsState.localGoods,
                                productPageSource = ProductPageSource.POFFER
                            )
                        )

                    }

                    is NavigationEffect.OpenRelatedGoods -> {
                        // Unlike the two lookups above, a missing item does not stop navigation
                        // here. relatedGoods is then null, so only the analytics event is skipped.
                        val relatedGoods = state.goodsItemsState.items
                            ?.find { it.goods.id == effect.goodsIdForRelated }
                            ?.goods
                        // Comparing with true treats both a null item and a non-fd item as false.
                        // Only fd items log the similar-pressed event.
                        if (relatedGoods?.isFd == true) {
                            val goodsIdForRelated = effect.goodsIdForRelated
                            personalPromoAnalytics.analytics.logEvent("fd_similar_pressed") {
                                mapOf("item_id" to goodsIdForRelated)
                            }
                        }
                        // Navigation to the related goods list happens in every case, using the
                        // title and id carried by the effect rather than data from the state.
                        router.navigate(
                            GoodsNavigationCommand.ViewAllRelatedGoods(
                                appBarText = effect.title,
                                goodsId = effect.goodsIdForRelated
                            )
                        )
                    }

                    is NavigationEffect.OnlyPickupSheet -> {
                        // The user store comes from the mission params in the state snapshot, not
                        // from the addresses service used by ToChangeMission.
                        router.navigate(
                            GoodsNavigationCommand.OpenPickupOnly(
                                goodsId = effect.goodsId,
                                userStore = state.missionParamsState.userStore,
                                source = SelectOnMapShownSource.ONLY_PICKUP_PERSONAL_PROMO,
                                stock = effect.stock
                            )
                        )
                    }

                    is NavigationEffect.OnlyDeliverySheet -> {
                        // The back navigation key is the same literal passed in the map and
                        // my-addresses branches, so each of these flows returns to the same
                        // screen.
                        router.navigate(
                            GoodsNavigationCommand.OpenDeliveryOnly(
                                goodsId = effect.goodsId,
                                source = SelectOnMapShownSource.ONLY_PICKUP_PERSONAL_PROMO,
                                stock = effect.stock,
                                backNavigationScreenKey = "PersonalPromoDetailsFragment"
                            )
                        )
                    }

                    is NavigationEffect.OpenPersonalPromoList -> {
                        // The list inherits promo type, title and bucket from the details state.
                        // Its source is mapped from the details source: for example,
                        // ZOO_MASS_OFFER_BIRTHDAY becomes ZOO_MASS_OFFER_AND_TARGET,
                        // ZOO_MARKET_BIRTHDAY becomes ZOO_MARKET, and any other source becomes
                        // POFFER_CAROUSEL.
                        router.navigate(
                            PersonalPromoCommand.OpenPersonalPromoList(
                                PersonalPromoListArguments(
                                    promoType = state.promoType,
                                    title = state.title,
                                    source = when (state.sourceAnalytics) {
                                        PPDetailsSource.ZOO_MASS_OFFER_AND_TARGET,
                                        PPDetailsSource.ZOO_MASS_OFFER_BIRTHDAY -> PPListSource.ZOO_MASS_OFFER_AND_TARGET
                                        PPDetailsSource.ZOO_MARKET,
                                        PPDetailsSource.ZOO_MARKET_BIRTHDAY -> PPListSource.ZOO_MARKET
                                        else -> PPListSource.POFFER_CAROUSEL
                                    },
                                    bucket = state.bucket
                                )
                            )
                        )
                    }

                    is NavigationEffect.ChangeMarket -> {
                        // Always opens the store map on the pickup tab. The second positional
                        // argument is passed as null.
                        router.navigate(
                            ReceiveMethodCommand.OpenSelectOnMap(
                                SelectOnMapShownSource.PERSONAL_PROMO_DETAILS,
                                null,
                                StoresMapArguments(
                                    preselectedTab = MyAddressesPreselectedTab.PICKUP,
                                    backNavigationScreenKey = "PersonalPromoDetailsFragment"
                                )
                            )
                        )
                    }

                    is NavigationEffect.OpenPersonalPromoDetails -> {
                        // first with a predicate throws NoSuchElementException if no promo in the
                        // snapshot has the effect's id. The nested details screen always gets
                        // POFFER_CAROUSEL as its source, whatever the current source is.
                        router.navigate(
                            PersonalPromoCommand.OpenPersonalPromoDetails(
                                PersonalPromoDetailsArguments(
                                    promoType = state.promoType,
                                    title = state.title,
                                    source = PPDetailsSource.POFFER_CAROUSEL,
                                    personalPromotion = state.personalPromos.first {
                                        it.promo.id == effect.promoId
                                    }.promo,
                                    bucket = state.bucket
                                )
                            )
                        )
                    }

                    is NavigationEffect.ToChangeMission -> {
                        // Both the pickup address and the receiving addresses are read from the
                        // service's cache at the moment the effect is handled; no fetch is made
                        // here. userStore is used only to test whether a pickup address exists.
                        val pickupAddress = addressesService.cachedSelectedPickupAddress
                        val userStore = pickupAddress?.let {
                            StoreMapper.mapPickupStoreToUserStore(it)
                        }
                        val deliveryAddresses = addressesService.cachedReceivingAddresses
                        // Which receive method the promo is unavailable for decides the tab:
                        // delivery problems open the delivery tab, pickup or shop problems open
                        // the pickup tab.
                        when (effect.unavailableType) {
                            UnavailablePromoType.UNAVAILABLE_FOR_DELIVERY -> {
                                // When there are no saved delivery addresses, the map opens on the
                                // delivery tab.
                                if (deliveryAddresses.isEmpty()) {
                                    router.navigate(
                                        ReceiveMethodCommand.OpenSelectOnMap(
                                            source = SelectOnMapShownSource.PERSONAL_PROMO_DETAILS,
                                            storesArguments = StoresMapArguments(
                                                preselectedTab = MyAddressesPreselectedTab.DELIVERY,
                                                backNavigationScreenKey = "PersonalPromoDetailsFragment"
                                            )
                                        )
                                    )
                                } else {
                                    // With at least one saved delivery address, the user picks
                                    // from the list instead of the map, still starting on the
                                    // delivery tab.
                                    router.navigate(
                                        ReceiveMethodCommand.OpenMyAddresses(
                                            preselectedTab = MyAddressesPreselectedTab.DELIVERY,
                                            source = MyAddressesShownSource.PERSONAL_PROMO_DETAIL,
                                            backNavigationScreenKey = "PersonalPromoDetailsFragment"
                                        )
                                    )
                                }
                            }

                            UnavailablePromoType.UNAVAILABLE_FOR_PICKUP_OR_SHOP -> {
                                // When there is no cached pickup address, userStore is null, and
                                // the map opens on the pickup tab.
                                if (userStore == null) {
                                    router.navigate(
                                        ReceiveMethodCommand.OpenSelectOnMap(
                                            SelectOnMapShownSource.PERSONAL_PROMO_DETAILS,
                                            null,
                                            StoresMapArguments(
                                                preselectedTab = MyAddressesPreselectedTab.PICKUP,
                                                backNavigationScreenKey = "PersonalPromoDetailsFragment"
                                            )
                                        )
                                    )
                                } else {
                                    // With a cached pickup address, the my-addresses list opens on
                                    // the pickup tab instead of the map.
                                    router.navigate(
                                        ReceiveMethodCommand.OpenMyAddresses(
                                            preselectedTab = MyAddressesPreselectedTab.PICKUP,
                                            source = MyAddressesShownSource.PERSONAL_PROMO_DETAIL,
                                            backNavigationScreenKey = "PersonalPromoDetailsFragment"
                                        )
                                    )
                                }
                            }
                        }
                    }

                    is NavigationEffect.FakeDoorPressed -> {
                        // The same source value feeds both the analytics add_source name and the
                        // overlay command, so the event and the opened overlay always agree.
                        val source = CustomQtySource.POFFER
                        state.goodsItemsState.items
                            ?.find { it.goods.id == effect.goodsId }
                            ?.goods?.let { goods ->
                                with(goods) {
                                    // The full price is reported only when it differs from the
                                    // charged price. For example, cost 90 and costRegular 100
                                    // gives item_full_price 100, while cost 100 and costRegular
                                    // 100 gives null and the key is left out.
                                    val displayedPriceExcise = prices.costRegular.takeIf {
                                        it != prices.cost
                                    }
                                    // item_id, item_name, item_price and add_source are always
                                    // present. The map is mutable only so that the optional full
                                    // price can be added.
                                    val params = mutableMapOf<String, Any>(
                                        "item_id" to id,
                                        "item_name" to name,
                                        "item_price" to prices.cost,
                                        "add_source" to source.toAnalyticsName()
                                    ).apply {
                                        displayedPriceExcise?.let { price ->
                                            put("item_full_price", price)
                                        }
                                    }
                                    // Logged only when the item is found in the snapshot. The
                                    // overlay below opens either way, using the id from the
                                    // effect.
                                    personalPromoAnalytics.analytics.logEvent("fd_add_to_cart") { params }
                                }
                            }
                        router.navigate(
                            GoodsNavigationCommand.OpenFakeDoorOverlay(
                                goodsId = effect.goodsId,
                                source = source
                            )
                        )
                    }

                    is NavigationEffect.ToCustomQtyBottomSheet -> {
                        router.navigate(GoodsNavigationCommand.OpenCustomQuantity(effect.params))
                    }

                    is NavigationEffect.OpenFullscreenBarcode -> {
                        // Takes a fresh state snapshot rather than using the one read at the top,
                        // so the barcode comes from whatever state is current at this point.
                        val wrapper = states.first().wrapper
                        // The match is exact and case-sensitive. Any barcodeType other than the
                        // literal pdf417 string falls back to CODE_128.
                        val barcodeFormat = if (wrapper.promo.barcodeType == "pdf417") {
                            BarcodeFormat.PDF_417
                        } else {
                            BarcodeFormat.CODE_128
                        }
                        wrapper.let {
                            // The chosen zxing format is mapped back to the platform BarcodeType.
                            // The coupon type is always the birthday receipt coupon, and the id,
                            // title and subtitle come from the promo in the wrapper.
                            router.navigate(
                                PersonalPromoCommand.OpenFullScreenBarcode(
                                    FullscreenBarcodeArguments(
                                        fullscreenBarcodeType = FullscreenBarcodeType.Coupons(
                                            code = it.promo.barcode,
                                            codeType = when (barcodeFormat) {
                                                BarcodeFormat.PDF_417 -> BarcodeType.PDF_417
                                                else -> BarcodeType.CODE_128
                                            },
                                            couponsType = CouponType.ReceiptCoupon.Birthday,
                                            promoId = it.promo.id,
                                            promoTitle = it.promo.title,
                                            promoSubTitle = it.promo.subtitle
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}

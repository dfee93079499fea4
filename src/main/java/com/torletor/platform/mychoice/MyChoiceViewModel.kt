/*
 * Connects a shared-module choice screen (favorites and already-bought tabs) to Android-side cart,
 * stamps, quantity and navigation logic, and exposes one combined view state. The shared `model`
 * owns listing, tab, search and sort state. The platform `localModel` owns cart-facing goods and
 * UI extras. Each change of the public listing is converted to platform `Goods` and pushed into
 * `localModel`. `viewState` joins both states, holding back combinations where the local side has
 * not yet caught up. The order of the `init` steps and property initialization matters, because
 * the two models reference each other through lambdas.
 */
package com.torletor.platform.mychoice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.mychoice.MyChoiceFeature
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.mvi.MyChoiceConfig
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceModel
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.mychoice.data.MyChoiceListingSync
import com.torletor.platform.mychoice.local.DefaultMyChoiceLocalModelFactory
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalModel
import com.torletor.platform.mychoice.local.MyChoiceLocalModelContract
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import com.torletor.platform.mychoice.local.middleware.ActionBarMiddleware
import com.torletor.platform.mychoice.local.middleware.CartItemMiddlewareAdapter
import com.torletor.platform.mychoice.local.middleware.CartSnackbarMiddleware
import com.torletor.platform.mychoice.local.middleware.CustomQtyChangeMiddlewareAdapter
import com.torletor.platform.mychoice.local.middleware.CustomQtyOnboardingStatusMiddleware
import com.torletor.platform.mychoice.local.middleware.CustomQuantityMiddlewareAdapter
import com.torletor.platform.mychoice.local.middleware.FakeDoorMiddleware
import com.torletor.platform.mychoice.local.middleware.GoodsOperationResultMiddleware
import com.torletor.platform.mychoice.local.middleware.LocalNavigationMiddleware
import com.torletor.platform.mychoice.local.middleware.QuantityDiscountMiddleware
import com.torletor.platform.mychoice.local.middleware.ReceiveStampsAvailableMiddleware
import com.torletor.platform.mychoice.local.middleware.SelectStampsMiddleware
import com.torletor.platform.mychoice.local.middleware.StartGoodsOperationWithStampsCheckMiddleware
import com.torletor.platform.mychoice.local.middleware.TabBarElevationMiddleware
import com.torletor.platform.mychoice.local.middleware.TabBarVisibilityMiddleware
import com.torletor.platform.mychoice.local.middleware.cartListenerMiddlewareAdapter
import com.torletor.platform.mychoice.mapper.toNameplate
import com.torletor.platform.mychoice.mapper.toPlatform
import com.torletor.platform.mychoice.middleware.MyChoicePlatformMiddleware
import com.torletor.platform.mychoice.viewstate.MyChoiceStateToViewStateMapper
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import com.torletor.kmp.mychoice.data.MyChoiceSource as KmpMyChoiceSource

/**
 * Takes factory functions instead of ready objects, so the platform middleware and the listing
 * sync get lambdas that read this view model's live state at call time.
 */
class MyChoiceViewModel(
    val feature: MyChoiceFeature,
    arguments: MyChoiceArguments,
    factory: DefaultMyChoiceLocalModelFactory,
    createPlatformMiddleware: (
        getGoods: (String) -> Goods?,
        getLocalGoods: () -> Map<String, LocalGoods>,
    ) -> MyChoicePlatformMiddleware,
    createListingSync: (
        screenUuid: () -> String,
        currentSortType: () -> SortType,
        sendEffect: (MyChoiceEffect.Input) -> Unit,
    ) -> MyChoiceListingSync,
    mapper: GoodsMapper,
    cache: CartCache,
    val stateToViewStateMapper: MyChoiceStateToViewStateMapper,
) : ViewModel() {

    /**
     * When used as expressions, `when` must be exhaustive, so adding a `TabName` or
     * `MyChoiceSource` constant stops compilation until it is mapped here and in the local model
     * below.
     */
    val model: ScreenModel<MyChoicePublicState, MyChoiceEffect.Input, MyChoicePublicState> =
        feature.create(
            config =
                MyChoiceConfig(
                    preselectedTab = when (arguments.preselectedTab) {
                        TabName.FAVORITES -> MyChoiceTab.FAVORITES
                        TabName.ALREADY_BOUGHT -> MyChoiceTab.ALREADY_BOUGHT
                    },
                    source = when (arguments.source) {
                        MyChoiceSource.MAIN_PAGE -> KmpMyChoiceSource.MAIN_PAGE
                        MyChoiceSource.PROFILE -> KmpMyChoiceSource.PROFILE
                        MyChoiceSource.MAIN_CAROUSEL_PREVIOUS_ORDERS -> KmpMyChoiceSource.MAIN_CAROUSEL_PREVIOUS_ORDERS
                        MyChoiceSource.DEEPLINK -> KmpMyChoiceSource.DEEPLINK
                        MyChoiceSource.TABBAR -> KmpMyChoiceSource.TABBAR
                    },
                ),
            middlewares =
                setOf(
                    createPlatformMiddleware(
                        { id -> localModel.stateFlow.value.goods(id) },
                        { localModel.stateFlow.value.localGoods },
                    ).middleware,
                ),
        )
    /**
     * The middleware set is cast to the local model's function type, so every element must be such
     * a function; each receives the effect and state flows and returns further effects.
     */
    val localModel: MyChoiceLocalModelContract =
        MyChoiceLocalModel(
            model,
            setOf(
                StartGoodsOperationWithStampsCheckMiddleware(),
                SelectStampsMiddleware(),
                ReceiveStampsAvailableMiddleware(factory.stampsRepository),
                QuantityDiscountMiddleware(),
                GoodsOperationResultMiddleware(),
                StartGoodsOperationMiddleware(
                    factory.cartRepository,
                    factory.lastGoodCountChecker,
                    factory.shouldShowGoodsToOrderChecker,
                    CartItemMiddlewareAdapter(factory.cartCache, factory.router),
                    factory.navigateSourceToCartRepository,
                ),
                CartListenerMiddleware(
                    factory.cartRepository,
                    factory.cartCleanedRepository,
                    factory.cartCache,
                    cartListenerMiddlewareAdapter,
                    factory.stampsRepository,
                ),
                CustomQuantityMiddleware(CustomQuantityMiddlewareAdapter()),
                CustomQuantityChangeMiddleware(CustomQtyChangeMiddlewareAdapter(factory.customQtyDataSource)),
                CustomQtyOnboardingStatusMiddleware(factory.customQtyOnboardingRepository),
                LocalNavigationMiddleware(factory.router, factory.customQtyOnboardingRepository),
                FakeDoorMiddleware(factory.router, factory.mainAnalytics),
                ActionBarMiddleware(factory.router),
                TabBarVisibilityMiddleware(factory.router),
                TabBarElevationMiddleware(factory.tabBarElevationManagementRepository),
                CartSnackbarMiddleware(
                    factory.globalSnackbar,
                    factory.errorTextFormatter,
                ),
            ) as Set<(Flow<MyChoiceLocalEffect>, Flow<MyChoiceLocalState>) -> Flow<MyChoiceLocalEffect>>,
            factory.dispatchers,
            factory.logger,
            arguments.preselectedTab,
            when (arguments.source) {
                MyChoiceSource.MAIN_PAGE -> ListingName.MAIN_PAGE
                MyChoiceSource.PROFILE -> ListingName.PROFILE
                // Previous-orders carousel entries are reported to the local model under the
                // main-page listing name, while the shared config above keeps them distinct.
                MyChoiceSource.MAIN_CAROUSEL_PREVIOUS_ORDERS -> ListingName.MAIN_PAGE
                MyChoiceSource.DEEPLINK -> ListingName.DEEPLINK
                MyChoiceSource.TABBAR -> ListingName.TAPBAR
            },
            arguments.previousLocalGoods,
        )
    /**
     * Emits mapped view states only for pairs whose public goods are all present in the local
     * goods. For example, public ids [a, b] with local ids [a] are dropped until `ListingChanged`
     * adds b. Non-goods content yields an empty id list, and `all` on an empty list passes. The
     * initial value is mapped directly from both current states without this check. `Lazily`
     * starts sharing at the first subscriber and keeps it running for the life of
     * `viewModelScope`.
     */
    val viewState = model.publicStateFlow
        .combine(localModel.stateFlow) { a, b -> a to b }
        // Пропускаем состояние, пока локальная модель не получила все товары листинга
        .filter { (public, local) ->
            val ids = (public.content as? MyChoicePublicState.Content.Goods)
                ?.items?.map { it.id }.orEmpty()
            // A hash set keeps each membership check constant-time while scanning the public ids.
            val localHidden = local.goods.map { it.id }.toHashSet()
            ids.all(localHidden::contains)
        }
        .map { (pub, loc) -> stateToViewStateMapper(pub, loc) }
        .stateIn(viewModelScope, SharingStarted.Lazily,
            stateToViewStateMapper(model.publicStateFlow.value, localModel.stateFlow.value)
        )
    init {
        // Converts the public listing into platform `Goods` whenever the items, the selected tab
        // or the search query change, and feeds the result to the local model.
        model.publicStateFlow
            .map { state ->
                val items = (state.content as? MyChoicePublicState.Content.Goods)?.items.orEmpty()
                // Grouping the three values in a `Triple` lets `distinctUntilChanged` skip
                // public-state updates that leave all three equal, such as changes to other
                // fields.
                Triple(items, state.selectedTab, state.search.query)
            }
            .distinctUntilChanged()
            .onEach { (items, selectedTab, query) ->
                val kmpGoods = items.map { item ->
                    Goods.EMPTY.copy(
                        id = item.id,
                        name = item.name,
                        goodsCategoryId = item.goodsCategoryId,
                        imageUrls = item.imageUrls,
                        inFavorites = item.inFavorites,
                        inDepoCount = item.inDeliveryCount,
                        imageLabelText = item.imageLabelText,
                        pack = item.pack,
                        packlessName = item.packlessName.orEmpty(),
                        rating = item.ratingValue?.let { GoodsRating(it, item.ratingVotes ?: 0) },
                        prices = Goods.Prices(
                            cost = BigDecimal(item.prices.costText),
                            costRegular = item.prices.costRegularText?.let(::BigDecimal),
                            price = BigDecimal(item.prices.priceText),
                            priceRegular = item.prices.priceRegularText?.let(::BigDecimal),
                            isLoyaltyCardPrice = item.prices.isLoyaltyCardPrice,
                            isPromoactionPrice = item.prices.isPromoActionPrice,
                            isPromocodeApplied = item.prices.isPromoCodeApplied,
                            priceWithoutPoints = item.prices.preciseFullPriceWithoutPointsText?.let(::BigDecimal),
                            costWithoutPoints = item.prices.costWithoutPointsWithoutRoundingText?.let(::BigDecimal),
                            isSubscriptionPrice = item.prices.isSubscriptionPrice,
                            priceInfo = Goods.PriceInfo.EMPTY,
                        ),
                        maxSaleQuantity = item.saleLimit.maxSaleQuantity,
                        netWeight = item.netWeight?.toBigDecimal(),
                        isWeight = item.isWeight,
                        saleLimit = Goods.SaleLimit(
                            maxSaleQuantity = item.saleLimit.maxSaleQuantity,
                            minSaleQuantity = item.saleLimit.minSaleQuantity,
                            foldQuantity = item.saleLimit.foldQuantity,
                        ),
                        previewImageUrl = item.imageUrl,
                        goodsUnitList = item.unitName?.let { listOf(Goods.GoodsUnit(unitType = null, price = null, oldPrice = null, unitName = it, type = null)) },
                        isPurchased = item.isPurchased,
                        categoryName = item.categoryName,
                        subcategoryName = item.subcategoryName,
                        promoChipsPrices = item.stampsPrices.map {
                            // Each stamps price becomes a promo-chips price, with the value as
                            // chips and the parsed price text.
                            Goods.GoodsPromoChipsPrice(
                                percent = it.percent,
                                chips = it.value,
                                price = BigDecimal(it.priceText),
                            )
                        },
                        isPromo = item.isPromo,
                        isPartner = item.isPartner,
                        badges = Goods.Badges(
                            discount = listOfNotNull(item.discountNameplate).map { it.toNameplate() },
                            image = item.imageNameplates.map { it.toNameplate() },
                        ),
                        isAdult = item.isAdult,
                        isBlockedForSale = item.isBlockedForSale,
                        errorCode = if (item.isUnavailable) "M" else null,
                        isOnlyPickup = item.isOnlyPickup,
                        modelType = item.modelType.orEmpty(),
                        ruleId = item.ruleId.orEmpty(),
                        isPersonalPrice = item.isPersonalPrice,
                        videos = item.videoUrls.mapIndexed { index, url ->
                            Goods.Video(
                                id = index,
                                position = index,
                                url = url,
                            )
                        },
                        images = item.mediumImageUrls.mapIndexed { index, url ->
                            Goods.Image(id = index, position = index, url = url)
                        },
                        quantityDiscountPromo = item.quantityDiscounts.map {
                            // Each quantity-discount tier is copied field by field, with its cost
                            // and price texts parsed to `BigDecimal`.
                            Goods.QuantityDiscountPromo(
                                quantityStart = it.quantityStart,
                                quantityEnd = it.quantityEnd,
                                name = it.name,
                                discountValue = it.discountValue,
                                cost = BigDecimal(it.costText),
                                price = BigDecimal(it.priceText),
                                isSelected = it.isSelected,
                            )
                        },
                        isQuantityDiscount = item.isQuantityDiscount,
                        isFd = item.isFd,
                        isPinned = item.isPinned,
                    )
                }

                // The converted list is combined with the cart cache's goods by
                // `mapper.mergeWithCache` before sending. This is the effect that fills
                // `local.goods`, which the `viewState` filter waits for.
                localModel.effect(
                    MyChoiceLocalEffect.ListingChanged(
                        goods = mapper.mergeWithCache(kmpGoods, cache.getGoods()),
                        tab = selectedTab.toPlatform(),
                        searchQuery = query,
                    ),
                )
            }
            .launchIn(viewModelScope)

        // The sync reads the restart key and sort type from the current public state each time it
        // asks, and reports back through `model::effect`.
        val syncData = createListingSync(
            { model.publicStateFlow.value.screenRestartKey },
            { model.publicStateFlow.value.filtersPanel.sortType },
            model::effect,
        )
        // The sync and the listing collector above are launched before `start()`, so they are
        // already subscribed when the model begins emitting. The cast throws `ClassCastException`
        // if `feature.create` returns another `ScreenModel` implementation.
        syncData.start(viewModelScope)
        (model as MyChoiceModel).start()
    }
    /**
     * Single entry point for UI inputs, which decides whether an input is handled locally or
     * forwarded to the shared model.
     */
    fun effect(input: MyChoiceEffect.Input) {
        // Back press while the stamps bottom sheet is visible only hides the sheet and is not
        // forwarded, so the screen stays open.
        if (input == MyChoiceEffect.Input.BackPressed &&
            localModel.stateFlow.value.stampsBottomSheetVisibilityState.isVisible()
        ) {
            localModel.effect(MyChoiceLocalEffect.Stamps.SheetVisibility(isShow = false))
        } else {
            // Every other input, including back press with the sheet hidden, goes to the shared
            // model unchanged.
            model.effect(input)
        }
    }

    override fun onCleared() {
        // Closes the shared feature before the base class clears the view model, which cancels
        // `viewModelScope` and with it the collectors and sync started in `init`.
        feature.close()
        super.onCleared()
    }
}

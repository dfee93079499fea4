/*
 * Loads CMS constructor pages, single widgets, widget lists and place-bound widgets through the
 * generated PagesApi and maps each response into domain entities. Every public call switches to
 * the IO dispatcher and delegates to networkCall. networkCall takes an apiCall lambda that fetches
 * the DTO and a convert lambda that maps it, and it logs through the injected logger. The convert
 * steps read the current cart goods for counters and the badge-override toggles only when a
 * response is mapped, so the mapped data uses the cart state at that moment. Feature toggles also
 * decide whether combo carousel widgets stay in the widget list and in the places results.
 */
package com.torletor.platform.cms.constructor.data.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.action_preview.Badges
import com.torletor.platform.action_preview.Rating
import com.torletor.platform.action_preview.SelectionGoods
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cms.constructor.data.mapper.toDomain
import com.torletor.platform.cms.constructor.entity.CmsConstructorData
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.PlacesWidgetResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.entity.actionpreview.GetPageInfo
import com.torletor.platform.cms.constructor.entity.actionpreview.PageSettings
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.goods.entity.formingCartCost
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.PagesApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.HideBanner
import org.openapitools.client.models.PlacesWidgetsRequest
import org.openapitools.client.models.Widget

/**
 * The class holds no mutable state of its own; each call reads the toggles and the cart cache
 * again through the injected collaborators.
 */
@Suppress("detekt:LongParameterList")
internal class CmsConstructorRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val brandConfigProvider: BrandConfigProvider,
    private val pagesApi: PagesApi,
    private val togglesRepository: TogglesRepository,
    private val cartCache: CartCache,
    private val logger: LentaLogger,
) : CmsConstructorRepository {

    /**
     * Товары корзины для счётчиков. При включённом [TogglesRepository.expImportGoodsInBasket]
     * учитываются ожидающие id автоимпорта ([CartCache.getPendingAutoImportGoodsIds]), иначе — пустое множество.
     */
    private val cartCacheGoodsForCounters get() = togglesRepository.expImportGoodsInBasket().let { importGoodsInBasket ->
        formingCartCost(
            goods = cartCache.getGoods(),
            isPendingAutoImport = importGoodsInBasket,
            excludedIds = if (importGoodsInBasket) cartCache.getPendingAutoImportGoodsIds() else emptySet(),
        )
    }

    /**
     * Copies the page name, SEO name and settings field by field. Page items are mapped without
     * cart data, while the preload uses the cart goods and the badge overrides. Each optional
     * goods entry becomes a SelectionGoods that keeps only the first image preview and the first
     * badge. A null goods list stays null.
     */
    override suspend fun getCmsConstructorPageInfo(
        typeId: Int,
        pageId: Int
    ): NetworkResult<GetPageInfo, BaseNetworkError> = withContext(dispatchers.io) {
        // The cart goods and both badge toggles are read once per response, before any mapping, so
        // items and preload share one snapshot.
        networkCall(
            apiCall = {
                pagesApi.getPageInfo(
                    typeId,
                    pageId,
                    apiOptions = ApiOptions("MI")
                )
            },
            convert = { dto ->
                val cartCacheGoods = cartCacheGoodsForCounters
                val badgesOverride = togglesRepository.badgesOverride()
                val expBadgesOverride = togglesRepository.expBadgesOverride()
                val pageSettings = dto.pageSettings
                GetPageInfo(
                    dto.name,
                    dto.seoName,
                    PageSettings(
                        pageSettings.activity,
                        pageSettings.retailBrands,
                        pageSettings.channels,
                        pageSettings.deliveryTypes,
                        pageSettings.platforms,
                        pageSettings.dateStart,
                        pageSettings.dateFinish,
                        pageSettings.storeAlias
                    ),
                    CmsConstructorData(
                        dto.items.map { it.toDomain() },
                        dto.preload.toDomain(cartCacheGoods, badgesOverride, expBadgesOverride),
                        null
                    ),
                    dto.goods?.map { goods ->
                        SelectionGoods(
                            goods.id,
                            goods.name,
                            goods.images?.firstOrNull()?.preview,
                            Badges(
                                goods.badges?.firstOrNull()?.title,
                                goods.badges?.firstOrNull()?.backgroundColor
                            ),
                            Rating(
                                goods.rating?.rate,
                                goods.rating?.votes
                            ),
                            goods.isAdult,
                            goods.isBlockedForSale,
                            goods.`package`
                        )
                    }
                )
            },
            logger = logger
        )
    }

    /**
     * A null pageSource is sent as an empty string. The timestamp is the current epoch
     * milliseconds as a string, so every request carries a distinct value.
     */
    override suspend fun getCmsConstructorWidget(
        widgetId: Int,
        pageSource: String?,
    ): NetworkResult<CmsConstructorWidget, BaseNetworkError> = withContext(dispatchers.io) {
        networkCall(
            apiCall = {
                pagesApi.getPageWidget(
                    widgetId,
                    PagesApi.BrandIdGetPageWidget._1,
                    pageSource.orEmpty(),
                    System.currentTimeMillis().toString(),
                    ApiOptions("MI"),
                )
            },
            convert = { dto ->
                dto.widget.toDomain(
                    goodsFromServer = cartCacheGoodsForCounters,
                    badgesOverride = togglesRepository.badgesOverride(),
                    badgesOverrideEnabled = togglesRepository.expBadgesOverride()
                )!!
            },
            logger = logger
        )
    }

    /**
     * A null preloadCount is sent as 0. actionId and catalogId are always null here, and the
     * delivery type is translated to the API's own enum before the request.
     */
    override suspend fun getCmsConstructorWidgets(
        typeId: Int,
        preloadCount: Int?,
        displayedDeliveryMode: DeliveryType?,
    ): NetworkResult<CmsConstructorData, BaseNetworkError> {
        return withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    pagesApi.getPageWidgetList(
                        typeId = typeId,
                        timestamp = System.currentTimeMillis().toString(),
                        preload = preloadCount ?: 0,
                        actionId = null,
                        catalogId = null,
                        displayedDeliveryMode = when (displayedDeliveryMode) {
                            // Because this when is used as an expression, it must be exhaustive.
                            // Adding a DeliveryType constant breaks compilation here until that
                            // constant is mapped.
                            DeliveryType.delivery -> PagesApi.DisplayedDeliveryModeGetPageWidgetList.DELIVERY
                            DeliveryType.pickup -> PagesApi.DisplayedDeliveryModeGetPageWidgetList.PICKUP
                            DeliveryType.shop -> PagesApi.DisplayedDeliveryModeGetPageWidgetList.SHOP
                            // With no delivery type, the request carries a null
                            // displayedDeliveryMode.
                            null -> null
                        },
                        apiOptions = ApiOptions("MI")
                    )
                },
                convert = { dto ->
                    dto.toDomain(
                        goods = cartCacheGoodsForCounters,
                        storeBadgeOverrides = togglesRepository.badgesOverride(),
                        isEnabledWidgetsRecommendationFeedFromToggle = togglesRepository.expBadgesOverride()
                    ).let { value ->
                        brandConfigProvider.home()
                        togglesRepository.expMainStories()
                        // When the main-page combo toggle is on, the mapped data is returned
                        // untouched.
                        if (togglesRepository.expMainPageCombo()) {
                            return@let value
                        }

                        // Otherwise combo carousels are stripped from both lists: from items by
                        // their WidgetType, and from preloads by their class. Filtering only one
                        // list would leave a combo in the other. For example, items [BANNER,
                        // COMBO_CAROUSEL, GOODS] become [BANNER, GOODS].
                        return@let value.copy(
                            /** Отфильтровываем комбо, если оно выключено */
                            items = value.items.filter {
                                it.type != WidgetType.COMBO_CAROUSEL
                            },
                            preloads = value.preloads.filter {
                                it !is CmsConstructorWidget.ComboCarousel
                            },
                        )
                    }
                },
                logger = logger
            )
        }
    }

    /**
     * Uses the same DTO mapping as getCmsConstructorWidgets, but it sends no delivery mode and
     * applies no combo filtering. Combo carousels therefore stay whatever the toggle says. The two
     * positional nulls sit where the widget-list call passes actionId and catalogId by name.
     */
    override suspend fun getCmsConstructorWidgetsByPage(
        typeId: Int,
        pageId: Int,
        preloadCount: Int?,
    ): NetworkResult<CmsConstructorData, BaseNetworkError> {
        return withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    pagesApi.getWidgetPageByIdAndType(
                        typeId,
                        pageId,
                        preloadCount ?: 0,
                        null,
                        null,
                        ApiOptions("MI")
                    )
                },
                convert = { dto ->
                    dto.toDomain(
                        goods = cartCacheGoodsForCounters,
                        storeBadgeOverrides = togglesRepository.badgesOverride(),
                        isEnabledWidgetsRecommendationFeedFromToggle = togglesRepository.expBadgesOverride()
                    )
                },
                logger = logger
            )
        }
    }

    override suspend fun getPlacesWidgets(
        placeIds: List<String>,
        categoryId: String?,
        searchToken: String?,
    ): NetworkResult<List<PlacesWidgetResult>, BaseNetworkError> {
        // Runs on the IO dispatcher even for the short-circuit branch below.
        return withContext(dispatchers.io) {
            // An empty placeIds list never reaches the network; it yields a Success with an empty
            // list and a null second argument.
            if (placeIds.isEmpty()) {
                NetworkResult.Success(listOf(), null)
            } else {
                // All place ids, the optional category and the search token go in one request
                // body, so one call serves every requested place.
                networkCall(
                    apiCall = {
                        pagesApi.pagePlacesWidgets(
                            System.currentTimeMillis().toString(),
                            PlacesWidgetsRequest(
                                placeIds = placeIds,
                                categoryId = categoryId,
                                searchToken = searchToken
                            ),
                            ApiOptions("MI")
                        )
                    },
                    convert = { widgets ->
                        widgets.places.mapNotNull { item ->
                            val cartCacheGoods = cartCacheGoodsForCounters
                            // Unlike getCmsConstructorPageInfo, the cart goods and toggles are
                            // read again for each place item, so every item's mapping sees the
                            // values current at that point.
                            val badgesOverride = togglesRepository.badgesOverride()
                            val expBadgesOverride = togglesRepository.expBadgesOverride()
                            // Each place carries its widget content separately from its typeId, so
                            // both are recombined below.
                            val content = item.widget
                            Widget(
                                item.typeId,
                                content.buttonWidget,
                                content.bannerWidget,
                                content.bannerSetWidget,
                                content.goodsWidget,
                                content.storyWidget,
                                content.singleBannerWidget,
                                content.videoReviewWidget,
                                content.searchLineWidget,
                                content.recipesWidget,
                                content.personalPromoWidget,
                                content.crazyWidget,
                                content.couponWidget,
                                content.textBlockWidget,
                                content.orderHistoryWidget,
                                content.featuredProductsWidget,
                                content.purchasedProductsWidget,
                                content.cartRecommendationListWidget,
                                content.headerWidget,
                                content.selectionGoodsWidget,
                                content.statusWidget,
                                content.htmlWidget,
                                content.recommendationFeedWidget,
                                content.favoriteCategoriesWidget,
                                content.favoriteCategoriesGoodsWidget,
                                content.comboCarouselWidget,
                                content.comboGoodsWidget,
                                content.promocodeCarouselWidget,
                                content.statusOfLatestOrdersWidget
                            ).toDomain(
                                goodsFromServer = cartCacheGoods,
                                badgesOverride = badgesOverride,
                                badgesOverrideEnabled = expBadgesOverride
                            )?.let { widget ->
                                PlacesWidgetResult(
                                    placeId = item.placeId,
                                    widget = widget
                                )
                            }
                        }.let { widgets ->
                            /** Отфильтровываем комбо, если оно выключено */
                            if (togglesRepository.expSearchCtCombo()) {
                                // With the search combo toggle on, every mapped place widget is
                                // kept, combo carousels included.
                                widgets
                            } else {
                                // With the toggle off, places whose widget is a combo carousel are
                                // removed. For example, results for place a (banner) and place b
                                // (combo) reduce to just a.
                                widgets.filter { it.widget !is CmsConstructorWidget.ComboCarousel }
                            }
                        }
                    },
                    logger = logger
                )
            }
        }
    }

    /**
     * The Int bannerId is widened to Long for the HideBanner body.
     */
    override suspend fun hideClosableBanner(bannerId: Int): NetworkResult<Unit, BaseNetworkError> {
        return withContext(dispatchers.io) {
            // The convert step discards the response body, so success yields Unit and only errors
            // carry information.
            networkCall(
                apiCall = {
                    pagesApi.pageWidgetHideBanner(
                        hideBanner = HideBanner(bannerId.toLong()),
                        apiOptions = ApiOptions("MI")
                    )
                },
                convert = { /*NOP*/ },
                logger = logger
            )
        }
    }
}

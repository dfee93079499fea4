package com.torletor.platform.cms.constructor.mapper

import com.torletor.platform.cms.constructor.entity.CmsConstructorData
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.state.ClosableBannerState
import com.torletor.platform.cms.constructor.state.CmsConstructorScreenState
import com.torletor.platform.cms.constructor.state.CmsConstructorWidgetState
import com.torletor.platform.cms.constructor.state.DescriptionState
import com.torletor.platform.cms.constructor.state.SelectionGoodsState
import com.torletor.platform.inappstories.InAppStoryState
import com.torletor.platform.personalpromo.PersonalPromoRequestType

/**
 * Builds one widget state per known item, in item order, then swaps in the preloaded widget
 * wherever a preload shares the item's relationId. The returned screen state keeps only the
 * filtered items, so widgets never holds UNKNOWN entries.
 */
internal fun handleWidgets(
    state: CmsConstructorScreenState,
    data: CmsConstructorData,
): CmsConstructorScreenState {
    // Отбрасываем элементы неизвестного типа
    val items =
        data.items.filter { item ->
            item.type != WidgetType.UNKNOWN
        }
    // Preloads whose relationId matches no kept item are discarded, including those tied to
    // UNKNOWN items, so they never reach preloadedWidgets.
    val preloadedWidgets: List<CmsConstructorWidget> =
        data.preloads.filter { preloaded ->
            // Фильтруем предварительно загруженные виджеты,
            // оставляя только те, которые соответствуют
            // загруженным элементам по их идентификатору связи
            items.any { item ->
                item.relationId == preloaded.relationId
            }
        }

    // Идентификаторы связи предварительно загруженных виджетов
    val relatedToPreloadIds = preloadedWidgets.map { it.relationId }
    // Создаем состояния для каждого виджета на основе загруженных элементов
    val initialWidgetStates: List<CmsConstructorWidgetState> =
        items.mapNotNull { item ->

            val relationId = item.relationId
            // Hidden banner ids are held as strings, so the check below compares
            // relationId.toString() against them.
            val hiddenClosableBannersIds = state.hiddenClosableBannersIds
            // Создаем виджет-заглушку с пустыми данными по типу элемента
            val widget =
                when (item.type) {
                    WidgetType.LINKS ->
                        CmsConstructorWidget.Links(
                            relationId = relationId,
                            id = "",
                            links = emptyList(),
                        )
                    WidgetType.BANNERS ->
                        CmsConstructorWidget.Banners(is2x2 = false, id = "", relationId = relationId, banners = emptyList())

                    WidgetType.PRODUCTS ->
                        CmsConstructorWidget.Goods(
                            relationId = relationId,
                            id = "",
                            title = "",
                            collectionId = 0L,
                            collectionName = "",
                            pagination = CmsConstructorWidget.PaginationState(null, false, 0, false),
                            goods = emptyList(),
                            containerId = "",
                            goodsLoyaltyCollectionName = "",
                            isMarketingWidget = false,
                            shopGroup = null,
                        )
                    WidgetType.STORIES ->
                        CmsConstructorWidget.Stories(
                            relationId = relationId,
                            id = "",
                            inAppStoryState =
                            InAppStoryState(
                                isVisible = false,
                                shouldTapBeHandled = true,
                                isDragGestureDetected = false,
                                isLongPress = false,
                                userId = 0L,
                                collectionId = "",
                                statusId = "",
                                stories = emptyList(),
                            ),
                        )
                    // The banner starts visible unless the user already hid this relationId.
                    // Visibility is marked initialized so it is not resolved again.
                    WidgetType.CLOSABLE_BANNER ->
                        CmsConstructorWidget.ClosableBanner(
                            relationId = relationId,
                            id = "",
                            state =
                            ClosableBannerState(

                                isVisibilityStateInititialized = true,
                                visibilityState = null,
                                banner = null,
                                isBannerVisible = relationId.toString() !in hiddenClosableBannersIds,
                                isPreloadEnabled = false,
                                id = "",
                                parentId = "",
                            ),
                        )
                    WidgetType.SEARCH ->
                        CmsConstructorWidget.Search(
                            relationId = relationId,
                            id = "",
                        )
                    WidgetType.REVIEWS ->
                        CmsConstructorWidget.Reviews(
                            relationId = relationId,
                            id = "",
                        )
                    WidgetType.RECIPES ->
                        CmsConstructorWidget.Recipes(
                            relationId = relationId,
                            id = "",
                            items = emptyList(),
                        )
                    WidgetType.PERSONAL_PROMO ->
                        CmsConstructorWidget.PersonalPromo(
                            relationId = item.relationId,
                            id = "",
                            type = PersonalPromoRequestType.ALL,
                            offers = emptyList(),
                            promotion = null,
                            isNested = false,
                            featureId = null,
                        )
                    WidgetType.COUPONS ->
                        CmsConstructorWidget.Coupons(
                            relationId = relationId,
                            id = null,
                        )
                    WidgetType.TEXT ->
                        CmsConstructorWidget.Text(
                            relationId = relationId,
                            id = "",
                            descriptionState = DescriptionState(),
                        )
                    WidgetType.BUNDLE_PRODUCTS ->
                        CmsConstructorWidget.FeaturedProducts(
                            relationId = relationId,
                            items = emptyList(),
                        )
                    WidgetType.PURCHASED_PRODUCTS ->
                        CmsConstructorWidget.PurchasedProducts(
                            relationId = relationId,
                            items = emptyList(),
                        )
                    WidgetType.HEADER ->
                        CmsConstructorWidget.Header(
                            relationId = relationId,
                            id = "",
                            showedInWaResolution = "",
                        )
                    WidgetType.SELECTION_GOODS ->
                        CmsConstructorWidget.SelectionGoods(
                            relationId = item.relationId,
                            id = "",
                            shortcutsCollectionId = 0L,
                            isShortcutsSelected = false,
                            selectionGoodsState =
                            SelectionGoodsState(

                                goods = emptyList(),
                            ),
                        )
            WidgetType.STATUS ->
                CmsConstructorWidget.Status(
                    relationId = relationId,
                    id = "",
                    promotionsCount = 0,
                    text = "",
                )
            WidgetType.BANNERSET ->
                CmsConstructorWidget.BannerSet(
                    relationId = relationId,
                    id = "",
                    banners = emptyList(),
                )

            WidgetType.CART_RECOMMENDATION_LIST ->
                CmsConstructorWidget.CartRecommendationsList(
                    relationId = relationId,
                    id = "",
                    items = emptyList(),
                    title = "",
                    state =
                    CmsConstructorWidget.PaginationState(
                        CmsConstructorWidget.NextPageLoadingItemType.Loading,
                        false,
                        0,
                        false,
                        null,
                        true,
                    ),
                )
            WidgetType.PERSONAL_RECOMMENDATION_LIST ->
                CmsConstructorWidget.RecommendationFeed(
                    relationId = item.relationId,
                    collectionId = 0L,
                    collectionName = "",
                    containerId = "",
                    isShuffled = false,
                    pagination = CmsConstructorWidget.PaginationState(CmsConstructorWidget.NextPageLoadingItemType.Loading, false, 0, false),
                    goods = emptyList(),
                )
            WidgetType.STATUS_OF_LATEST_ORDERS ->
                CmsConstructorWidget.StatusOfLatestOrders(
                    relationId = relationId,
                    items = listOf(),
                )
                    else -> null
                }
                // isPreloadComplete изначально равен false для всех виджетов

            val isHiddenOnBackButton =
                ((widget is CmsConstructorWidget.Search) or (widget is CmsConstructorWidget.StatusOfLatestOrders)).not()
            // Only Reviews, Search and StatusOfLatestOrders hide on scroll. Search and
            // StatusOfLatestOrders are the only widgets that stay shown on back navigation.
            val isHiddenOnScroll =
                (widget is CmsConstructorWidget.Reviews) or (widget is CmsConstructorWidget.Search) or
                    (widget is CmsConstructorWidget.StatusOfLatestOrders)
            // Types with no branch above produce null and are dropped here, so widgetStates can be
            // shorter than widgets and indexes of the two lists need not line up.
            if (widget != null) {
                CmsConstructorWidgetState(
                    isHiddenOnBackButton = isHiddenOnBackButton,
                    isHiddenOnScroll = isHiddenOnScroll,
                    isPreloadComplete = false,
                    widget = widget,
                )
            } else {
                null
            }
        }

    // Подставляем предварительно загруженные виджеты в состояния
    val widgetStatesWithPreloadSynced =
        initialWidgetStates.map { state ->

            if (state.widget?.relationId in relatedToPreloadIds) {
                // Если текущий виджет имеет предварительно загруженные данные,
                // берем предварительно загруженный виджет с тем же идентификатором связи
                val isSameAsPreload: Boolean
                // If several preloads share one relationId, only the first is used. The
                // placeholder is replaced even when no registry rule matches; only
                // isPreloadComplete then stays false.
                val preloadedActualWidget: CmsConstructorWidget? =
                    preloadedWidgets.firstOrNull { preloaded ->
                        preloaded.relationId == state.widget?.relationId
                    }
                // isPreloadComplete равен true, если предварительно загруженный виджет
                // удовлетворяет хотя бы одному правилу реестра, иначе false
                isSameAsPreload =
                    preloadedActualWidget?.let { nonNullPreloadedWidget ->
                        DefaultPreloadCompletenessRegistry.rules.any { rule ->
                            rule(nonNullPreloadedWidget)
                        }
                    } ?: false

                // Обновляем виджет и isPreloadComplete для текущего состояния
                state.copy(
                    widget = preloadedActualWidget,
                    isPreloadComplete = isSameAsPreload,
                )
            } else {
                // Если текущий виджет не имеет предварительно загруженных данных,
                // возвращаем его состояние без изменений
                state
            }
        }

    // Возвращаем обновленное состояние экрана
    return state.copy(
        widgets = items,
        preloadedWidgets = preloadedWidgets,
        widgetStates = widgetStatesWithPreloadSynced,
    )
}

/**
 * Проверяет, следует ли включить виджет с заданным типом, учитывая список лимитов скрытия.
 *
 * Если тип не задан, возвращает `false`. Иначе возвращает `true`, только если каждое
 * условие из [hideLimits] возвращает `true` для этого типа.
 *
 * @param type Тип виджета, проверяемый на возможность включения.
 * @param hideLimits Список лямбда-функций, каждая из которых принимает значение типа [WidgetType]
 *                   и возвращает `true`, если условие выполняется, и `false` в противном случае.
 * @return `true`, если виджет должен быть включен, иначе `false`.
 */
internal fun shouldIncludeWidget(
    type: WidgetType?,
    hideLimits: List<(WidgetType) -> Boolean>,
): Boolean {
    // Инициализируем переменную shouldBeFiltered значением true
    var shouldBeFiltered = true

    // Проверяем, задан ли тип виджета
    if (type != null) {
        // Используем `when` для проверки различных типов виджета
        shouldBeFiltered = when (type) {
            WidgetType.PERSONAL_PROMO,
            WidgetType.COUPONS,
            -> {
                !true.equals(false)
            }
            // Для всех остальных типов виджетов оставляем shouldBeFiltered равным true
            else -> true
        }

        // Проверяем, соблюдаются ли все условия в hideLimits
        val hideLimitsRespected = hideLimits.all { block -> block.invoke(type) }

        // Возвращаем результат: значение shouldBeFiltered и все условия в hideLimits должны быть истинными
        return shouldBeFiltered && hideLimitsRespected
    } else {
        // Если тип виджета не задан, возвращаем false
        return false
    }
}

/**
 * Adds widget to list unless its type has a limit that is already reached. Types absent from
 * virtualWidgetLimits are always added and never counted. The counter map is updated in place, so
 * pass the same map for every widget of one screen to keep the limit per screen. For example, with
 * a limit of 2 for a type, the first two widgets of that type are added and the third is skipped.
 */
internal fun <T> checkWidgetLimitWithAdd(
    widget: T,
    type: WidgetType,
    virtualWidgetCounters: LinkedHashMap<WidgetType, Int>,
    virtualWidgetLimits: Map<WidgetType, Int>,
    list: ArrayList<T>,
) {
    // Проверяем, добавлен ли обьект в лимиты видимости
    val limit = virtualWidgetLimits[type]
    // A limit of 0 or below blocks every widget of that type, because currentCount starts at 0.
    if (limit != null) {
        // Получаем текущий счётчик для обьекта
        val currentCount = virtualWidgetCounters.getOrDefault(type, 0)

        // Если текущий счётчик меньше лимита, добавляем обьект
        if (currentCount < limit) {
            list.add(widget)
            // The counter grows only when the widget was actually added, so skipped widgets do not
            // use up the limit.
            virtualWidgetCounters[type] = currentCount + 1
        }
    } else {
        // Если обьект не добавлен в лимиты видимости, добавляем его в список
        list.add(widget)
    }
}

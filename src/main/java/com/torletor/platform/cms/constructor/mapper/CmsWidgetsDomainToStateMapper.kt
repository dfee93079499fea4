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
    emptyCmsConstructorScreenState: CmsConstructorScreenState,
    data: CmsConstructorData,
): CmsConstructorScreenState {
    val state = emptyCmsConstructorScreenState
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
                        CmsConstructorWidget.Links(relationId = relationId, widgetName = "", items = emptyList())
                    WidgetType.BANNERS ->
                        CmsConstructorWidget.Banners(relationId = relationId, items = emptyList(), denyAutoscroll = false, widgetName = "")

                    WidgetType.GOODS ->
                        CmsConstructorWidget.Goods(
                            relationId = relationId,
                            title = "",
                            widgetName = "",
                            actionId = 0L,
                            actionLink = "",
                            paginationState = CmsConstructorWidget.PaginationState(null, false, 0, false),
                            goods = emptyList(),
                            backgroundColor = "",
                            recommendationId = null,
                            showOnlyPromoGoods = false,
                            collectionId = 0L,
                        )
                    WidgetType.STORIES ->
                        CmsConstructorWidget.Stories(relationId = relationId, widgetName = "", state = InAppStoryState())
                    // The banner starts visible unless the user already hid this relationId.
                    WidgetType.CLOSABLE_BANNER ->
                        CmsConstructorWidget.ClosableBanner(
                            relationId = relationId,
                            widgetName = "",
                            bannerState =
                            ClosableBannerState(
                                isLoading = false,
                                banner = null,
                                reason = null,
                                show = relationId.toString() !in hiddenClosableBannersIds,
                                canBeHidden = true,
                                advtReference = "",
                                advtText = "",
                            ),
                        )
                    WidgetType.SEARCH ->
                        CmsConstructorWidget.Search(relationId = relationId, widgetName = "")
                    WidgetType.VIDEO_REVIEWS ->
                        CmsConstructorWidget.Reviews(relationId = relationId, widgetName = "")
                    WidgetType.RECIPES ->
                        CmsConstructorWidget.Recipes(relationId = relationId, widgetName = "", recipes = emptyList())
                    WidgetType.PERSONAL_PROMO ->
                        CmsConstructorWidget.PersonalPromo(
                            relationId = item.relationId,
                            widgetName = "",
                            promoType = PersonalPromoRequestType.ALL,
                            promo = emptyList(),
                            selectedChipType = null,
                            initOrUpdateFlag = false,
                            backgroundColor = null,
                        )
                    WidgetType.COUPONS ->
                        CmsConstructorWidget.Coupons(relationId = relationId, coupons = null)
                    WidgetType.TEXT ->
                        CmsConstructorWidget.Text(relationId = relationId, widgetName = "", descriptionState = DescriptionState())
                    WidgetType.FEATURED_PRODUCTS ->
                        CmsConstructorWidget.FeaturedProducts(relationId = relationId, goods = emptyList())
                    WidgetType.PURCHASED_PRODUCTS ->
                        CmsConstructorWidget.PurchasedProducts(relationId = relationId, goods = emptyList())
                    WidgetType.HEADER ->
                        CmsConstructorWidget.Header(relationId = relationId, widgetName = "", text = "")
                    WidgetType.SELECTION_GOODS ->
                        CmsConstructorWidget.SelectionGoods(
                            relationId = item.relationId,
                            widgetName = "",
                            collectionId = 0L,
                            showOnlyPromoGoods = false,
                            selectionGoodsState = SelectionGoodsState(goods = emptyList()),
                        )
                    WidgetType.STATUS ->
                        CmsConstructorWidget.Status(relationId = relationId, widgetName = "", statusType = 0, text = "")
                    WidgetType.BANNER_SET ->
                        CmsConstructorWidget.BannerSet(relationId = relationId, widgetName = "", rows = emptyList())

                    WidgetType.CART_RECOMMENDATIONS_LIST ->
                        CmsConstructorWidget.CartRecommendationsList(
                            relationId = relationId,
                            widgetName = "",
                            goods = emptyList(),
                            recommendationId = null,
                            paginationState =
                            CmsConstructorWidget.PaginationState(
                                CmsConstructorWidget.NextPageLoadingItemType.Loading,
                                false,
                                0,
                                false,
                                null,
                                true,
                            ),
                        )
                    WidgetType.RECOMMENDATION_FEED ->
                        CmsConstructorWidget.RecommendationFeed(
                            relationId = item.relationId,
                            collectionId = 0L,
                            widgetName = "",
                            title = "",
                            showOnlyPromoGoods = false,
                            paginationState = CmsConstructorWidget.PaginationState(CmsConstructorWidget.NextPageLoadingItemType.Loading, false, 0, false),
                            goods = emptyList(),
                        )
                    WidgetType.STATUS_OF_LATEST_ORDERS ->
                        CmsConstructorWidget.StatusOfLatestOrders(relationId = relationId, recentOrdersStatuses = listOf())
                    else -> null
                }
            // Types with no branch above produce null and are dropped here, so widgetStates can be
            // shorter than widgets and indexes of the two lists need not line up.
            if (widget != null) {
                CmsConstructorWidgetState(
                    isLoading = true,
                    isContentLoaded = false,
                    isError = false,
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
                // isContentLoaded then stays false.
                val preloadedActualWidget: CmsConstructorWidget? =
                    preloadedWidgets.firstOrNull { preloaded ->
                        preloaded.relationId == state.widget?.relationId
                    }
                // isContentLoaded равен true, если предварительно загруженный виджет
                // удовлетворяет хотя бы одному правилу реестра, иначе false
                isSameAsPreload =
                    preloadedActualWidget?.let { nonNullPreloadedWidget ->
                        DefaultPreloadCompletenessRegistry.rules.any { rule ->
                            rule(nonNullPreloadedWidget)
                        }
                    } ?: false

                state.copy(
                    widget = preloadedActualWidget,
                    isLoading = false,
                    isContentLoaded = isSameAsPreload,
                )
            } else {
                // Если текущий виджет не имеет предварительно загруженных данных,
                // возвращаем его состояние без изменений
                state
            }
        }

    // Возвращаем обновленное состояние экрана
    return state.copy(
        items = items,
        preloads = preloadedWidgets,
        resultWidgets = widgetStatesWithPreloadSynced,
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

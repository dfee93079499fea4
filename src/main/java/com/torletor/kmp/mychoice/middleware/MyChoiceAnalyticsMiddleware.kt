/*
 * Turns the My Choice store's effects into analytics events. The returned function takes the
 * effect flow and the state flow and merges three branches over the effects, each logging through
 * analytics as a side effect. When an event needs context such as the selected tab, search query,
 * delivery type or goods, the branch suspends on state.first() to read a snapshot at that moment.
 * The merged flow ends in an empty transform, so it emits no effects and only does work while a
 * caller collects it.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.cart.domain.analytics.AddRemoveSource
import com.torletor.kmp.cart.domain.analytics.toAnalyticsSource
import com.torletor.kmp.catalog.domain.analytics.selectedFiltersEntries
import com.torletor.kmp.catalog.domain.analytics.selectedFiltersParams
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.goods.Goods
import com.torletor.kmp.mychoice.analytics.MyChoiceAnalytics
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.goods
import com.torletor.kmp.receivemethod.data.DeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform

/**
 * Nothing is logged unless the returned flow is collected. Each of the three merged branches
 * collects the effect flow on its own, so every effect is seen by all three branches.
 */
fun myChoiceAnalyticsMiddleware(
    analytics: Analytics,
): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> = { effect, state ->
    merge(
        // Открытие страницы
        effect.filterIsInstance<MyChoiceStoreEffect.Init>()
            .take(1)
            .onEach {
                // take(1) means only the first Init effect is handled. The view event uses the tab
                // stored in state, not a tab carried by the effect.
                val currentState = state.first()
                analytics.log(MyChoiceAnalytics.view(currentState.selectedTab, currentState.source))
            },

        // Переключение таба
        effect
            .mapNotNull { (it as? MyChoiceStoreEffect.Public)?.effect as? MyChoiceEffect.Input.SelectTab }
            .take(1)
            .onEach { selectTab ->
                val currentState = state.first()
                // Here the tab comes from the SelectTab effect, not from state. Because of the
                // take(1) above, this branch completes after the first tab switch, and later
                // switches log nothing.
                analytics.log(MyChoiceAnalytics.view(selectTab.tab, currentState.source))
            },

        effect
            .onEach { storeEffect ->
                when (storeEffect) {
                    is MyChoiceStoreEffect.Public ->
                        when (val effect = storeEffect.effect) {
                            // Просмотр Фейк Двери
                            is MyChoiceEffect.Input.Items.FakeDoorVisible -> {
                                // Every branch below reads state at the moment its effect arrives,
                                // not when the effect was created.
                                val currentState = state.first()
                                // A goods id not found in state ends handling of this effect with
                                // no event.
                                val goods =
                                    currentState.goods(effect.goodsId) ?: return@onEach
                                // Fake door views are logged only on the favorites tab.
                                if (currentState.selectedTab == MyChoiceTab.FAVORITES) {
                                    // With cost 900 and a regular price of 1200 minor units,
                                    // item_full_price is added. With both at 900, or with no
                                    // costRegular, the key is left out.
                                    val prices = goods.prices
                                    // Полная цена передаётся, только если она отличается от текущей
                                    val fullPrice =
                                        prices.costRegular?.takeIf { it.minorUnits != prices.cost }?.toString()
                                    analytics.log(
                                        event =
                                            AnalyticsEvent(
                                                name = "fd_view_item",
                                                params =
                                                    buildMap<String, AnalyticsValue> {
                                                        if (fullPrice != null) {
                                                            put("item_full_price", AnalyticsValue.Text(fullPrice))
                                                        }
                                                        // All four item fields are sent as text, and prices
                                                        // go through toString rather than as numbers.
                                                        put("item_id", AnalyticsValue.Text(goods.id))
                                                        put("item_name", AnalyticsValue.Text(goods.name))
                                                        put("item_price", AnalyticsValue.Text(prices.cost.toString()))
                                                        put("source", AnalyticsValue.Text("favorites"))
                                                    },
                                            ),
                                    )
                                }
                            }

                            else -> Unit
                        }
                    // Результаты поиска
                    is MyChoiceStoreEffect.FirstPage.Loaded -> {
                        // State is read here for the search query and the selected tab.
                        val currentState = state.first()
                        val searchQuery = currentState.searchState.searchQuery
                        // Search results are logged only for a non-empty query. Loading the first
                        // page with a null or empty query logs nothing.
                        if (!searchQuery.isNullOrEmpty()) {
                            // results counts every loaded item, while item_id_list keeps only
                            // Goods entries. With 10 items of which 8 are Goods, results is 10 and
                            // the list holds 8 ids.
                            val items = storeEffect.items.items
                            val source =
                                when (currentState.selectedTab) {
                                    // The tab is mapped to the cart's AddRemoveSource and then
                                    // converted with toAnalyticsSource. Because this when is an
                                    // expression, it must cover every tab.
                                    MyChoiceTab.FAVORITES -> AddRemoveSource.FAVORITES
                                    MyChoiceTab.ALREADY_BOUGHT -> AddRemoveSource.PURCHASES
                                }
                            analytics.log(
                                event =
                                    AnalyticsEvent(
                                        name = "my_choice_search",
                                        params =
                                            mapOf(
                                                "results" to AnalyticsValue.Integer(items.size.toLong()),
                                                "item_id_list" to
                                                    AnalyticsValue.Items(items.filterIsInstance<Goods>().mapTo(ArrayList()) { AnalyticsValue.Text(it.id) }),
                                                "user_query" to AnalyticsValue.Text(searchQuery),
                                                "source" to AnalyticsValue.Text(source.toAnalyticsSource()),
                                            ),
                                    ),
                            )
                        }
                    }

                    // Просмотр чипса в разделе Моего выбора
                    is MyChoiceStoreEffect.Analytics.ChipsSelected -> {
                        // State is read here only for the delivery type.
                        val currentState = state.first()
                        // A chip is reported as a third-level category view using the chip's id
                        // and name. The level-1 fields are sent as empty text, and mode_shop is
                        // true only when the delivery type is shop.
                        analytics.log(
                            event =
                                AnalyticsEvent(
                                    params =
                                        mapOf(
                                            "category_id_level_1" to AnalyticsValue.Text(value = ""),
                                            "category_id_level_3" to
                                                AnalyticsValue.Text(value = storeEffect.chipsId),
                                            "category_level_1" to AnalyticsValue.Text(value = ""),
                                            "category_level_3" to
                                                AnalyticsValue.Text(value = storeEffect.chipsName),
                                            "mode_shop" to
                                                AnalyticsValue.Flag(
                                                    value =
                                                        currentState.deliveryType == DeliveryType.shop,
                                                ),
                                            "source" to AnalyticsValue.Text(value = "catalog"),
                                        ),
                                    name = "view_catalog",
                                ),
                        )
                    }

                    is MyChoiceStoreEffect.Analytics.DiscountFilterSelected -> {
                        // Выбор фильтра скидок: выбранные фильтры перекрывают значения по умолчанию
                        val filterMap =
                            buildMap<String, AnalyticsValue> {
                                // Defaults are put first so that the selected filter values
                                // written afterwards can replace them.
                                put("source", AnalyticsValue.Text("favorites"))
                                listOf(
                                    "category",
                                    "category_id",
                                    "subcategory",
                                    "subcategory_id",
                                    "category_third_level",
                                    "category_third_level_id",
                                ).forEach { key -> put(key, AnalyticsValue.Text("")) }
                                // Only Filter elements of storeEffect.filters are used. Because a
                                // map keeps one value per key, a selected params entry such as
                                // category_id replaces its empty default, and keys outside the
                                // default list are added alongside them.
                                storeEffect.filters.filterIsInstance<Filter>().selectedFiltersEntries()
                                    .selectedFiltersParams().forEach { (key, value) -> put(key, AnalyticsValue.Text(value)) }
                            }

                        // This branch reads no state, so filter_select is logged for this effect
                        // whatever tab is selected.
                        val event =
                            AnalyticsEvent(
                                name = "filter_select",
                                params = filterMap,
                            )
                        analytics.log(event)
                    }

                    // Нажатие Похожие товары Фейк Двери
                    is MyChoiceStoreEffect.Analytics.FakeDoorSimilarPressed -> {
                        val currentState = state.first()
                        // A goods id missing from state gives null, and null?.isFd == true is
                        // false, so nothing is logged.
                        val currentGoods = currentState.goods(storeEffect.goodsId)
                        // The event needs the item to be a fake door and the favorites tab to be
                        // selected.
                        if (currentGoods?.isFd == true &&
                            currentState.selectedTab == MyChoiceTab.FAVORITES
                        ) {
                            val event =
                                AnalyticsEvent(
                                    name = "fd_similar_pressed",
                                    params =
                                        mapOf(
                                            "main_sku" to AnalyticsValue.Text(storeEffect.goodsId),
                                            "source" to AnalyticsValue.Text(value = "favorites"),
                                        ),
                                )
                            analytics.log(event)
                        }
                    }
                    else -> Unit
                }
            },
    ).transform { }
}

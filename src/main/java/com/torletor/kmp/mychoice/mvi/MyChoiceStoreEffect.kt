/*
 * Declares the closed set of effects that a store for the "my choice" listing emits, mixing user
 * intents, loading results and analytics events. Effects carry data for filters, sorting, pickup
 * store, delivery type, the adult flag, chips, favorites and paging. The FirstPage and NextPage
 * groups each pair a request with a loaded result or an error. Public wraps effects meant for
 * outside consumers, and publicOf narrows a stream to just those wrappers.
 */
package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.listing.SearchItems
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.catalog.service.FilterValuesError
import com.torletor.kmp.catalog.service.listing.GoodsListingError
import com.torletor.kmp.favorites.service.FavoritesOperationResult
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

sealed interface MyChoiceStoreEffect {

    /** Начальная инициализация. */
    data object Init : MyChoiceStoreEffect

    /** Публичные события. */

    data class Public(val effect: MyChoiceEffect) : MyChoiceStoreEffect

    /** Фильтры: применение новых значений. */
    data class ApplyNewFilters(val filters: List<Filter>?) : MyChoiceStoreEffect

    /** Адреса: выбранный пункт самовывоза и тип доставки. */

    data class SelectedPickupStore(val store: PickupStore?) : MyChoiceStoreEffect

    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : MyChoiceStoreEffect

    /** Сортировка. */
    data class ApplySorting(val sortType: SortType) : MyChoiceStoreEffect

    /** Возраст 18+. */

    data class AdultChanged(val isAdult: Boolean) : MyChoiceStoreEffect

    /** Чипсы. */

    sealed interface Chips : MyChoiceStoreEffect {
        /**
         * This carries only the chip id, while Analytics.ChipsSelected also carries its name.
         */
        data class Selected(val chipsId: String) : Chips
    }

    /** Очистка фильтров. */

    data object ClearFilters : MyChoiceStoreEffect

    /** Инициализационная сортировка. */
    data class InitSortingLoaded(val sortType: SortType) : MyChoiceStoreEffect

    /** Первая страница/обновление. */

    sealed interface FirstPage : MyChoiceStoreEffect {
        /**
         * With no arguments this means a visible reload that is neither after a favorites change
         * nor a search.
         */
        data class Request(
            val isVisibleReload: Boolean = true,
            val afterFavoriteChanged: Boolean = false,
            val isSearchRequest: Boolean = false
        ) : FirstPage

        /**
         * Only the afterFavoriteChanged flag is kept here; the reload and search flags of Request
         * are not.
         */
        data class Requested(val afterFavoriteChanged: Boolean) : FirstPage
        data class Loaded(val items: SearchItems) : FirstPage
        data class RequestError(val error: GoodsListingError) : FirstPage
    }

    /** Подгрузка следующей страницы (пагинация). */

    sealed interface NextPage : MyChoiceStoreEffect {
        data object Request : NextPage
        data class Loaded(val items: SearchItems) : NextPage
        data class RequestError(val error: GoodsListingError) : NextPage
    }

    /** Видимые товары: очистка/отправка событий. */

    data object ClearVisibleItems : MyChoiceStoreEffect

    data object SendVisibleItems : MyChoiceStoreEffect

    /** Результат операции с избранным. */

    data class FavoritesResultReceived(val result: FavoritesOperationResult) : MyChoiceStoreEffect

    /** Аналитика. */
    sealed interface Analytics : MyChoiceStoreEffect {
        /**
         * The star projection lets any element type through, so receivers get no typed filter
         * data.
         */
        data class DiscountFilterSelected(val filters: ArrayList<*>) : Analytics
        data class ChipsSelected(val chipsName: String, val chipsId: String) : Analytics
        data class FakeDoorSimilarPressed(val goodsId: String) : Analytics
    }

    data class FiltersOneClickError(val error: FilterValuesError) : MyChoiceStoreEffect
}

/**
 * The type argument is inferred from the return type, so only Public effects pass, in their
 * original order, and all others are dropped.
 */
internal fun Flow<MyChoiceStoreEffect>.publicOf(): Flow<MyChoiceStoreEffect.Public> =
    filterIsInstance()

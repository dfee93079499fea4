/*
 * Defines the closed set of effects exchanged by the My Choice store. Input subtypes carry user
 * and lifecycle events from the UI into the store, and Output subtypes carry navigation requests
 * and error notices outward. Every level is a sealed interface, so a `when` over Input or Output
 * can be exhaustive, and adding a subtype forces each such `when` to handle it. AdultOperation is
 * not an effect itself; it is the payload shared by Open.Adult and Navigation.Adult. Several Open
 * inputs have a Navigation counterpart with extra fields (tab, sourcePosition, categoryId), and
 * whatever maps one to the other must supply them.
 */
package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.catalog.service.listing.GoodsListingError
import com.torletor.kmp.favorites.service.FavoritesError
import com.torletor.kmp.listing.data.ListingLifecycle
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState

/**
 * Типизированные эффекты «Мой выбор», разделённые по направлению потока.
 */
sealed interface MyChoiceEffect {

    /** Операция, отложенная до входа в 18+-зону. */
    sealed interface AdultOperation {
        /**
         * The case with no deferred operation, so entering the 18+ zone carries no goods id to act
         * on afterwards.
         */
        data object None : AdultOperation

        /** Открыть карточку товара. */
        data class OpenGoods(val goodsId: String) : AdultOperation

        /** Добавить товар. */
        data class AddGoods(val goodsId: String) : AdultOperation
    }

    // ── Входящие эффекты: UI → store ───────────────────────────────────────

    sealed interface Input : MyChoiceEffect {

        /** Нажатие «Назад». */
        data object BackPressed : Input

        /** Повтор загрузки ядра экрана. */
        data object ErrorRetry : Input

        /** Смена видимой вкладки. */
        data class SelectTab(val tab: MyChoiceTab) : Input

        /** Жизненный цикл экрана/вкладки. */
        data class LifecycleChanged(val lifecycle: ListingLifecycle) : Input

        /** Открытие экранов по целевому действию. */
        sealed interface Open : Input {
            /**
             * These objects are distinct types from the same-named objects under Output.Navigation
             * and are never equal to them, so references must be qualified where both are in
             * scope.
             */
            data object Catalog : Open
            data object Search : Open
            /**
             * Carries only the id; the matching Navigation.GoodsDetails also needs a
             * sourcePosition and tab, which must come from elsewhere.
             */
            data class GoodsDetails(val goodsId: String) : Open
            data class RelatedGoods(val title: String, val goodsId: String) : Open
            /**
             * Has no categoryId, while Navigation.BlockedForSale takes a nullable one, so a
             * mapping may pass null.
             */
            data class BlockedForSale(val goodsId: String) : Open
            data class Adult(val operation: AdultOperation) : Open
            /**
             * The goods id and stock fields match Navigation.OnlyPickup one to one, as the
             * OnlyDelivery pair below also does.
             */
            data class OnlyPickup(val goodsId: String, val stock: Long) : Open
            data class OnlyDelivery(val goodsId: String, val stock: Long) : Open
        }

        sealed interface Chips : Input {
            /**
             * Carries both the chip's id and its display name, so handling it needs no lookup of
             * the name.
             */
            data class Select(val chipsId: String, val chipsName: String) : Chips
        }

        sealed interface Favorites : Input {
            data class Click(val goodsId: String) : Favorites
            /**
             * Carries the favorites flag with the id, so the handler receives the state that the
             * animation ended in.
             */
            data class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites
        }

        sealed interface Filters : Input {
            data object OpenFilters : Filters
            data object OpenSort : Filters
            data object ClearAll : Filters
            /**
             * Clear also takes a name, while ClearFilterOneClick and ToggleCheckbox take a key;
             * all are plain strings, so passing a name where a key is expected compiles without
             * error.
             */
            data class OpenOneClick(val name: String) : Filters
            data class Clear(val name: String) : Filters
            data class ClearFilterOneClick(val key: String) : Filters
            /**
             * Carries the selected value itself rather than a request to flip it.
             */
            data class ToggleCheckbox(val key: String, val selected: Boolean) : Filters
            data class ApplyDiscount(val selected: Boolean) : Filters
            data class SelectSort(val sortType: SortType) : Filters
        }

        sealed interface Items : Input {
            data object ScrolledToTop : Items
            data object ScrolledToBottom : Items
            data object RetryNextPage : Items
            /**
             * Reports one goods id per event, whereas Shown reports a batch of ids that may be
             * empty.
             */
            data class FakeDoorVisible(val goodsId: String) : Items
            /**
             * As a data class, two Shown effects with equal lists in the same order compare equal.
             */
            data class Shown(val goodsIds: List<String>) : Items
        }

        /** Действия строки поиска. */
        sealed interface Search : Input {
            /**
             * Carries the whole current query text, not a delta, while Clear and Cancel carry no
             * payload.
             */
            data class QueryChanged(val query: String) : Search
            data object Clear : Search
            data object Cancel : Search
        }
    }

    // ── Исходящие эффекты: store → наружу ──────────────────────────────────

    sealed interface Output : MyChoiceEffect {

        /** Эффекты навигации во внешние экраны. */
        sealed interface Navigation : Output {
            /** Открыть экран авторизации. */
            data object Auth : Navigation

            /** Открыть каталог. */
            data object Catalog : Navigation

            /** Открыть поиск. */
            data object Search : Navigation

            /** Закрыть экран. */
            data object Close : Navigation

            /** Открыть лист фильтров. */
            data class Filters(
                val screenUuid: String,
                val filters: List<Filter>,
                val context: FilterContext,
                val tab: MyChoiceTab,
                val chip: MyChoicePublicState.Chip,
            ) : Navigation

            /** Открыть лист одного фильтра. */
            data class FilterOneClick(
                val screenUuid: String,
                val filterKey: String,
                val filterName: String,
                val filter: Filter,
                val selected: List<Filter>,
                val context: FilterContext,
                val tab: MyChoiceTab,
                val chip: MyChoicePublicState.Chip,
            ) : Navigation

            /** Открыть лист сортировки. */
            data class Sort(
                val current: SortType,
                val options: List<SortType>,
                val tab: MyChoiceTab,
                val chip: MyChoicePublicState.Chip,
            ) : Navigation

            /** Открыть карточку товара из подборки. */
            data class GoodsDetails(val goodsId: String, val sourcePosition: Int, val tab: MyChoiceTab) : Navigation

            /** Открыть подборку «Похожие товары» с контекстом карточки. */
            data class RelatedGoods(val title: String, val goodsId: String, val tab: MyChoiceTab) : Navigation

            /** Открыть экран «Только самовывоз». */
            data class OnlyPickup(val goodsId: String, val stock: Long) : Navigation

            /** Открыть экран «Только доставка». */
            data class OnlyDelivery(val goodsId: String, val stock: Long) : Navigation

            /** Открыть товар, запрещённый к продаже. */
            data class BlockedForSale(val goodsId: String, val categoryId: String?) : Navigation

            /** Вход в 18+-зону с отложенной операцией [operation]. */
            data class Adult(val operation: AdultOperation) : Navigation
        }

        /** Уведомления об ошибках. */
        sealed interface Notice : Output {
            /**
             * Unlike the other notices, it carries no error value, so receivers cannot tell
             * failure causes apart.
             */
            data object FiltersOneClickFailed : Notice

            /** Сбой операции с избранным. */
            data class FavoritesFailed(val error: FavoritesError) : Notice

            /** Сбой загрузки следующей страницы. */
            data class NextPageFailed(val error: GoodsListingError) : Notice
        }
    }
}

/*
 * Bridges platform-side listing repositories into the shared catalog layer for one screen. After
 * start, four collectors run side by side. One forwards the user's adult flag to ListingUser. One
 * converts applied filter or category data aimed at this screen into catalog models and applies
 * them. One maps filter network errors to FilterValuesError and sends them. One seeds the platform
 * sort repository and then turns platform sort changes into SelectSort effects. The screenUuid and
 * currentSortType lambdas are called each time an event arrives, so every event sees the values of
 * that moment.
 */
package com.torletor.platform.mychoice.data

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterValue
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.catalog.service.FilterValuesError
import com.torletor.kmp.catalog.service.listing.AppliedFilters
import com.torletor.kmp.catalog.service.listing.AppliedFiltersData
import com.torletor.kmp.catalog.service.listing.FiltersOneClickErrors
import com.torletor.kmp.listing.repository.ListingUser
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.SortType as PlatformSortType
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.AppliedNewCategoryData
import com.torletor.platform.listing.android.repository.AppliedNewFiltersData
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository
import com.lansatec.core.error.errors.InternetError
import com.torletor.platform.mychoice.mapper.toPlatform
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class MyChoiceListingSync(
    private val screenUuid: () -> String,
    private val currentSortType: () -> SortType,
    private val effect: (MyChoiceEffect.Input) -> Unit,
    private val listingUser: ListingUser,
    private val cachedUserRepository: CachedUserRepository,
    private val appliedFilters: AppliedFilters,
    private val filtersOneClickErrors: FiltersOneClickErrors,
    private val appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
    private val filtersOneClickErrorRepository: FiltersOneClickErrorRepository,
    private val sortTypeRepository: MyChooseGoodsSortTypeLocalRepository,
) {
    // Runs every synchronization in its own coroutine of the given scope.
    fun start(scope: CoroutineScope) {
        // Each collect suspends for as long as its flow keeps emitting. Run in one coroutine, the
        // later collectors would wait on the earlier ones, so each gets its own launch.
        scope.launch { observeAdult() }
        scope.launch { observeAppliedFilters() }
        scope.launch { observeErrors() }
        scope.launch { syncSortType() }
    }

    private suspend fun observeAdult() {
        // Every emitted adult value is passed unchanged to listingUser.updateAdult.
        cachedUserRepository.observeIsAdult().collect(listingUser::updateAdult)
    }

    private suspend fun observeAppliedFilters() {
        // Events whose targetScreenUuid differs from screenUuid() at emission time are dropped, so
        // only data addressed to this screen is applied.
        appliedFiltersLocalRepository.appliedFiltersFlow
            .filter { it.targetScreenUuid == screenUuid() }
            .collect {
                when (it) {
                    is AppliedNewFiltersData -> {
                        // Each platform filter is copied field by field into the catalog Filter of
                        // the same kind, and multi-checkbox values become FilterValue items. A
                        // null filters list stays null through ?.map and does not become an empty
                        // list. The inner when is an expression, so it must cover every platform
                        // filter subtype.
                        appliedFilters.apply(
                            AppliedFiltersData.NewFilters(
                                targetScreenUuid = it.targetScreenUuid,
                                filters = it.filters?.map { filter ->
                                    when (filter) {
                                        is RangeFilter -> Filter.Range(
                                            key = filter.key,
                                            name = filter.name,
                                            min = filter.min,
                                            max = filter.max,
                                            selectedMin = filter.selectedMin,
                                            selectedMax = filter.selectedMax,
                                        )
                                        is CheckboxFilter -> Filter.Checkbox(
                                            key = filter.key,
                                            name = filter.name,
                                            selected = filter.selected,
                                        )
                                        is MultiCheckboxFilter -> Filter.MultiCheckbox(
                                            key = filter.key,
                                            name = filter.name,
                                            values = filter.values.map { filterValue ->
                                                FilterValue(
                                                    id = filterValue.id,
                                                    value = filterValue.value,
                                                    total = filterValue.total,
                                                    selected = filterValue.selected,
                                                )
                                            }
                                        )
                                    }
                                }
                            )
                        )
                    }
                    is AppliedNewCategoryData -> {
                        // A category change carries only the target uuid and the category id, with
                        // no filter list.
                        appliedFilters.apply(
                            AppliedFiltersData.NewCategory(
                                targetScreenUuid = it.targetScreenUuid,
                                categoryId = it.categoryId,
                            )
                        )
                    }
                }
            }
    }

    private suspend fun observeErrors() {
        // Each error is mapped and then sent with the screen uuid read at the moment it arrives.
        filtersOneClickErrorRepository.errorFlow.collect { baseError ->
            filtersOneClickErrors.send(
                screenUuid = screenUuid(),
                error = when (baseError) {
                    // CONNECT and UNKNOWN_HOST both become NO_CONNECTION. Any value not listed
                    // here falls through to UNKNOWN.
                    InternetError.CONNECT -> FilterValuesError.NO_CONNECTION
                    InternetError.UNKNOWN_HOST -> FilterValuesError.NO_CONNECTION
                    InternetError.SOCKET_TIMEOUT -> FilterValuesError.TIMEOUT
                    InternetError.WAF_BAN -> FilterValuesError.WAF
                    InternetError.SERIALIZATION -> FilterValuesError.SERIALIZATION
                    else -> FilterValuesError.UNKNOWN
                },
            )
        }
    }

    private suspend fun syncSortType() {
        // The platform repository is seeded with the current shared sort before collecting starts.
        // Without this, the collector could first see an older platform value and push it back as
        // a sort change. When the flow below reflects this write, that value converts back to
        // currentSortType() and sends no effect.
        sortTypeRepository.selectedSortTypeMutableFlow.value = currentSortType().toPlatform()

        sortTypeRepository.selectedSortTypeFlow.collect { value ->
            val sortType = when (value) {
                // Each platform constant maps to the shared constant of the same name. Because the
                // result is assigned to sortType, the when must cover every PlatformSortType
                // constant.
                PlatformSortType.INITIAL -> SortType.INITIAL
                PlatformSortType.LAST_STANDARD -> SortType.LAST_STANDARD
                PlatformSortType.CATEGORY_POPULAR -> SortType.CATEGORY_POPULAR
                PlatformSortType.SEARCH_POPULAR -> SortType.SEARCH_POPULAR
                PlatformSortType.ALPHABETIC -> SortType.ALPHABETIC
                PlatformSortType.LOWEST_FIRST -> SortType.LOWEST_FIRST
                PlatformSortType.HIGHEST_FIRST -> SortType.HIGHEST_FIRST
                PlatformSortType.ORIGINAL -> SortType.ORIGINAL
                PlatformSortType.DISCOUNT_FIRST -> SortType.DISCOUNT_FIRST
                PlatformSortType.RATING -> SortType.RATING
                PlatformSortType.PURCHASE -> SortType.PURCHASE
            }
            // Only a sort that differs from the current one sends SelectSort. For example, with
            // LOWEST_FIRST current, an emitted HIGHEST_FIRST sends SelectSort(HIGHEST_FIRST),
            // while an emitted LOWEST_FIRST sends nothing.
            if (sortType != currentSortType()) {
                effect(MyChoiceEffect.Input.Filters.SelectSort(sortType))
            }
        }
    }
}

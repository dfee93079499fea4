package com.torletor.kmp.listing.middleware.filters

import com.torletor.kmp.catalog.domain.listing.SortType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Адаптер для [SelectedSortTypeMiddleware].
 *
 * @param sortTypeFlow Flow типа сортировки
 * @param isInitLoading Lambda для проверки флага инициализации
 * @param initSortingLoadedEffect Effect успешной инициализации сортировки
 * @param applySortingEffect Lambda для создания эффекта применения сортировки
 */
class SelectedSortTypeAdapter<Effect : Any, State : Any>(
    sortTypeFlow: StateFlow<SortType>,
    val isInitLoading: (Any?) -> Boolean,
    val initSortingLoadedEffect: (SortType) -> Effect,
    val applySortingEffect: (SortType, Any?) -> Effect
) {

    /**
     * Exposes the constructor's StateFlow only as Flow, so readers of this property cannot read
     * the current value directly. Collectors still get the latest sort type first, because the
     * object underneath is a StateFlow.
     */
    val sortTypeFlow: Flow<SortType> = sortTypeFlow
}

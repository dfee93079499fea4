package com.torletor.platform.listing.android.mvi.middleware

import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Отслеживает выбранный тип сортировки товаров. Для каждого нового типа берёт текущее состояние: во время начальной
 * загрузки выдаёт эффект загруженной сортировки, иначе — эффект применения сортировки.
 */
class SelectedSortTypeMiddleware<Effect, State>(
    private val adapter: Adapter<Effect, State>
) : Middleware<Effect, State> {

    abstract class Adapter<Effect, State>(
        val sortTypeFlow: Flow<SortType>,
        val isInitLoading: (state: State) -> Boolean,
        val initSortingLoadedEffect: (sortType: SortType) -> Effect,
        val applySortingEffect: (sortType: SortType, state: State) -> Effect,
    )

    override fun invoke(act: Flow<Effect>, stateProvider: Flow<State>): Flow<Effect> {
        /**
         * Incoming effects are ignored. State is read once per sort type via first(), so state
         * changes alone never produce an effect, and each sort type waits until stateProvider
         * emits a value.
         */
        return adapter.sortTypeFlow.map { sortType ->
            val state = stateProvider.first()

            if (adapter.isInitLoading(state)) {
                adapter.initSortingLoadedEffect(sortType)
            } else {
                adapter.applySortingEffect(sortType, state)
            }
        }
    }
}

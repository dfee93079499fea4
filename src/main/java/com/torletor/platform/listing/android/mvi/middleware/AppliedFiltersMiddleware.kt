/*
 * Turns applied-filter events from a local repository into screen effects. For each event it reads
 * the current state once, skips events meant for other screens, and emits a filter or category
 * effect. It then requests the first page unless that page is already loading. The Adapter
 * supplies every state read and effect.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.AppliedNewCategoryData
import com.torletor.platform.listing.android.repository.AppliedNewFiltersData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class AppliedFiltersMiddleware<Effect : Any, State : Any>(
    val repository: AppliedFiltersLocalRepository,
    val adapter: Adapter<Effect, State>
) : (Flow<State>, Flow<State>) -> Flow<Effect> {

    override fun invoke(input: Flow<State>, states: Flow<State>): Flow<Effect> {
        // flatMapConcat handles events one at a time, so effects from two events never interleave.
        return repository.appliedFiltersFlow.flatMapConcat { filterData ->
            flow<Effect> {
                val state = states.first()
                val screenUuid = adapter.screenUuid(state)
                // The loading flag comes from the same snapshot, taken before anything is emitted,
                // so a first-page load already running is not requested again.
                val isLoading = adapter.isFirstPageLoading(state)
                // Applied data meant for another screen is ignored
                if (filterData.targetScreenUuid != screenUuid) return@flow
                when (filterData) {
                    is AppliedNewFiltersData -> {
                        emit(adapter.applyNewFiltersEffect(filterData.filters))
                    }
                    is AppliedNewCategoryData -> {
                        // Without applyCategory, a category event emits nothing here but can still
                        // trigger the first-page request below.
                        adapter.applyCategory?.let { emit(it(filterData.categoryId)) }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                if (!isLoading) emit(adapter.requestFirstPageEffect)
            }
        }
    }

    abstract class Adapter<Effect : Any, State : Any>(
        val screenUuid: (State) -> String,
        val isFirstPageLoading: (State) -> Boolean,
        val applyNewFiltersEffect: (List<Filter>) -> Effect,
        val applyCategory: ((String?) -> Effect)?,
        val requestFirstPageEffect: Effect
    )
}

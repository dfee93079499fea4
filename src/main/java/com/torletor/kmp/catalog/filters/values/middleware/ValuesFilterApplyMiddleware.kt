/*
 * Turns each Done effect into analytics, a result and a dismiss by reading one state snapshot.
 * Close only dismisses, and other effects are dropped. A Values subject builds a new applied list,
 * while a Category subject reports the selected category id.
 */
package com.torletor.kmp.catalog.filters.values.middleware

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.combined
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterState
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

/**
 * Соединяет загруженный пул значений с выбором пользователя, эмитит результат
 * (через [ValuesFilterEffect.Result]) и аналитику ([ValuesFilterEffect.Analytics]).
 */
internal fun valuesFilterApplyMiddleware(
    effects: Flow<ValuesFilterEffect>,
    states: Flow<ValuesFilterState>,
): Flow<ValuesFilterEffect> = effects.transform { effect ->
    when (effect) {
        ValuesFilterEffect.Done -> {
            // first() takes the state current when Done arrives and suspends until states emits.
            val s = states.first()
            // nothing is applied while the state is still loading.
            if (s.isLoading) return@transform
            when (val subject = s.subject) {
                is ValuesFilterSubject.Values -> {
                    val key = subject.key
                    val name = subject.name
                    val applied = s.applied
                    // Only the selected values of the combined pool count as chosen.
                    val chosen = s.values.combined().filter { it.selected }
                    // A filter with this key of another type is treated as absent.
                    val current = applied.find { it.key == key } as? Filter.MultiCheckbox
                    // no-op when nothing changed — only dismisses instead of re-applying the same set.
                    val next = when {
                        current == null && chosen.isEmpty() -> null
                        current == null -> applied + Filter.MultiCheckbox(key, name, chosen)
                        // The comparison uses id sets, so order and duplicates are ignored:
                        // applied ids 1,2 against chosen 2,1 give null.
                        current.values.map { it.id }.toSet() == chosen.map { it.id }.toSet() -> null
                        chosen.isEmpty() -> applied.filterNot { it.key == key }
                        // replace the selected values, keeping the filter's name
                        else -> applied.map { if (it.key == key) current.copy(values = chosen) else it }
                    }
                    // Analytics is sent even when next is null, and then carries an empty list.
                    emit(ValuesFilterEffect.Analytics.Selected(next.orEmpty()))
                    if (next != null) emit(ValuesFilterEffect.Result.Applied(next))
                }
                is ValuesFilterSubject.Category -> {
                    // категория не «фильтр» — только аналитика выбора, без Result.Applied.
                    emit(ValuesFilterEffect.Analytics.Selected(emptyList()))
                    emit(ValuesFilterEffect.Result.CategoryApplied(s.selectedCategoryId))
                }
            }
            // Dismiss follows both subject branches, but a loading state returned earlier and
            // skips it.
            emit(ValuesFilterEffect.Navigation.Dismiss)
        }
        ValuesFilterEffect.Close -> emit(ValuesFilterEffect.Navigation.Dismiss)
        else -> Unit
    }
}

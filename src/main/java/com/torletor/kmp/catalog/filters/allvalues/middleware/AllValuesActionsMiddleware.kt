package com.torletor.kmp.catalog.filters.allvalues.middleware

import com.torletor.kmp.catalog.domain.filter.combined
import com.torletor.kmp.catalog.filters.AllValuesExchange
import com.torletor.kmp.catalog.filters.AllValuesSelection
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesEffect
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

/**
 * "See all" screen wiring. On [AllValuesEffect.Done] it stores the [combined] values of the
 * current state as the pending selection and navigates back, unless the state is still loading
 * or has an error.
 */
fun allValuesActionsMiddleware(
    exchange: AllValuesExchange,
): (Flow<AllValuesEffect>, Flow<AllValuesState>) -> Flow<AllValuesEffect> = { flow, states ->
    flow.transform { effect ->
        when (effect) {
            AllValuesEffect.Done -> {
                // Reads one state snapshot, suspending until a state is available.
                val state = states.first()
                // A Done that arrives while loading or after an error emits nothing, so the screen
                // stays open.
                if (state.isLoading.not() && state.error == null) {
                    val newState = AllValuesSelection(
                        state.config.key,
                        state.values.combined(),
                    )
                    // The selection is written before Back is emitted, so it is already stored
                    // when navigation starts.
                    exchange.pending.value = newState
                    emit(AllValuesEffect.Navigation.Back)
                }
            }
            // Close leaves the pending selection untouched.
            AllValuesEffect.Close -> emit(AllValuesEffect.Navigation.Back)
            AllValuesEffect.Retry -> emit(AllValuesEffect.Load.Requested)
            else -> Unit
        }
    }
}

/*
 * Keeps one in-memory boolean error flag that starts false; orderAlcoholScheduleError sets it and
 * isPickupOrderAlcoholScheduleError hands out the same read-only flow that observes it.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.AlcoholScheduleErrorRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AlcoholScheduleErrorRepositoryImpl  : AlcoholScheduleErrorRepository {

    private val isPickupOrderAlcoholScheduleExceptionMutable = MutableStateFlow(false)

    private val isPickupOrderAlcoholScheduleErrorFlow: SharedFlow<Boolean> =
        isPickupOrderAlcoholScheduleExceptionMutable.asSharedFlow()

    override fun isPickupOrderAlcoholScheduleError(): SharedFlow<Boolean> {
        return isPickupOrderAlcoholScheduleErrorFlow
    }

    override fun orderAlcoholScheduleError(isError: Boolean) {
        // The StateFlow conflates, so setting an equal value emits nothing, and new collectors
        // receive the current value at once.
        isPickupOrderAlcoholScheduleExceptionMutable.value = isError
    }
}

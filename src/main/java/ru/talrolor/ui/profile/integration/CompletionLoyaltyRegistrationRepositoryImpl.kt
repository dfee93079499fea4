/*
 * Keeps the loyalty-registration state. Completion is a StateFlow that starts as false, and
 * cancellations are a SharedFlow. Both are exposed as mutable flows, so callers can emit to them
 * directly.
 */
package ru.talrolor.ui.profile.integration

import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CompletionLoyaltyRegistrationRepositoryImpl :
    CompletionLoyaltyRegistrationRepository {

    private val completedFlow = MutableStateFlow(false)

    /**
     * Gives one extra buffer slot, so tryEmit does not fail while a subscriber is still handling
     * the previous event; with no subscribers, emitted values are dropped.
     */
    private val canceledFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    override val isCanceled: MutableSharedFlow<Boolean>
        get() = canceledFlow

    override val isCompleted: MutableStateFlow<Boolean>
        get() = completedFlow

    /**
     * Resets completion only when it is currently true and onCondition is true; for example,
     * (true, false) leaves it true.
     */
    override fun resetCompletionIf(onCondition: Boolean) {
        if (completedFlow.value && onCondition) {
            completedFlow.value = false
        }
    }
}

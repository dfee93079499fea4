/*
 * Holds at most one pending profile deeplink in a StateFlow that starts as null. emitDeeplink sets
 * OMNI_REFERRAL only while the value is empty, collectors watch deeplinkFlow, and clear must reset
 * the value before another deeplink can be sent.
 */
package ru.talrolor.ui.profile.integration

import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.profile.repository.ProfileDeeplinkType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileDeeplinkRepositoryImpl : ProfileDeeplinkRepository {
    private val deeplinkMutableFlow: MutableStateFlow<ProfileDeeplinkType?> = MutableStateFlow(null)

    /**
     * Each read returns a read-only view of the same flow, so consumers cannot write the value.
     */
    override val deeplinkFlow: StateFlow<ProfileDeeplinkType?>
        get() = deeplinkMutableFlow.asStateFlow()


    override fun clear() {
        deeplinkMutableFlow.value = null
    }

    override fun emitDeeplink() {
        // Only emits when no deeplink is pending
        deeplinkMutableFlow.compareAndSet(null, ProfileDeeplinkType.OMNI_REFERRAL)
    }
}

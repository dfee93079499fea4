package com.torletor.platform.user.android

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A repository to deliver information about app launch from deeplink
 *
 */
class DeeplinkLaunchTagRepository {

    /**
     * Starts false. StateFlow drops a write equal to the current value, so that write emits
     * nothing.
     */
    val launchViaDeeplinkTagFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
}

package com.torletor.kmp.notifications.list.mvi

import kotlinx.coroutines.flow.Flow

/**
 * Unwraps public store effects, hands them together with the second flow to the wrapped function
 * and wraps the resulting effects back into public store effects.
 */
internal class NotificationsListFlowCombiner(
    private val f: (Flow<NotificationsListEffect>, Flow<Nothing>) -> Flow<NotificationsListEffect>,
) : (Flow<NotificationsListStoreEffect>, Flow<Nothing>) -> Flow<NotificationsListStoreEffect.Public> {
    /**
     * Only Public effects reach f; any other internal effect is dropped. Everything f emits is
     * rewrapped as Public.
     */
    override operator fun invoke(
        internal: Flow<NotificationsListStoreEffect>,
        public: Flow<Nothing>,
    ): Flow<NotificationsListStoreEffect.Public> = EffectToPublicFlow(
        f(PublicEffectFlow(internal), public),
    )
}

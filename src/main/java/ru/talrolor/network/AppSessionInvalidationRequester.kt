/*
 * Turns legacy JSON-RPC and REST invalid-session signals into a scheduled session close on the
 * transition runner. Both overrides only tag the call with its origin and hand it to one private
 * helper. The helper drops calls that carry no epoch and otherwise launches the close in the
 * app-wide scope.
 */
package ru.talrolor.network

import com.torletor.platform.netclient.RequestSessionEpoch
import com.torletor.platform.netclient.SessionInvalidationRequester
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionRunner

internal class AppSessionInvalidationRequester(
    private val appScope: CoroutineScope,
    private val sessionTransitionRunner: Provider<AndroidSessionTransitionRunner>,
) : SessionInvalidationRequester {
    override fun requestLegacyJrpcInvalidSession(epoch: RequestSessionEpoch?) {
        requestLegacyInvalidSession(
            origin = AndroidSessionTransitionOrigin.LegacyJrpcInvalidSession,
            epoch = epoch,
        )
    }

    override fun requestLegacyRestInvalidSession(epoch: RequestSessionEpoch?) {
        requestLegacyInvalidSession(
            origin = AndroidSessionTransitionOrigin.LegacyRestInvalidSession,
            epoch = epoch,
        )
    }

    private fun requestLegacyInvalidSession(
        origin: AndroidSessionTransitionOrigin,
        epoch: RequestSessionEpoch?,
    ) {
        // Without an epoch there is no session value to pass to scheduleClose, so the call is
        // ignored with no error.
        epoch ?: return
        // UNDISPATCHED runs the body on the calling thread up to its first suspension, so the
        // runner is fetched and scheduleClose starts before this method returns.
        appScope.launch(start = CoroutineStart.UNDISPATCHED) {
            sessionTransitionRunner.get().scheduleClose(
                origin = origin,
                actualSessionEpoch = epoch.value,
                credentialsEpoch = epoch.credentialsEpoch,
            )
        }
    }
}

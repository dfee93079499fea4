/*
 * Schedules a session close tagged AuthorizedForbidden for the session epoch of a given request.
 * The close is launched on the main dispatcher in the given scope.
 */
package ru.talrolor.network

import com.torletor.platform.netclient.RequestSessionEpoch
import com.torletor.platform.pool.Pool
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionRunner

internal class SessionExpiredScopeLambda(
    private val scope: CoroutineScope,
    private val provider: Provider<AndroidSessionTransitionRunner>,
) : (RequestSessionEpoch) -> Unit {
    override fun invoke(requestEpoch: RequestSessionEpoch) {
        // Each call launches its own coroutine and returns without waiting, so repeated calls
        // schedule repeated closes, each with its own epoch values.
        scope.launch(Dispatchers.Main) {
            // The close runs inside Pool.operation labelled "Response403", with 2000L passed to
            // it.
            Pool.operation("Response403", 2000L) {
                provider.get().scheduleClose(
                    origin = AndroidSessionTransitionOrigin.AuthorizedForbidden,
                    actualSessionEpoch = requestEpoch.value,
                    credentialsEpoch = requestEpoch.credentialsEpoch,
                )
            }
        }
    }
}

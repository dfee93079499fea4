/*
 * Turns `SocialBrowserLaunchRequested` items from the action flow into
 * `SocialBrowserLaunchResolved` effects. For each request, it takes the handoff's pending entry on
 * the main dispatcher, builds the platform start request and calls the launcher. It emits an
 * effect only when a launch was attempted; stale or unmatched tickets produce no output.
 */
package com.torletor.platform.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.data.SocialBrowserLaunchOutcome
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionAction
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState
import com.torletor.platform.auth.SocialAuthStartResult
import com.torletor.platform.auth.SocialOAuthLauncher
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialBrowserHandoff
import com.torletor.platform.auth.methodselection.mapper.toNative
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext

/** Владелец launch-result path: resolve срабатывает только для подтверждённого текущего ticket. */
class MethodSelectionBrowserMiddleware(
    private val handoff: AndroidSocialBrowserHandoff,
    private val launcher: SocialOAuthLauncher,
) : (
    Flow<MethodSelectionAction>,
    Flow<MethodSelectionState>,
) -> Flow<MethodSelectionEffect> {
    override fun invoke(
        actions: Flow<MethodSelectionAction>,
        states: Flow<MethodSelectionState>,
    ): Flow<MethodSelectionEffect> = actions
        .filterIsInstance<MethodSelectionEffect.SocialBrowserLaunchRequested>()
        .transform { effect ->
            val outcome = withContext(Dispatchers.Main.immediate) {
                // Read and cleared on `Dispatchers.Main.immediate`, so access to `handoff.pending`
                // stays on one thread.
                val pending = handoff.pending
                // Gives up if nothing is pending, if the pending entry belongs to another ticket,
                // or if that ticket is no longer current. The pending entry is left in place in
                // that case.
                if (pending == null || pending.ticketId != effect.ticketId || !handoff.isCurrent(effect.ticketId)) {
                    return@withContext null
                }
                // Однократный платформенный ticket потребляется до внешнего вызова SDK.
                handoff.pending = null
                val request = pending.request
                // Copies the PKCE and OAuth fields one by one, converting only the provider to its
                // platform type.
                val launchRequest = SocialAuthStartResult(
                    clientId = request.clientId,
                    state = request.state,
                    codeChallenge = request.codeChallenge,
                    codeChallengeMethod = request.codeChallengeMethod,
                    scope = request.scope,
                    responseType = request.responseType,
                    provider = request.provider.toNative(),
                )
                // Stops here if the collecting coroutine was cancelled while the request was being
                // built.
                currentCoroutineContext().ensureActive()
                // Checked again just before the SDK call. If the ticket went stale in the
                // meantime, no launch happens, and the cleared pending entry is not restored.
                if (!handoff.isCurrent(effect.ticketId)) return@withContext null
                try {
                    launcher.launch(launchRequest, pending.redirectUri)
                    SocialBrowserLaunchOutcome.LAUNCHED
                } catch (cause: CancellationException) {
                    // Cancellation is rethrown so it is not reported as a failed launch.
                    throw cause
                } catch (_: Throwable) {
                    // Any other exception from the launcher becomes `FAILED`.
                    SocialBrowserLaunchOutcome.FAILED
                }
            }
            // A null outcome means the ticket was rejected, so nothing is emitted for it.
            outcome?.let {
                emit(MethodSelectionEffect.SocialBrowserLaunchResolved(effect.ticketId, it))
            }
        }
}

/*
 * Turns startup and retry effects into a passport-session check whose outcome is a
 * CheckPassportReady or CheckPassportFailed effect. Each Init or RetryPassportCheck runs
 * runPassportCheck, which may first retry a failed session transition or clean up an old session,
 * then asks the issuer for a session. A second stream waits for the first non-zero refresh signal
 * from the experiments provider and reruns the check only if needsRecheckAfterCacheUpdate is set,
 * the one state both streams share.
 */
package ru.talrolor.main.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.auth.tokens.IssueOutcome
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.auth.tokens.SessionEndResult
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import ru.talrolor.main.mvi.MainActivityEffect
import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionOutcome
import ru.talrolor.network.passport.AndroidSessionTransitionRunner
import ru.talrolor.network.passport.AndroidSessionTransitionState
import ru.talrolor.network.passport.GuestSessionResultMapper

@Suppress("LongMethod", "CyclomaticComplexMethod", "ReturnCount")
internal class CheckPassportTokenMiddleware(
    private val passportSession: PassportSession,
    private val preferencesApi: PreferencesApi,
    private val togglesRepository: TogglesRepository,
    private val growthBookExperimentsProvider: GrowthBookExperimentsProvider,
    private val sessionTransitionRunner: AndroidSessionTransitionRunner,
) : (Flow<MainActivityEffect>, Flow<*>) -> Flow<MainActivityEffect> {
    /**
     * Atomic because the effect stream and the refresh stream read and write it independently.
     */
    private val needsRecheckAfterCacheUpdate = AtomicBoolean(false)

    override fun invoke(
        effects: Flow<MainActivityEffect>,
        states: Flow<*>,
    ): Flow<MainActivityEffect> {
        // transformLatest cancels a check still running when a newer Init or retry arrives, so
        // only the latest check emits.
        val passportCheckEffects = effects
            .filter { effect ->
                effect is MainActivityEffect.Init ||
                    effect is MainActivityEffect.RetryPassportCheck
            }
            .transformLatest { effect ->
                val isUserRetry = effect is MainActivityEffect.RetryPassportCheck
                emitAll(
                    flow {
                        runPassportCheck(
                            isCacheUpdateRecheck = false,
                            isUserRetry = isUserRetry,
                        )
                    },
                )
            }

        // Only the first non-zero refresh value is used; later refreshes never reach the check.
        val refreshEffects = growthBookExperimentsProvider.observeRefreshingData()
            .filter { isRefreshing -> isRefreshing != 0 }
            .take(1)
            .transformLatest {
                // compareAndSet tests and clears the flag in one step, so a pending recheck runs
                // once; with nothing pending this refresh emits nothing.
                if (!needsRecheckAfterCacheUpdate.compareAndSet(true, false)) {
                    emitAll(emptyFlow())
                    return@transformLatest
                }

                emitAll(
                    flow {
                        runPassportCheck(
                            isCacheUpdateRecheck = true,
                            isUserRetry = false,
                        )
                    },
                )
            }

        // The states flow is not read; all output comes from these two streams.
        return merge(passportCheckEffects, refreshEffects)
    }

    private suspend fun FlowCollector<MainActivityEffect>.runPassportCheck(
        isCacheUpdateRecheck: Boolean,
        isUserRetry: Boolean,
    ) {
        val internetError = InternetError.OTHER
        val shouldRefreshAuthTokenOnStart = togglesRepository.expBr1521RefreshAuthToken()
        val isFirstLaunchWithRefreshFeature = preferencesApi.isFirstLaunchWithRefreshFeature
        // When both are true any pending recheck is cleared, and the Skipped branch below cannot
        // set it again because it needs the toggle off.
        val shouldMarkCacheUpdateRecheck = shouldRefreshAuthTokenOnStart &&
            isFirstLaunchWithRefreshFeature
        if (shouldMarkCacheUpdateRecheck) {
            needsRecheckAfterCacheUpdate.set(false)
        }

        val transitionState = sessionTransitionRunner.state.value
        // A transition that failed during startup normalization is retried only on a user retry;
        // any outcome other than Completed ends the check as a failure before the issuer is
        // called.
        if (
            transitionState is AndroidSessionTransitionState.Failed &&
            isUserRetry &&
            transitionState.origin == AndroidSessionTransitionOrigin.StartupNormalization
        ) {
            val retryOutcome = sessionTransitionRunner.retry()
            if (retryOutcome !is AndroidSessionTransitionOutcome.Completed) {
                handleFailure(internetError, isCacheUpdateRecheck)
                return
            }
        }

        // On a user retry with no ready session, a non-null managed recovery outcome decides the
        // result alone; a null one falls through to cleanup, which must report ENDED before
        // issuing is tried.
        if (isUserRetry && !passportSession.session.isReady()) {
            val transitionRecoveryOutcome = sessionTransitionRunner.recoverManagedIfNeeded()
            if (transitionRecoveryOutcome != null) {
                if (
                    transitionRecoveryOutcome is AndroidSessionTransitionOutcome.Completed &&
                    passportSession.session.isReady()
                ) {
                    emit(MainActivityEffect.CheckPassportReady)
                } else {
                    handleFailure(internetError, isCacheUpdateRecheck)
                }
                return
            }

            val retryCleanupResult = passportSession.sessionCloser.retryCleanup()
            if (retryCleanupResult != SessionEndResult.ENDED) {
                handleFailure(internetError, isCacheUpdateRecheck)
                return
            }
        }

        // Issued and Skipped count as success only if the session is ready afterwards; Failed maps
        // its cause, while Blocked and a not-ready session use the generic internet error.
        when (val outcome = passportSession.issuer.issueOnStart()) {
            is IssueOutcome.Issued,
            is IssueOutcome.Skipped,
            -> {
                // Example: toggle off, first launch true and a Skipped outcome set the flag, so
                // the first non-zero refresh reruns this check with isCacheUpdateRecheck true.
                if (
                    outcome is IssueOutcome.Skipped &&
                    !shouldRefreshAuthTokenOnStart &&
                    isFirstLaunchWithRefreshFeature
                ) {
                    needsRecheckAfterCacheUpdate.set(true)
                }
                if (passportSession.session.isReady()) {
                    emit(MainActivityEffect.CheckPassportReady)
                } else {
                    handleFailure(internetError, isCacheUpdateRecheck)
                }
            }

            is IssueOutcome.Failed -> {
                val mappedError = GuestSessionResultMapper.mapError(outcome.cause)
                handleFailure(mappedError, isCacheUpdateRecheck)
            }

            is IssueOutcome.Blocked -> {
                handleFailure(internetError, isCacheUpdateRecheck)
            }
        }
    }

    private suspend fun FlowCollector<MainActivityEffect>.handleFailure(
        error: BaseNetworkError,
        isCacheUpdateRecheck: Boolean,
    ) {
        // A failed recheck after a cache update is retried on the next refresh instead of being reported
        if (isCacheUpdateRecheck) {
            // Raising the flag again leaves the recheck pending instead of emitting a failure.
            needsRecheckAfterCacheUpdate.set(true)
            return
        }
        emit(MainActivityEffect.CheckPassportFailed(error))
    }
}

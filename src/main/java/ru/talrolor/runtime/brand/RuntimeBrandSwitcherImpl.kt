/*
 * Switches the app's runtime brand by running a session transition and exposes the stored brand
 * context as a flow. Both switching entry points return Completed without a transition when the
 * requested brand is already active and the transition runner is Idle. Otherwise switchTo checks
 * the target against the toggle's available targets, and every transition goes through
 * runTransition, which turns any outcome other than Completed into Failed. The two helpers at the
 * end launch their work on appScope and return at once.
 */
package ru.talrolor.runtime.brand

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.RuntimeBrandContext
import com.torletor.platform.application.type.runtime.RuntimeBrandSwitchResult
import com.torletor.platform.application.type.runtime.RuntimeBrandSwitcher
import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorSessionCacheCleaner
import com.torletor.platform.netclient.GuestPassportSessionEnsurer
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.toggle.RuntimeBrandExperimentsRefresher
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.websocket.api.RealTimeClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionOutcome
import ru.talrolor.network.passport.AndroidSessionTransitionRunner
import ru.talrolor.network.passport.AndroidSessionTransitionState

internal class RuntimeBrandSwitcherImpl(
    private val runtimeBrandContextDataSource: RuntimeBrandContextDataSource,
    private val cachedUserRepository: CachedUserRepository,
    private val sessionTransitionRunner: AndroidSessionTransitionRunner,
    private val passportGuestTokenErrorRepository: PassportGuestTokenErrorRepository,
    val cmsSessionCacheCleaner: CmsConstructorSessionCacheCleaner,
    val realTimeClient: RealTimeClient,
    val runtimeBrandExperimentsRefresher: RuntimeBrandExperimentsRefresher,
    private val guestPassportSessionEnsurer: GuestPassportSessionEnsurer,
    val preferencesApi: PreferencesApi,
    private val togglesRepository: TogglesRepository,
    private val appScope: CoroutineScope
) : RuntimeBrandSwitcher {

    override val brandFlow: Flow<RuntimeBrandContext> get() = runtimeBrandContextDataSource.observe()

    override suspend fun resetToDefault(): RuntimeBrandSwitchResult {
        val defaultContext = runtimeBrandContextDataSource.defaultContext
        val currentContext = runtimeBrandContextDataSource.current()
        // Reset counts as done only if both applicationType and xRetailBrand match the default;
        // requiring Idle means an unfinished transition is run again rather than reported as
        // Completed.
        if (
            currentContext.applicationType == defaultContext.applicationType &&
            currentContext.xRetailBrand == defaultContext.xRetailBrand &&
            sessionTransitionRunner.state.value == AndroidSessionTransitionState.Idle
        ) {
            return RuntimeBrandSwitchResult.Completed
        }
        return runTransition(AndroidSessionTransitionOrigin.RuntimeBrandReset)
    }

    override suspend fun switchTo(type: ApplicationType): RuntimeBrandSwitchResult {
        val currentType = runtimeBrandContextDataSource.current().applicationType
        if (
            type == currentType &&
            sessionTransitionRunner.state.value == AndroidSessionTransitionState.Idle
        ) {
            return RuntimeBrandSwitchResult.Completed
        }
        // The toggle is read only when a transition may be needed, so the already-active case
        // never touches togglesRepository.
        val runtimeBrandSwitch = togglesRepository.runtimeBrandSwitch()
        val availableTargets = runtimeBrandSwitch.availableTargets
        // Same-type requests skip the target check: if type equals the current type but the runner
        // is not Idle, the transition reruns even when that type is absent from availableTargets.
        if (type != currentType && type !in availableTargets) {
            return RuntimeBrandSwitchResult.Rejected
        }
        return runTransition(AndroidSessionTransitionOrigin.RuntimeBrandTarget(type))
    }

    private suspend fun runTransition(
        origin: AndroidSessionTransitionOrigin
    ): RuntimeBrandSwitchResult {
        // Every outcome other than Completed falls into the else branch and becomes Failed.
        return when (sessionTransitionRunner.run(origin)) {
            is AndroidSessionTransitionOutcome.Completed -> RuntimeBrandSwitchResult.Completed
            else -> {
                // The guest token error is emitted before Failed is returned, so observers of that
                // repository hear of every failed transition.
                passportGuestTokenErrorRepository.emitError()
                RuntimeBrandSwitchResult.Failed
            }
        }
    }

    // Forces a fresh guest Passport session.
    fun bootstrapGuestSessionIfNeeded() {
        // The caller returns before the session is forced; the work runs in appScope, not the
        // caller's coroutine.
        appScope.launch {
            guestPassportSessionEnsurer.forceGuestPassportSession()
        }
    }

    // Notifies the cached user repository that the active brand has changed.
    fun completeContextTransition() {
        // Runs in appScope, so this returns before the repository has handled the change.
        appScope.launch {
            cachedUserRepository.onActiveBrandChanged()
        }
    }
}

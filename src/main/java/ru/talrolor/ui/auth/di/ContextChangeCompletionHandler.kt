/*
 * Runs follow-up work after a session transition completes, acting only when the transition came
 * from a context change; every other listed origin is a no-op. For a context change it resolves
 * the runtime brand switcher from its Provider and then, in order, clears the CMS session cache,
 * refreshes experiments for the active brand, bootstraps a guest session when the user is not
 * authorized, completes the context transition and reconnects the realtime client. All of this
 * runs synchronously on the caller, and only failures in the realtime reconnect are swallowed.
 */
package ru.talrolor.ui.auth.di

import javax.inject.Provider

import ru.talrolor.network.passport.AndroidSessionTransitionCompletionHandler
import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionOutcome
import ru.talrolor.runtime.brand.RuntimeBrandSwitcherImpl

internal class ContextChangeCompletionHandler(
    private val runtimeBrandSwitcherProvider: Provider<RuntimeBrandSwitcherImpl>,
) : AndroidSessionTransitionCompletionHandler {

    override fun handle(completed: AndroidSessionTransitionOutcome.Completed) {
        when (completed.origin) {
            // Only a context change needs extra work after the transition
            AndroidSessionTransitionOrigin.ProfileLogout,
            AndroidSessionTransitionOrigin.AccountDeletion,
            AndroidSessionTransitionOrigin.RefreshRejection,
            AndroidSessionTransitionOrigin.AutomaticTransportClosure,
            AndroidSessionTransitionOrigin.AuthorizedForbidden,
            AndroidSessionTransitionOrigin.LegacyRestInvalidSession,
            AndroidSessionTransitionOrigin.LegacyJrpcInvalidSession,
            AndroidSessionTransitionOrigin.ConfirmPhoneInvalidation,
            AndroidSessionTransitionOrigin.UtkonosForceLogout,
            AndroidSessionTransitionOrigin.QaAutotestClear,
            AndroidSessionTransitionOrigin.StartupNormalization,
            is AndroidSessionTransitionOrigin.DeveloperServerChange,
            -> Unit
            is AndroidSessionTransitionOrigin.ContextChange -> {
                // The switcher is resolved from the Provider only on this branch, so no other
                // origin triggers its creation.
                val runtime = runtimeBrandSwitcherProvider.get()
                val cmsSessionCacheCleaner = runtime.cmsSessionCacheCleaner

                cmsSessionCacheCleaner.clearSessionCache()
                runtime.runtimeBrandExperimentsRefresher.refreshForActiveBrand()

                // Authorized users keep their current session; a guest session is bootstrapped
                // only when preferences report the user as not authorized.
                if (!runtime.preferencesApi.getIsAuthorized()) {
                    runtime.bootstrapGuestSessionIfNeeded()
                }

                runtime.completeContextTransition()

                // Reconnect realtime for the new context; failures are ignored
                val realTimeClient = runtime.realTimeClient
                // runCatching wraps both calls together, so if disconnect throws, connect is
                // skipped and the client stays disconnected with no error reported.
                runCatching {
                    realTimeClient.disconnect()
                    realTimeClient.connect()
                }
            }
        }
    }
}

/*
 * Turns effects from the required loyalty registration flow into platform actions: it navigates
 * onward after a successful save or a check that says registration is not required, opens the
 * support helpdesk, and shows a snackbar when saving fails. The public factory merges three
 * handlers, and each one listens to the same effect flow on its own. Each handler does its work in
 * onEach and then ends with emptyFlatMap. Only the navigation handler reads the state flow, and it
 * takes one value from it each time it needs the continuation data.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationContinuation
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationEffect
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationState
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.tab.TabCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * The returned lambda is the middleware itself, and merge runs the three handlers concurrently, so
 * an effect of one kind never waits on the handling of another.
 */
fun requiredLoyaltyRegistrationPlatformMiddleware(
    router: Router,
    logger: LentaLogger,
    authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
    supportMethodsAnalytics: SupportMethodsAnalytics,
    snackbar: GlobalSnackbarNotificator,
    errorTextFormatter: ProfileErrorTextFormatter,
): Middleware<RequiredLoyaltyRegistrationEffect, RequiredLoyaltyRegistrationState> = { effects: Flow<RequiredLoyaltyRegistrationEffect>, states: Flow<RequiredLoyaltyRegistrationState> ->
    merge(
        continueRegistration(effects, states, router, authDeeplinkQueueDataSource, logger),
        openSupport(effects, router, supportMethodsAnalytics, logger),
        showSaveError(effects, snackbar, errorTextFormatter),
    )
}

private fun continueRegistration(
    effects: Flow<RequiredLoyaltyRegistrationEffect>,
    states: Flow<RequiredLoyaltyRegistrationState>,
    router: Router,
    authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
    logger: LentaLogger,
): Flow<RequiredLoyaltyRegistrationEffect> = effects
    .filter {
        // A successful save and a check that reports no registration is needed both end the screen
        // with the same navigation.
        it is RequiredLoyaltyRegistrationEffect.Save.Success ||
            it is RequiredLoyaltyRegistrationEffect.Check.NotRequired
    }
    .onEach {
        // Navigation suspends inside onEach, so the next matching effect in this branch is not
        // handled until it finishes.
        navigateAfterRegistration(states, router, authDeeplinkQueueDataSource, logger)
    }
    .emptyFlatMap()

private suspend fun navigateAfterRegistration(
    states: Flow<RequiredLoyaltyRegistrationState>,
    router: Router,
    authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
    logger: LentaLogger,
) {
    // Failures from reading state, polling the deeplink queue or navigating are logged instead of
    // thrown, so this branch keeps running for later effects.
    try {
        // The continuation and screen key come from this single snapshot, and the deeplink is
        // polled only after it arrives.
        val state = states.first()
        router.navigate(
            continueCommand(
                continuation = state.continuation,
                screenKey = state.continuationScreenKey,
                deeplink = authDeeplinkQueueDataSource.poll(),
            ),
        )
    } catch (e: Exception) {
        logger.logError(e)
    }
}

private fun continueCommand(
    continuation: RequiredLoyaltyRegistrationContinuation,
    screenKey: String?,
    deeplink: String?,
): Command {
    // Back is always the first command, so the registration screen is left before any continuation
    // step runs.
    val commands = mutableListOf<Command>()
    commands += ProfileCommand.Back

    when (continuation) {
        RequiredLoyaltyRegistrationContinuation.EXIT -> commands += AuthCommand.Exit
        // If BACK_TO_SCREEN has a null screen key, nothing is added and only Back remains.
        RequiredLoyaltyRegistrationContinuation.BACK_TO_SCREEN -> screenKey?.let {
            commands += AuthCommand.BackToScreen(it)
        }

        RequiredLoyaltyRegistrationContinuation.START_PAGE -> commands += ReceiveMethodCommand.BackToStartPage
        RequiredLoyaltyRegistrationContinuation.CATALOG -> {
            commands += ReceiveMethodCommand.OpenCatalogFromStartPage
        }

        RequiredLoyaltyRegistrationContinuation.NONE -> Unit
    }

    when {
        // A pending deeplink takes precedence over the main-tab switch. For example, NONE with no
        // deeplink gives Back followed by SwitchToMainTab(false), while NONE with a deeplink gives
        // Back followed by HandleDeepLink.
        deeplink != null -> commands += AuthCommand.HandleDeepLink(deeplink)
        continuation == RequiredLoyaltyRegistrationContinuation.NONE ->
            commands += TabCommand.SwitchToMainTab(false)
        else -> Unit
    }

    return when {
        // A list holding only Back is sent as a plain command, and longer lists are sent as one
        // CommandTransaction.
        commands.size == 1 -> commands.first()
        else -> CommandTransaction(commands)
    }
}

private fun openSupport(
    effects: Flow<RequiredLoyaltyRegistrationEffect>,
    router: Router,
    supportMethodsAnalytics: SupportMethodsAnalytics,
    logger: LentaLogger,
): Flow<RequiredLoyaltyRegistrationEffect> = effects
    .filterIsInstance<RequiredLoyaltyRegistrationEffect.OpenSupport>()
    .onEach {
        try {
            // The analytics event is recorded before navigating, and both calls pass the same
            // "profile" source.
            supportMethodsAnalytics.chatPressed("profile")
            router.navigate(SupportCommand.Helpdesk("profile"))
        } catch (e: Exception) {
            logger.logError(e)
        }
    }
    .emptyFlatMap()

/**
 * Unlike the other two handlers, this one has no try/catch, so an error here reaches the merged
 * flow.
 */
private fun showSaveError(
    effects: Flow<RequiredLoyaltyRegistrationEffect>,
    snackbar: GlobalSnackbarNotificator,
    errorTextFormatter: ProfileErrorTextFormatter,
): Flow<RequiredLoyaltyRegistrationEffect> = effects
    .filterIsInstance<RequiredLoyaltyRegistrationEffect.Save.Failed>()
    .onEach { effect ->
        snackbar.showSnackbar(
            ProfileGlobalSnackbar.ProfileError(
                effect.failure.toSnackbarText(errorTextFormatter),
            ),
        )
    }
    .emptyFlatMap()

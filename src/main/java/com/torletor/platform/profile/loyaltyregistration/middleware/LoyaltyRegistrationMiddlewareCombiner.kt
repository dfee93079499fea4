/*
 * Turns the loyalty registration screen's effects into platform side effects. Navigation effects
 * report cancel or completion to the repository and then pop the screen, while registration
 * failures show an error snackbar. Both branches filter the same actions flow and run together
 * through merge.
 */
package com.torletor.platform.profile.loyaltyregistration.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Returns the combiner typed as the middleware function, so callers depend only on the lambda
 * signature.
 */
fun loyaltyRegistrationPlatformMiddleware(
    router: Router,
    logger: LentaLogger,
    summaryRepository: CompletionLoyaltyRegistrationRepository,
    notificator: GlobalSnackbarNotificator,
    errorTextFormatter: ProfileErrorTextFormatter,
): (Flow<LoyaltyRegistrationEffect>, Flow<LoyaltyRegistrationState>) -> Flow<LoyaltyRegistrationEffect> =
    LoyaltyRegistrationMiddlewareCombiner(router, logger, summaryRepository, notificator, errorTextFormatter)

/**
 * Implements the function type directly, so an instance can be passed wherever a middleware lambda
 * is expected.
 */
class LoyaltyRegistrationMiddlewareCombiner(
    private val router: Router,
    private val logger: LentaLogger,
    private val repository: CompletionLoyaltyRegistrationRepository,
    private val notificator: GlobalSnackbarNotificator,
    private val formatter: ProfileErrorTextFormatter
) : (
    Flow<LoyaltyRegistrationEffect>,
    Flow<LoyaltyRegistrationState>
) -> Flow<LoyaltyRegistrationEffect> {

    // Each incoming effect reaches both filters and is handled by at most one of them.
    override fun invoke(
        actions: Flow<LoyaltyRegistrationEffect>,
        states: Flow<LoyaltyRegistrationState>
    ): Flow<LoyaltyRegistrationEffect> = merge(
        actions
            .filterIsInstance<LoyaltyRegistrationEffect.Navigation>()
            .onEach { effect ->
                try {
                    when (effect) {
                        LoyaltyRegistrationEffect.Navigation.Back -> {
                            // The emit call may suspend, and the screen is popped only after it
                            // returns.
                            repository.isCanceled.emit(true)
                        }

                        LoyaltyRegistrationEffect.Navigation.BackAfterSuccess -> {
                            notificator.showSnackbar(ProfileGlobalSnackbar.LoyaltyRegistrationSuccess)
                            // The snackbar is requested before completion is marked.
                            repository.isCompleted.value = true
                        }
                    }
                    // Runs after either branch, so both effects close the screen, but it is
                    // skipped when an earlier step throws.
                    router.navigate(ProfileCommand.Back)
                } catch (e: Exception) {
                    // The exception is caught here, so it does not leave onEach and the navigation
                    // branch keeps running.
                    logger.logError(e)
                }
            }
            .emptyFlatMap(),
        actions
            .filterIsInstance<LoyaltyRegistrationEffect.Registration.Failed>()
            .onEach { effect ->
                notificator.showSnackbar(
                    snackbar = ProfileGlobalSnackbar.LoyaltyRegistrationError(
                        text = effect.failure.toSnackbarText(formatter)
                    )
                )
            }
            .emptyFlatMap(),
    )
}

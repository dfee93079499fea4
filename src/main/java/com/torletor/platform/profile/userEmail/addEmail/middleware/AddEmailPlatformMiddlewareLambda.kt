/*
 * Turns the add-email screen's effects into platform actions: navigation, snackbars, and one
 * receipt effect fed back into the stream. The returned flow merges three branches. The first
 * emits a single Receipt effect built from cart data. The second handles navigation effects by
 * calling the router and emits nothing. The third shows snackbars for failures and sent links. The
 * navigation and snackbar branches both read a state value with channel.first() when each effect
 * arrives, so they need the state flow to produce a value.
 */
package com.torletor.platform.profile.userEmail.addEmail.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.addemail.mvi.AddEmailEffect
import com.torletor.kmp.profile.addemail.mvi.AddEmailState
import com.torletor.kmp.profile.addemail.mvi.EmailReceiptContext
import com.torletor.platform.cart.CartCache
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.analytics.EmailReceiptCartParamsMapper
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import com.torletor.platform.profile.userEmail.BackNavigation
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.profile.userEmail.mapper.toBackNavigation
import com.torletor.platform.profile.userEmail.mapper.toProfileSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Builds the middleware as a plain function value, passing its arguments by position to the class
 * constructor.
 */
fun addEmailPlatformMiddleware(
    router: Router,
    logger: LentaLogger,
    notificator: GlobalSnackbarNotificator,
    loggerTag: String,
    formatter: ProfileErrorTextFormatter,
    cartCache: CartCache,
): (Flow<AddEmailEffect>, Flow<AddEmailState>) -> Flow<AddEmailEffect> =
    AddEmailPlatformMiddlewareLambda(router, logger, notificator, formatter, loggerTag, cartCache)

/**
 * Implements the middleware function type directly, so an instance can be passed wherever the
 * lambda is expected; it holds no mutable fields, and each invoke builds fresh flows.
 */
class AddEmailPlatformMiddlewareLambda(
    private val router: Router,
    private val logger: LentaLogger,
    private val notificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ProfileErrorTextFormatter,
    private val saveEmailErrorText: String,
    private val cartCache: CartCache,
) : (Flow<AddEmailEffect>, Flow<AddEmailState>) -> Flow<AddEmailEffect> {

    override fun invoke(
        effect: Flow<AddEmailEffect>,
        channel: Flow<AddEmailState>,
    ): Flow<AddEmailEffect> {
        return merge(
            flow {
                // mapFromCart can return null; the Receipt is still emitted, carrying a null
                // context instead of being skipped.
                val params = EmailReceiptCartParamsMapper.mapFromCart(cartCache)
                emit(
                    AddEmailEffect.Receipt(
                        params?.let {
                            EmailReceiptContext(
                                it.buyerId,
                                it.cartId,
                                it.hubName,
                                it.mission,
                                it.receivingMethod
                            )
                        }
                    )
                )
            },
            // Navigation only has side effects; nothing is emitted downstream
            effect.filterIsInstance<AddEmailEffect.Navigation>().onEach { navigation ->
                try {
                    // One state value is read per navigation effect to choose the back target and
                    // the confirm-screen arguments.
                    val state = channel.first()
                    when (navigation) {
                        AddEmailEffect.Navigation.Back -> router.navigate(
                            when (state.back.toBackNavigation()) {
                                // Only BACK_TO_PROFILE returns to the profile screen; every other
                                // mapped value falls back to a plain Back command.
                                BackNavigation.BACK_TO_PROFILE -> ProfileCommand.BackToProfile
                                else -> ProfileCommand.Back
                            }
                        )

                        is AddEmailEffect.Navigation.Confirm -> router.navigate(
                            ProfileCommand.OpenConfirmEmail(
                                arguments = UserEmailArguments(
                                    email = navigation.email,
                                    nextTryAllowedAt = navigation.timeoutSeconds,
                                    backCommand = state.back.toBackNavigation(),
                                    source = state.source.toProfileSource()
                                )
                            )
                        )
                    }
                } catch (err: Exception) {
                    // Catching here means a failing state read or router call drops just this
                    // navigation instead of cancelling the whole merged flow.
                    logger.logError(err)
                }
            }.emptyFlatMap(),
            flow {
                // The effect flow is collected here independently of the navigation branch above,
                // so each branch sees every effect.
                effect.collect {
                    when (it) {
                        is AddEmailEffect.Failed -> {
                            val state = channel.first()
                            // When the screen was opened from the receipt banner, the fixed
                            // constructor text replaces the formatted failure message.
                            val message = if (state.fromReceiptBanner) {
                                saveEmailErrorText
                            } else it.failure.toSnackbarText(
                                formatter = errorTextFormatter
                            )
                            notificator.showSnackbar(ProfileGlobalSnackbar.ProfileError(message))
                        }

                        // LinkSent only shows a success snackbar; this branch performs no
                        // navigation.
                        AddEmailEffect.LinkSent -> {
                            notificator.showSnackbar(ProfileGlobalSnackbar.SaveEmailLinkConfirmationSuccess)
                        }

                        else -> {}
                    }
                }
            }
        )
    }
}

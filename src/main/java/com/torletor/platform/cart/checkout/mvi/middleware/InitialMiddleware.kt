/*
 * Turns each CheckoutEffect.Init action into a fixed sequence of follow-up effects that start
 * checkout setup. It reads the current state once, may resolve the can-accept-early flag and store
 * it in the checkout state repository, then emits effects for door bell, leave-at-door, store
 * legend, picker comment, user info, starting step, saved stores and product actions, in that
 * order. Because transformLatest is used, a new Init cancels any sequence still running from the
 * previous one. Actions of other types are filtered out, so only these emitted effects reach the
 * output.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.UserCanAcceptEarlySettings
import com.torletor.platform.cart.checkout.CheckoutArguments
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.entity.user.isEmailConfirmed
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the two-argument function type directly, so an instance is called with the action and
 * state streams and returns a stream of effects.
 */
internal class InitialMiddleware(
    private val arguments: CheckoutArguments,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val cachedUserRepository: CachedUserRepository,
    private val storesLegendDataSource: StoresLegendDataSource,
    private val canAcceptEarlySettings: UserCanAcceptEarlySettings,
    private val brandConfigProvider: BrandConfigProvider
) : (Flow<Any?>, Flow<CheckoutState>) -> Flow<Any?> {
    override fun invoke(actions: Flow<Any?>, states: Flow<CheckoutState>): Flow<Any?> {
        // Suspending calls such as getLegend and user() run inside the inner flow, so they are
        // cancelled as well when a newer Init arrives.
        return actions
            .filterIsInstance<CheckoutEffect.Init>()
            .transformLatest { init ->
                emitAll(
                    flow {
                        // canAcceptEarly
                        val state = states.first()
                        // The experiment flag comes from the one state snapshot taken above; when
                        // it is off, no can-accept-early value is stored or emitted.
                        if (state.expCanAcceptEarly) {
                            // An Init from the pickup switch forces false whatever the saved
                            // setting is; otherwise the stored checkbox value is used.
                            val canAcceptEarly =
                                if (init.fromPickupSwitch) {
                                    false
                                } else {
                                    canAcceptEarlySettings.isCanAcceptEarlyChecked()
                                }
                            // Kept in the repository as well as emitted, so code reading the
                            // repository sees the same value as the state.
                            checkoutStateRepository.canAcceptEarly = canAcceptEarly
                            emit(CheckoutEffect.LoadResult.CanAcceptEarly(canAcceptEarly))
                        }

                        // doorBellSettings
                        emit(CheckoutEffect.DoorBellSettings.Start)

                        // leaveOrderAtDoorSettings
                        emit(CheckoutEffect.LeaveOrderAtDoorSettings.Start)

                        // storeLegend
                        emit(
                            CheckoutEffect.LoadResult.StoreLegendResult(
                                storesLegendDataSource.getLegend()
                            )
                        )

                        // picker comment
                        if (brandConfigProvider.cart().supportsPickerComment) {
                            emit(CheckoutEffect.Comments.SendPickerComment)
                        }

                        // userInfo
                        val user = cachedUserRepository.user()
                        // The user may be null, and email and receipt consent are then passed as
                        // null; isEmailConfirmed is called on the nullable user as an extension.
                        emit(
                            CheckoutEffect.LoadResult.UserInfo(
                                cachedUserRepository.isNewUser(),
                                user?.email,
                                user.isEmailConfirmed(),
                                user?.communicationConsents?.isEmailReceiptEnabled
                            )
                        )

                        // initialStep
                        arguments.initialStep?.let { initialStep ->
                            emit(
                                CheckoutEffect.SwitchStep.Navigation.Select(
                                    if (!state.supportsCheckoutSettingsStep &&
                                        initialStep == CheckoutStep.SETTINGS
                                    ) {
                                        // Example: with initialStep SETTINGS and
                                        // supportsCheckoutSettingsStep false, navigation goes to
                                        // ADDRESS_AND_TIME; any other step, or SETTINGS when
                                        // supported, passes through unchanged.
                                        CheckoutStep.ADDRESS_AND_TIME
                                    } else {
                                        initialStep
                                    },
                                    false
                                )
                            )
                        }

                        // savedStores
                        emit(CheckoutEffect.LoadResult.GetSavedStores(init.skipCheckAvailablePickupOnShopByAlias))

                        // productActions
                        emit(CheckoutEffect.LoadResult.StartLoadNoProductActions)
                    }
                )
            }
    }
}

/*
 * Turns navigation effects from the phone-input screen into router commands or a side effect, and
 * emits analytics effects back downstream along the way. Each navigation effect is handled with
 * one snapshot of the current state. Because of transformLatest, a new navigation effect cancels
 * the handling of the previous one if that handling is still suspended.
 */
package com.torletor.platform.coupons.transfer.inputphone.middleware

import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.transfer.InputCodeArguments
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneEffect
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneSideEffect
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneState
import com.torletor.platform.navigation.Router
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Callable as a function of the effect and state flows. Only the contacts-book branch writes to
 * the side-effects channel.
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val cachedUserRepository: CachedUserRepository,
    private val sideEffectsChannel: Channel<InputPhoneSideEffect>
) : (Flow<InputPhoneEffect>, Flow<InputPhoneState>) -> Flow<InputPhoneEffect> {

    override operator fun invoke(
        effects: Flow<InputPhoneEffect>,
        state: Flow<InputPhoneState>
    ): Flow<InputPhoneEffect> {
        return effects
            .filterIsInstance<InputPhoneEffect.Navigation>()
            .transformLatest { navEffect ->
                emitAll(
                    flow {
                        // first() reads a single state value per effect rather than collecting the
                        // state flow, so later state changes do not trigger navigation again.
                        val currentState = state.first()
                        when (navEffect) {
                            is InputPhoneEffect.Navigation.OpenCodeScreen -> {
                                // The success analytics effect is emitted before the router call,
                                // so it goes downstream even if navigation does not complete.
                                emit(InputPhoneEffect.Analytics.TelephoneCodeSendSuccess)
                                val phone = currentState.phone
                                // Drops the first three characters of the cached user's phone. A
                                // missing user or phone gives an empty string, and so does a phone
                                // of three characters or fewer.
                                val clientPhone = cachedUserRepository.user()?.phone?.drop(3).orEmpty()
                                router.navigate(
                                    CouponsCommand.OpenInputCodeScreen(
                                        InputCodeArguments(
                                            currentState.couponId,
                                            currentState.couponCode,
                                            phone,
                                            clientPhone,
                                            currentState.couponTitle,
                                            navEffect.nextTryAllowedAt,
                                            navEffect.error
                                        )
                                    )
                                )
                            }
                            InputPhoneEffect.Navigation.OpenContactsBook -> {
                                emit(InputPhoneEffect.Analytics.GoToContacts)
                                // send suspends until the channel accepts the value. A newer
                                // navigation effect arriving meanwhile cancels it.
                                sideEffectsChannel.send(InputPhoneSideEffect.OpenContactsBook)
                            }
                            // Back emits no analytics effect and does not use the state snapshot.
                            InputPhoneEffect.Navigation.Back -> router.navigate(CouponsCommand.Back)
                        }
                    }
                )
            }
    }
}

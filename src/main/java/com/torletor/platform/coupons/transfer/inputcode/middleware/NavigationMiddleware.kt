/*
 * Converts navigation effects from the input-code screen into router commands. Only
 * InputCodeEffect.Navigation values pass the filter. Each one triggers a navigation call in
 * onEach, and emptyFlatMap ends the chain, so the middleware reacts to navigation but never emits
 * effects of its own.
 */
package com.torletor.platform.coupons.transfer.inputcode.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository
import com.torletor.platform.coupons.transfer.inputcode.InputCodeEffect
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Has the shape of a function that takes the effect flow and the state flow and returns an effect
 * flow; the state flow is never read here.
 */
internal class NavigationMiddleware(
    private val startedScreenTransferCouponFlow: StartedScreenTransferCouponFlowRepository,
    private val router: Router
) : (Flow<InputCodeEffect>, Flow<*>) -> Flow<InputCodeEffect> {

    // Performs navigation as a side effect and emits no further effects.
    override fun invoke(actions: Flow<InputCodeEffect>, state: Flow<*>): Flow<InputCodeEffect> =
        actions.filterIsInstance<InputCodeEffect.Navigation>().onEach { navigation ->
            when (navigation) {
                InputCodeEffect.Navigation.Back -> {
                    router.navigate(CouponsCommand.Back)
                }
                InputCodeEffect.Navigation.BackToStartedScreenTransferFlow -> {
                    // The screen key is fetched from the repository each time this effect arrives
                    // rather than captured once, so it reflects the repository's value at that
                    // moment.
                    router.navigate(
                        CouponsCommand.BackToStartedScreen(
                            screenKey = startedScreenTransferCouponFlow.getStartedScreenKey()
                        )
                    )
                }
            }
        }.emptyFlatMap()
}

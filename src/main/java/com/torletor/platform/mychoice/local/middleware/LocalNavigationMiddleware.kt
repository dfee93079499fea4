/*
 * Turns custom-quantity effects into router navigation and feeds no effects back into the stream.
 * The middleware takes the action and state flows but reads only actions, and keeps just the
 * CustomQty subtypes. Each one is handled as it arrives: Open navigates directly, while
 * ShowOnboarding updates the onboarding repository first and then navigates.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class LocalNavigationMiddleware(
    private val router: Router,
    private val customQtyOnboardingRepository: CustomQtyOnboardingRepository
) : (Flow<MyChoiceLocalEffect>, Flow<MyChoiceLocalState>) -> Flow<MyChoiceLocalEffect> {

    override fun invoke(
        actions: Flow<MyChoiceLocalEffect>,
        state: Flow<MyChoiceLocalState>
    ): Flow<MyChoiceLocalEffect> {
        // The navigation call runs inside the transform lambda the moment each effect arrives, so
        // it does not wait for the returned inner flow to be collected.
        return actions.filterIsInstance<MyChoiceLocalEffect.CustomQty>().flatMapLatest { effect ->
            when (effect) {
                is MyChoiceLocalEffect.CustomQty.Open -> {
                    router.navigate(GoodsNavigationCommand.OpenCustomQuantity(effect.params))
                }
                is MyChoiceLocalEffect.CustomQty.ShowOnboarding -> {
                    // The repository is updated before the router shows the onboarding screen.
                    customQtyOnboardingRepository.setCanShown()
                    router.navigate(GoodsNavigationCommand.ShowCustomQtyOnboarding(effect.params))
                }

                else -> Unit
            }
            // Navigation is a side effect only; no further effects are emitted
            emptyFlow<MyChoiceLocalEffect>()
        }
    }
}

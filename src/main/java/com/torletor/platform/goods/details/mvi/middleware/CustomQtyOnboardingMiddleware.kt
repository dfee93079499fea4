/*
 * Handles requests to show the custom-quantity onboarding that arrive on the event stream. For
 * each request it navigates to the onboarding with the request's parameter and then marks the
 * onboarding as shown in the repository. It never emits an effect.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class CustomQtyOnboardingMiddleware(
    private val router: Router,
    private val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
) : MiddlewareStates<GoodsDetailsState, GoodsDetailsEffect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        events: Flow<GoodsDetailsEvent>,
        states: Flow<GoodsDetailsState>,
    ): Flow<GoodsDetailsEffect> {
        return events
            .filterIsInstance<GoodsDetailsEffect.CustomQtyOnboardingShow>()
            .flatMapLatest {
                // Navigation happens before the flag is stored, so a failure in `navigate` leaves
                // the onboarding unmarked.
                router.navigate(GoodsNavigationCommand.ShowCustomQtyOnboarding(it.param))
                customQtyOnboardingRepository.setCanShown()
                // The inner flow is empty, so this middleware contributes only side effects and
                // nothing to the merged effect stream.
                emptyFlow()
            }
    }
}

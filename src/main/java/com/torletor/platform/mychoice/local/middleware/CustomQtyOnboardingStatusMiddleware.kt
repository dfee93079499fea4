/*
 * Answers every ScreenShown action with an onboarding status effect holding the repository's
 * canShown() result; all other actions and the state flow are ignored.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class CustomQtyOnboardingStatusMiddleware(
    private val customQtyOnboardingRepository: CustomQtyOnboardingRepository
) : ActionTransformer<MyChoiceLocalEffect, MyChoiceLocalState> {

    /**
     * The repository is asked again on each screen show, so the emitted status matches its value
     * at that moment.
     */
    override fun invoke(
        actions: Flow<MyChoiceLocalEffect>,
        state: Flow<MyChoiceLocalState>
    ): Flow<MyChoiceLocalEffect.CustomQty.OnboardingStatus> = actions
        .filterIsInstance<MyChoiceLocalEffect.ScreenShown>()
        .map { MyChoiceLocalEffect.CustomQty.OnboardingStatus(customQtyOnboardingRepository.canShown()) }
}

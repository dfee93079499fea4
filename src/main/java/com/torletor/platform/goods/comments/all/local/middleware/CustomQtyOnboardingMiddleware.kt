/*
 * Maps each screen-shown action to an onboarding-availability effect by asking the repository at
 * that moment; the effects stream is accepted but not read.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class CustomQtyOnboardingMiddleware(
    private val repository: CustomQtyOnboardingRepository
) : (Flow<CommentsAllLocalEffect>, Flow<*>) -> Flow<CommentsAllLocalEffect.OnboardingAvailable> {
    override fun invoke(
        actions: Flow<CommentsAllLocalEffect>,
        effects: Flow<*>
    ): Flow<CommentsAllLocalEffect.OnboardingAvailable> {
        // Only ScreenShown actions pass; any other action produces no output.
        return actions.filterIsInstance<CommentsAllLocalEffect.ScreenShown>()
            .map {
                // The repository is queried again for every ScreenShown, so repeated shows emit
                // repeated effects.
                CommentsAllLocalEffect.OnboardingAvailable(repository.canShown())
            }
    }
}

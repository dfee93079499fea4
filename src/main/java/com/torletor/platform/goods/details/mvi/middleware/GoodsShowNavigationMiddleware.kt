/*
 * Turns ShowNavigation effects into router commands and emits nothing back. The onboarding effect
 * first marks the navigation hint as shown in the repository, then opens the onboarding at the
 * effect's vertical offset. The pop-up effect opens a pop-up built from the effect's navigation
 * list together with the goods id and item name from the screen arguments. Effects of any other
 * type are filtered out, and the store flow is not read.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.repository.ShowNavigationHintRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class GoodsShowNavigationMiddleware(
    private val router: Router,
    private val showNavigationHintRepository: ShowNavigationHintRepository,
    private val goodsDetailsArguments: GoodsDetailsArguments
) : (Flow<GoodsDetailsEffect>, Flow<*>) -> Flow<GoodsDetailsEffect> {
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        store: Flow<*>
    ): Flow<GoodsDetailsEffect> {
        // Only ShowNavigation effects reach the when below, so the two branches handle every value
        // that gets through.
        return effects
            .filterIsInstance<GoodsDetailsEffect.ShowNavigation>()
            .flatMapLatest { effect ->
                when (effect) {
                    is GoodsDetailsEffect.ShowNavigation.ShowNavigationOnboarding -> {
                        // Marking the hint as shown happens before the navigate call, so it is
                        // recorded before the onboarding is requested.
                        showNavigationHintRepository.setShown()

                        router.navigate(
                            GoodsNavigationCommand.ShowNavigationOnboarding(yOffset = effect.yOffset)
                        )
                    }
                    is GoodsDetailsEffect.ShowNavigation.ShowNavigationPopUp -> router.navigate(
                        GoodsNavigationCommand.ShowNavigationPopUp(
                            effect.navigationList,
                            goodsDetailsArguments.goodsId,
                            goodsDetailsArguments.itemName
                        )
                    )
                }
                // Navigation only; nothing is emitted downstream.
                emptyFlow()
            }
    }
}

/*
 * Turns the show and hide effects of the add-with-stamps dialog into router commands for the
 * action bar, while the flow it returns carries no values of its own.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware

import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class ActionBarNavigationMiddleware(
    private val router: Router
) : (Flow<StampsAllGoodsEffect>, Flow<StampsAllGoodsState>) -> Flow<*> {
    // Hides the action bar while the add-with-stamps dialog is shown and shows it again afterwards.
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(inputEffects: Flow<StampsAllGoodsEffect>, state: Flow<StampsAllGoodsState>): Flow<*> {
        return inputEffects
            .filterIsInstance<StampsAllGoodsEffect>()
            .flatMapLatest { effect ->
                if (effect is StampsAllGoodsEffect.Stamps.AddWithStampsDialogShowState) {
                    router.navigate(
                        if (effect.isShow) {
                            CardOneCommand.HideActionBar
                        } else {
                            CardOneCommand.ShowActionBar
                        }
                    )
                }
                emptyFlow<Nothing>()
            }
    }
}

/*
 * Turns navigation effects into router calls. It keeps only Navigation effects from the action
 * flow and runs the matching navigation in onEach. It then ends the chain with emptyFlatMap.
 * Feedback also reads the state flow once, so that the chosen rating travels to the feedback
 * screen.
 */
package com.torletor.platform.lentapay.rate.mvi.midleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackArguments
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateEffect
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateState
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class NavigationMiddleware(
    private val router: Router
) : (Flow<LentaPayRateEffect>, Flow<LentaPayRateState>) -> Flow<LentaPayRateEffect> {

    override fun invoke(
        actions: Flow<LentaPayRateEffect>,
        states: Flow<LentaPayRateState>
    ): Flow<LentaPayRateEffect> =
        actions
            .filterIsInstance<LentaPayRateEffect.Navigation>()
            .onEach { navigation ->
                when (navigation) {
                    // Close only dismisses the rating dialog and opens nothing else.
                    LentaPayRateEffect.Navigation.Close -> {
                        router.navigate(LentaPayCommand.CloseRateDialog)
                    }

                    // Closing the dialog and opening feedback are wrapped in one
                    // CommandTransaction, so the router gets both commands in a single navigate
                    // call, in that order.
                    LentaPayRateEffect.Navigation.Feedback -> {
                        // Suspends until states emits, then takes that one value. The selected
                        // index starts at -1 before any star is tapped.
                        val state = states.first()

                        router.navigate(
                            CommandTransaction(
                                listOf(
                                    LentaPayCommand.CloseRateDialog,
                                    LentaPayCommand.OpenFeedback(
                                        LentaPayFeedbackArguments(
                                            indexOfSelectedRating = state.indexOfSelectedRating
                                        )
                                    )
                                )
                            )
                        )
                    }
                }
            }
            .emptyFlatMap()
}

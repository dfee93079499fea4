/*
 * Turns the combo listing's navigation effects into router commands and emits no values of its
 * own. Each Navigation effect is handled in its own inner flow, and flatMapConcat runs these one
 * after another, so a later effect waits until the earlier navigation call returns. For a combo
 * click, one state is read from the states flow and used to choose between the adult-check overlay
 * and the details screen.
 */
package com.torletor.platform.combo.combolisting.mvi.middleware

import com.torletor.platform.combo.ComboCommand
import com.torletor.platform.combo.analytics.ComboDetailsSource
import com.torletor.platform.combo.combodetails.ComboDetailsArguments
import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect
import com.torletor.platform.combo.combolisting.mvi.ComboListingState
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal class NavigationMiddleware(router: Router) :
    (Flow<ComboListingEffect>, Flow<ComboListingState>) -> Flow<Nothing> {

    val router: Router

    init {
        this.router = router
    }

    override fun invoke(effects: Flow<ComboListingEffect>, states: Flow<ComboListingState>): Flow<Nothing> {
        return effects.filterIsInstance<ComboListingEffect.Navigation>().flatMapConcat { effect: ComboListingEffect.Navigation ->
            flow<Nothing> {
                when (effect) {
                    ComboListingEffect.Navigation.Back -> router.navigate(ComboCommand.Back)
                    is ComboListingEffect.Navigation.ComboClicked -> {
                        // first() suspends until the states flow emits, then uses that one
                        // snapshot for every check below.
                        val state = states.first()
                        val items = state.comboItems
                        // A click on a combo id that is not among the previews navigates nowhere.
                        if (items.previews.any { it.comboId == effect.comboId }) {
                            // A combo missing from loadedCombos skips the age check and goes
                            // straight to the details screen.
                            val combo = items.loadedCombos[effect.comboId]
                            // Adult goods require the age check before the details can be opened
                            if (combo != null && !items.isAdultCheckPassed && combo.goods.any { it.isAdult }) {
                                router.navigate(SharedOverlayCommand.OpenAdult(OperationBeforeAdultCheck.Nothing))
                                // Ends this effect's inner flow so the details screen is not also
                                // opened.
                                return@flow
                            }

                            // The carousel id and name come from the same snapshot as the checks
                            // above.
                            router.navigate(
                                ComboCommand.OpenComboDetails(
                                    ComboDetailsArguments(
                                        effect.comboId,
                                        ComboDetailsSource.COMBO_LISTING,
                                        state.comboCarouselId,
                                        state.comboCarouselName
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

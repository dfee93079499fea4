/*
 * Answers each SelectStamps action with a StampsSelected effect carrying the index and whether
 * that option's chips fit within availableToSpendStamps from the current state.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.stamps

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class SelectStampsTabMiddleware :
    (Flow<ProductForStampsEffect?>, Flow<ProductForStampsState>) -> Flow<ProductForStampsEffect.Stamps.StampsSelected> {

    override fun invoke(
        actions: Flow<ProductForStampsEffect?>,
        states: Flow<ProductForStampsState>
    ): Flow<ProductForStampsEffect.Stamps.StampsSelected> =
        actions.filterIsInstance<ProductForStampsEffect.Stamps.SelectStamps>().transformLatest {
            val state = states.first()
            val availableToSpendStamps = state.availableToSpendStamps
            // The selection is enabled only when the user has enough stamps for the chosen option
            emit(
                ProductForStampsEffect.Stamps.StampsSelected(
                    index = it.index,
                    canAddToCart = (
                        state.stampsBottomSheetState.sortedStamps.getOrNull(
                            it.index
                        )?.chips ?: 0
                        ) <= availableToSpendStamps
                )
            )
        }
}

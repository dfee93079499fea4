/*
 * Wraps PersonalPromoDetailsBackHandler in a composable function object. It can then go into any
 * slot that takes a @Composable () -> Unit. It holds the view state, scope, rules sheet state and
 * effect handler, and forwards them on each invocation.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import kotlinx.coroutines.CoroutineScope

class PersonalPromoBackHandlerContent(
    private val viewState: PersonalPromoDetailsViewState,
    private val scope: CoroutineScope,
    private val rulesSheetState: ModalBottomSheetState,
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PersonalPromoDetailsBackHandler(viewState, scope, rulesSheetState, onEffect)
    }
}

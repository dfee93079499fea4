/*
 * Unwraps public store effects and forwards only checkbox-toggle inputs to the downstream
 * collector; every other effect is dropped.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.FlowCollector

class ToggleCheckboxPublicCollector(
    private val downstream: FlowCollector<MyChoiceEffect.Input.Filters.ToggleCheckbox>
) : FlowCollector<MyChoiceStoreEffect> {

    /**
     * Two safe casts act as filters: non-Public effects and Public effects carrying other inputs
     * emit nothing downstream.
     */
    override suspend fun emit(value: MyChoiceStoreEffect) {
        (value as? MyChoiceStoreEffect.Public)?.effect
            ?.let { (it as? MyChoiceEffect.Input.Filters.ToggleCheckbox) }
            ?.let { downstream.emit(it) }
    }
}

package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.FlowCollector

internal class ApplyDiscountFilterCollector(
    private val collector: FlowCollector<MyChoiceEffect.Input.Filters.ApplyDiscount>,
) : FlowCollector<MyChoiceStoreEffect> {
    override suspend fun emit(value: MyChoiceStoreEffect) {
        val effect = (value as? MyChoiceStoreEffect.Public)?.effect
        if (effect is MyChoiceEffect.Input.Filters.ApplyDiscount) {
            collector.emit(effect)
        }
    }
}

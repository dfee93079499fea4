/*
 * Forwards a SKU and a catalog id as an open-only-delivery input on the shared effect channel.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda19(private val effects: MyChoiceUiEffects) : (String, Long) -> Unit {
    override fun invoke(sku: String, catalogId: Long) {
        effects.shared.invoke(MyChoiceEffect.Input.Open.OnlyDelivery(
            sku, catalogId
        ))
    }
}

/*
 * Opens goods details for a SKU by sending an input on the shared effect channel.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda23(private val effects: MyChoiceUiEffects) : (String) -> Unit {
    override fun invoke(sku: String) {
        effects.shared.invoke(MyChoiceEffect.Input.Open.GoodsDetails(sku))
    }
}

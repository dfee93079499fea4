/*
 * Sends an open-blocked-for-sale input with the given SKU through the shared effect channel.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda17(private val effects: MyChoiceUiEffects) : (String) -> Unit {
    override fun invoke(sku: String) {
        effects.shared.invoke(MyChoiceEffect.Input.Open.BlockedForSale(sku))
    }
}

/*
 * Passes a SKU to the local effect channel as a fake-door press event.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.platform.mychoice.local.MyChoiceLocalEffect

internal class MyChoiceListenersLambda21(private val effects: MyChoiceUiEffects) : (String) -> Unit {
    override fun invoke(sku: String) {
        effects.local.invoke(MyChoiceLocalEffect.FakeDoorPressed(sku))
    }
}

/*
 * Sends a favorites click for the given SKU through the shared effect channel.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda25(private val effects: MyChoiceUiEffects) : (String) -> Unit {
    override fun invoke(sku: String) {
        effects.shared.invoke(MyChoiceEffect.Input.Favorites.Click(sku))
    }
}

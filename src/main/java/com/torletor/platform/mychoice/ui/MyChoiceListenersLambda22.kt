/*
 * Sends a custom-quantity click for the given goods id through the local effect channel.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.platform.mychoice.local.MyChoiceLocalEffect

internal class MyChoiceListenersLambda22(private val effects: MyChoiceUiEffects) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        effects.local.invoke(MyChoiceLocalEffect.CustomQty.Click(goodsId))
    }
}

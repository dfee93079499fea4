/*
 * Sends an adult-check input for adding goods. An adult SKU becomes AddGoods; otherwise the None
 * operation is sent and the SKU is dropped.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda9(private val effects: MyChoiceUiEffects) : (String, Boolean) -> Unit {
    override fun invoke(sku: String, isAdult: Boolean) {
        effects.shared.invoke(MyChoiceEffect.Input.Open.Adult(
            if (isAdult) MyChoiceEffect.AdultOperation.AddGoods(
                sku
            ) else MyChoiceEffect.AdultOperation.None
        ))
    }
}

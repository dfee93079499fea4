/*
 * Turns a quantity-discount choice, given as an index and a SKU id, into a local select effect.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.platform.mychoice.local.MyChoiceLocalEffect

internal class MyChoiceListenersLambda13(private val effects: MyChoiceUiEffects) : (Int, String) -> Unit {
    override fun invoke(index: Int, skuId: String) {
        effects.local.invoke(MyChoiceLocalEffect.QuantityDiscount.Select(index, skuId))
    }
}

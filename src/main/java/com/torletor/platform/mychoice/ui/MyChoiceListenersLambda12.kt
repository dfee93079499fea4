/*
 * Reports that a favorite animation has ended for a SKU, along with its favorite flag, as a shared
 * favorites input.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda12(private val effects: MyChoiceUiEffects) : (String, Boolean) -> Unit {
    override fun invoke(sku: String, isFavorite: Boolean) {
        effects.shared.invoke(MyChoiceEffect.Input.Favorites.AnimationEnded(sku, isFavorite))
    }
}

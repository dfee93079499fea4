/*
 * Turns the view model into an effect callback: each ComboDetailsEffect is passed on to the
 * model's interactor through its effect method.
 */
package com.torletor.platform.combo.combodetails.android.content

import com.torletor.platform.combo.combodetails.android.ComboDetailsViewModel
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect

internal class ComboDetailsEffectHandler(
    private val model: ComboDetailsViewModel
) : (ComboDetailsEffect) -> Unit {

    override fun invoke(effect: ComboDetailsEffect) = model
        .interactor
        .effect(effect)
}

package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * The changed argument is not kept.
 */
class TextInputsExternalSyntheticLambda3(
    val inputs: TextInputs,
    val icon: TextInputs.RightIcon,
    changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, parentChanged: Int) {
        // The flags always come from the fixed 49, whatever was passed in.
        val updateChangedFlags = updateChangedFlags(49)
        inputs.RightIcon(icon, composer, updateChangedFlags)
    }
}

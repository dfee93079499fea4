/*
 * Calls TextInputs.RightIcon for one captured icon from a plain (Composer, Int) function, so that
 * icon can be recomposed on its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TextInputsExternalSyntheticLambda3(
    val inputs: TextInputs,
    val icon: TextInputs.RightIcon,
    changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, parentChanged: Int) {
        val updateChangedFlags = updateChangedFlags(49)
        val call: @Composable () -> Unit = { with(inputs) { RightIcon(icon) } }
        // The @Composable lambda is cast to (Composer, Int) -> Unit and called directly; this
        // relies on a parameterless composable lambda being invoked with a Composer and a flag
        // mask at runtime.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags)
    }
}

/*
 * Invokes TextInputs.Loader from a (Composer, Int) function so the loader can be recomposed on its
 * own. The @Composable lambda is cast to that two-argument form and called with a fixed flag
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TextInputsExternalSyntheticLambda9(
    val inputs: TextInputs,
    changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, parentChanged: Int) {
        val updateChangedFlags = updateChangedFlags(7)
        val call: @Composable () -> Unit = { with(inputs) { Loader() } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags)
    }
}

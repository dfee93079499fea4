/*
 * Renders inputs.Lock() into the Composer it is given; the file-level suppression permits
 * references to members that are otherwise not visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TextInputsLambda13(
	private val `inputs`: TextInputs,
	changed: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		 val call: @Composable () -> Unit = { with(inputs) { Lock() } }
		 // The cast lets this plain invoke call the composable lambda directly with the caller's
		 // Composer and flags.
		 @Suppress("UNCHECKED_CAST")
		 (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(7))
	}
}

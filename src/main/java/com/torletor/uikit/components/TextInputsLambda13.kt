package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TextInputsLambda13(
	private val `inputs`: TextInputs,
	changed: Int,
) : Function2<Composer, Int, Unit> {
	/**
	 * Runs Lock again with a fixed updateChangedFlags(7), regardless of the incoming changed.
	 */
	override fun invoke(composer: Composer, changed: Int) {
		 inputs.Lock(composer, updateChangedFlags(7))
	}
}

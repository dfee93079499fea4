/*
 * Layout callback that hands the captured string and the node's LayoutCoordinates to
 * UserX.markComposeHiddenView; when the string is null it does nothing.
 */
package com.torletor.uikit.components

import androidx.compose.ui.layout.LayoutCoordinates
import pro.userx.UserX

class TextInputsLambda1(
	private val `value`: String?,
) : Function1<LayoutCoordinates, Unit> {
	override fun invoke(coordinates: LayoutCoordinates) {
		if (value != null) {
			UserX.markComposeHiddenView(value, coordinates)
		}
	}
}

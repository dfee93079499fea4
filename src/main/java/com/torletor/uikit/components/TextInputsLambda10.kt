/*
 * Single-argument callback with two bodies picked by classId: one mirrors a focus change into a
 * Boolean state, the other maps a possibly null string to itself or to the format's absentValue.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.torletor.platform.listing.android.mvi.middleware.ViewItemAnalyticsFormat

class TextInputsLambda10(
	private val `value`: Any?,
	private val classId: Int,
) : Function1<Any?, Any?> {
	// classId selects which of the merged lambda bodies runs
	override fun invoke(it: Any?): Any? = when (classId) {
		0 -> {
			val state = value as MutableState<Boolean>
			val focusState = it as FocusState
			state.value = focusState.isFocused
			Unit
		}
		else -> {
			val format = value as ViewItemAnalyticsFormat
			// Only null falls back to format.absentValue; an empty string is returned as is.
			val text = it as String?
			text ?: format.absentValue
		}
	}
}

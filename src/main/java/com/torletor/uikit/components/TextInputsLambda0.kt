/*
 * Wraps one of two no-argument actions chosen by classId: moving focus to a captured
 * FocusRequester, or building a command list that opens order history followed by the details of
 * the order named by the captured string.
 */
package com.torletor.uikit.components

import androidx.compose.ui.focus.FocusRequester
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.navigation.Command
import com.torletor.platform.orderhistory.OrderHistoryCommand

class TextInputsLambda0(
	private val `value`: Any?,
	private val classId: Int,
) : Function0<Any?> {
	// classId selects which of the merged lambda bodies runs
	override fun invoke(): Any? = when (classId) {
		0 -> {
			(value as FocusRequester).requestFocus()
			Unit
		}
		else -> {
			val details = CartCommand.OpenOrderDetails(value as String)
			listOf<Command>(OrderHistoryCommand.Open, details)
		}
	}
}

/*
 * Either copies the captured entries into a map or records a measured size into mutable state. The
 * non-null constructor argument picks the branch, with pairs checked first.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

import java.util.HashMap
import java.util.LinkedHashMap

class PutAllOrSizeState(
	private val pairs: LinkedHashMap<String, Any>? = null,
	private val desiredSizeMutable: MutableState<IntSize>? = null,
) : ((Any?) -> Any?) {
	override fun invoke(value: Any?): Any? = when {
		pairs != null ->
			putAll(destination = value as HashMap<String, Any>, pairs = pairs)

		desiredSizeMutable != null -> {
			val result = value as IntSize
			desiredSizeMutable.compareAndUpdateValue(newValue = result)
		}

		else -> error("no impl")
	}

	private fun putAll(
		destination: HashMap<String, Any>,
		pairs: Map<String, Any>,
	) {
		destination.putAll(pairs)
	}

	private fun MutableState<IntSize>.compareAndUpdateValue(
		newValue: IntSize,
	) {
		// Assigns only when the size differs, so repeated reports of an equal size never write to
		// the state.
		if (value != newValue) {
			value = newValue
		}
	}
}

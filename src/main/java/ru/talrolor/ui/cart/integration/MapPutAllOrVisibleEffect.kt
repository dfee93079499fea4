package ru.talrolor.ui.cart.integration

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect

import java.util.HashMap
import java.util.LinkedHashMap

// Only one of the properties is set: either the entries are copied into the analytics params,
// or a visible item is reported to the similar goods screen.
class MapPutAllOrVisibleEffect(
	private val pairs: LinkedHashMap<String, Any>? = null,
	private val reportSimilarVisible: ((GoodsSimilarEffect) -> Unit)? = null,
) : ((Any?) -> Any?) {
	/**
	 * pairs wins when both are set, and every call throws when neither is set. The value must be a
	 * HashMap for pairs or a String otherwise, or the cast throws.
	 */
	override fun invoke(value: Any?): Any? = when {
		pairs != null ->
			putAll(destination = value as HashMap<String, Any>, pairs = pairs)

		reportSimilarVisible != null -> {
			val item = value as String
			val effect = GoodsSimilarEffect.Items.FdGoodsVisible(item)
			reportSimilarVisible(effect)
		}

		else -> error("no impl")
	}

	private fun putAll(
		destination: HashMap<String, Any>,
		pairs: Map<String, Any>,
	) {
		// Entries in pairs replace same-key entries already in destination.
		destination.putAll(pairs)
	}
}

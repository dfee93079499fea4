/*
 * No-argument callback with two bodies picked by classId: one runs a captured Function0 and
 * returns Unit, the other returns a one-element list opening a goods listing built from deeplink
 * parameters.
 */
package com.torletor.uikit.components

import com.torletor.platform.catalog.CatalogNavigationCommand
import ru.talrolor.navigation.deeplinks.DeeplinkHandlerParams

class TextInputsLambda16(
	private val `value`: Any?,
	private val classId: Int,
) : Function0<Any> {
	// classId selects which of the merged lambda bodies runs
	override fun invoke(): Any = when (classId) {
		0 -> {
			(value as Function0<*>).invoke()
			Unit
		}
		else -> {
			val params = value as DeeplinkHandlerParams
			// Only searchSource and pageVisitSource come from params; the first argument is an
			// empty string and the rest are fixed.
			listOf(CatalogNavigationCommand.OpenGoodsListing("", null, null, null, null, null, null, null, null, false,
					null, params.searchSource, params.pageVisitSource, null, null, null, 2078718))
		}
	}
}

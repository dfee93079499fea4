/*
 * Holds two listeners in one class: classId 0 emits a custom-quantity selection effect, and any
 * other value sets a semantics content description.
 */
package com.torletor.platform.catalog.search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda63(
    private val captured: Any?,
    private val classId: Int,
) : Function1<Any?, Any?> {
    // Several listeners share this class; classId selects which one runs.
    override fun invoke(arg: Any?): Any? = when (classId) {
        0 -> {
            val onEffect = captured as Function1<GoodsSearchEffect, Unit>
            onEffect(GoodsSearchEffect.CustomQtySelectionClick(arg as String))
        }
        else -> {
            val desc = captured as String
            arg as SemanticsPropertyReceiver
            // Blank or empty text leaves contentDescription unset, so no empty label is added to
            // the semantics node.
            if (desc.isNotBlank()) {
                arg.contentDescription = desc
            }
            Unit
        }
    }
}

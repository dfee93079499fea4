/*
 * Semantics block that passes the receiver and the captured text to
 * FiltersOneClickScreenContentOutline.applySemantics. The receiver fills three of that helper's
 * arguments.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.torletor.platform.catalog.filtersoneclick.ui.FiltersOneClickScreenContentOutline

class SemanticsTextSetter(
    val text: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        FiltersOneClickScreenContentOutline.applySemantics(receiver, receiver, text, receiver, 0)
    }
}

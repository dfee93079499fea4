/*
 * Semantics block that sets the node's contentDescription to the captured text, the string
 * accessibility services read out.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SemanticsTextLambda(private val text: String) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = text
    }
}

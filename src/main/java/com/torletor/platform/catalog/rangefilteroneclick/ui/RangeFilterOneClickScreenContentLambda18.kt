/*
 * Semantics block that sets the node's content description to the stored text, which accessibility
 * services then announce.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class RangeFilterOneClickScreenContentLambda18(
    private val description: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}

/*
 * Semantics block that sets no properties, so invoking it leaves the receiver exactly as it was.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@Suppress("UNUSED_PARAMETER")
internal class ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        // Adds no semantics properties.
    }
}

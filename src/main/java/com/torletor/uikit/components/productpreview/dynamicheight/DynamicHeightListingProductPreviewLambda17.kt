/*
 * Supplies a do-nothing callback wherever a semantics modifier requires a lambda argument.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class DynamicHeightListingProductPreviewLambda17 : (SemanticsPropertyReceiver) -> Unit {

    // Sets no semantics properties.
    override fun invoke(value: SemanticsPropertyReceiver) {
    }
}

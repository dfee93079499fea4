/*
 * Wraps a Measurer2 as a semantics block that sets it as the node's designInfoProvider, so
 * design-info queries made through semantics reach the measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class HorizontalBadgeDesignInfoAction(private val measurer: Measurer2) : (
    SemanticsPropertyReceiver
) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}

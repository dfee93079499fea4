/*
 * Adds no semantics properties, so the receiver's semantics stay unchanged when invoked.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class MiniVerticalPdpInCollectionsProductPreviewLambda10 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver): Unit = Unit
}

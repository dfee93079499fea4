/*
 * Semantics block that publishes the measurer as the node's designInfoProvider, so code reading
 * that semantics property can query the measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

internal class CellsCellInlinedConstraintLayout4(val measurer: Measurer2) :
    Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}

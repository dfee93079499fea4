/*
 * A semantics block that publishes the given Measurer2 as the node's designInfoProvider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoLambda(
    private val measurer: Measurer2,
) : Function1<Any?, Unit> {

    /**
     * Any receiver that is not a SemanticsPropertyReceiver makes the cast throw a
     * ClassCastException.
     */
    override fun invoke(semanticsPropertyReceiver: Any?) {
        (semanticsPropertyReceiver as SemanticsPropertyReceiver).designInfoProvider = measurer
    }
}

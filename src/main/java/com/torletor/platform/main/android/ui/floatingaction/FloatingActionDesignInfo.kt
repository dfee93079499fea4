/*
 * A function object that registers the given Measurer2 as the semantics design-info provider of
 * the node it is applied to.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

private class FloatingActionDesignInfo(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}

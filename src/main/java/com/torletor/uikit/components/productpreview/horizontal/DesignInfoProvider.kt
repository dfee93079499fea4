package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class DesignInfoProvider(
    private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Attaches the measurer to this node's semantics as its design info.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        setDesignInfoProvider(semantics, measurer)
    }
}

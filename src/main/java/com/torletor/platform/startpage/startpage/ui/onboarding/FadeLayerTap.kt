/*
 * Takes a tap offset on the fade layer and discards it, so the tap emits no effect.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.ui.geometry.Offset

private class FadeLayerTap : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Intentionally does nothing.
    }
}

/*
 * Wraps the barcode screen content in the application background and passes state, context, action
 * and the opacity flag through to FullscreenBarcodeScreenContentLambda36. The same flag also
 * chooses the background colour here.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.uikit.LocalAppColors

class FullscreenBarcodeScreenContentLambda34(
    private val state: FullscreenBarcodeViewState,
    private val context: CmsScreenContext,
    private val action: (Any?) -> Unit,
    private val isOpaqueBackground: Boolean,
) {
    @Composable
    fun Render() {
        DefaultApplicationBackground(
            backgroundColor = when {
                isOpaqueBackground -> Color.Transparent
                else -> LocalAppColors.current.backgroundPrimary
            },
        ) {
            FullscreenBarcodeScreenContentLambda36(
                state,
                context,
                action,
                isOpaqueBackground,
            ).Render()
        }
    }
}

/*
 * Composable row content that shows a copy icon followed by the state's toolbar description, both
 * tinted with the theme's mainPrimary colour read from LocalAppColors. The text attaches
 * FullscreenBarcodeScreenContentLambda31 as its onGloballyPositioned callback, so that callback
 * runs whenever the text node is positioned.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

internal class FullscreenBarcodeScreenContentLambda27(private val state: FullscreenBarcodeViewState) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Start arrangement packs the icon and text against the leading edge, and CenterVertically
        // lines the icon up with the middle of the text line.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon and the text
            // next to it carries the meaning; 10.dp of horizontal padding sits on both sides of
            // the icon.
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_copy),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 10.dp),
                tint = LocalAppColors.current.mainPrimary
            )
            // It shows the same toolbarDescription string that the CopyCardCode callbacks send.
            Texts.Footnote1Medium(
                text = state.toolbarDescription,
                color = LocalAppColors.current.mainPrimary,
                modifier = Modifier.onGloballyPositioned(FullscreenBarcodeScreenContentLambda31())
            )
        }
    }
}

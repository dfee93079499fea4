/*
 * Draws the scan screen's flashlight icon as a row item and toggles the flashlight through the
 * view model on tap. The on or off drawable comes from flashlightEnable in the state captured at
 * construction, so the icon changes only when a new instance is built with newer state.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.ScanViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

internal class FlashlightIconContent(
    private val state: ScanViewState,
    private val model: ScanViewModel,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        Icon(
            painter = painterResource(
                if (state.flashlightEnable) R.drawable.lp_core_uikit_ic_flash_on
                else R.drawable.lp_core_uikit_ic_flash_off
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(LocalAppDimens.current.largeSpacing)
                .clickableWithoutIndication(remember(model) { FlashlightToggleAction(model) })
                .testTag("IconFlashlightToggle"),
            tint = Color.Unspecified
        )
    }

}

/*
 * Shows one FAQ cell from the shared UI kit. It has an empty start slot, a centered alternative
 * FAQ title, and a trailing help icon that carries the onClick callback.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

@Composable
internal fun FaqButton(onClick: () -> Unit) {
    // Both padding calls use largeSpacing, which gives the cell equal left, right and bottom
    // insets and no top inset.
    CellButtons.CellButton(
        modifier = Modifier
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        parameters = CellButtonBodyParameters(
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_help_fill_24),
                onClick = onClick,
            ),
            bodyCenter = BodyCenter.Title(
                title = stringResource(id = R.string.faq_button_title_alternative)
            ),
            BodyStart.Empty,
            true,
            true
        )
    )
}

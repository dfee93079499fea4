/*
 * Builds one text row with a trailing chevron icon: the title comes from a string resource and is
 * shown with a divider, the start slot stays empty, and the click handler is attached to the
 * trailing icon.
 */
package com.torletor.platform.profile.aboutservice.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * Ячейка с текстом textRes и стрелкой перехода на новый экран
 * @param onClick передастся иконке в конце ячейки
 */
@Composable
fun AboutScreenCell(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Only the trailing icon receives onClick, while the caller's modifier is applied to the whole
    // cell.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(
                stringResource(id = textRes),
                withDivider = true
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(
                    id = R.drawable.lp_core_uikit_ic_chevron_right_24
                ),
                onClick = onClick
            )
        ),
        modifier = modifier
    )
}

/*
 * Draws a full-width card with a soft shadow that holds a single cell prompting the user to scan,
 * with a title, a subtitle and a scan icon. The public composable applies the width, shadow and
 * themed background, then hands off to the private one, which builds the cell content and wires up
 * the click.
 */
package lansatec.subscriptions.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.productpreview.boxShadow

@Composable
internal fun SubscriptionScanCell(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The shadow and the background share one shape, so their outlines line up.
    val shape = LocalAppShapes.current.buttonShape
    val paddingDimensions = LocalAppDimens.current.paddingDimensions

    Box(
        modifier = modifier
            .fillMaxWidth()
            .boxShadow(
                color = Color.Black.copy(alpha = 0.1f),
                offset = Offset.Zero,
                radius = 12f,
                shape = shape
            )
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = shape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        ScanCell(
            onClick = onClick,
        )
    }

}

@Composable
private fun ScanCell(
    onClick: () -> Unit,
) {
    // The same onClick goes to the icon and to the whole cell, so tapping either one runs it; the
    // leading slot stays empty.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(R.string.subscription_scan_cell_title),
                subtitle = stringResource(R.string.subscription_scan_cell_subtitle)
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_scan_primary_32),
                onClick = onClick
            )
        ),
        onClick = onClick,
    )
}

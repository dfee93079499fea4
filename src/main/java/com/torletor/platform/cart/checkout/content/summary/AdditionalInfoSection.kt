/*
 * Renders up to three stacked, read-only information cells for the checkout summary. Each cell has
 * its own flag, and the isVisible flag can suppress all of them. The QR and passport cells take
 * fixed string resources, while the receipt cell shows the title and subtitle passed in by the
 * caller. Every cell is always enabled and has an empty end slot whose click does nothing, so the
 * section shows information but triggers no actions.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * Блок «Дополнительная информация» — получение по QR, паспорт, чек.
 */
@Composable
fun AdditionalInfoSection(
    isVisible: Boolean,
    showScanQr: Boolean,
    showPassportWarning: Boolean,
    hasNoReceipt: Boolean,
    isReceiptSkipped: Boolean,
    receiptTitle: String,
    receiptSubtitle: String,
) {
    // Returning early emits nothing, so all other flags are ignored when isVisible is false; for
    // example, isVisible=false with showScanQr=true still shows no QR cell.
    if (!isVisible) return

    // Получение по QR-коду
    if (showScanQr) {
        // The scan icon's tint is given as a lambda that reads the theme's mainPrimary colour when
        // called, and the subtitle is allowed to wrap onto two lines.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_scan_24),
                    tint = { LocalAppColors.current.mainPrimary },
                ),
                bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(R.string.lp_cart_receive_by_qr_title),
                    subtitle = stringResource(R.string.lp_cart_receive_by_qr_subtitle),
                    subtitleDoubleLine = true,
                ),
                bodyEnd = CellBodyEnd.Empty(onClick = {}),
                enabled = true,
            ),
        )
    }

    // Предупреждение о паспорте
    if (showPassportWarning) {
        // Unlike the other two cells, the ID card is drawn as a 24 dp image with no tint argument,
        // and both its title and subtitle may wrap.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Image(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_id_card_24),
                    imageSize = 24.dp,
                ),
                bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(R.string.lp_cart_passport_warning_title),
                    titleMultiline = true,
                    subtitle = stringResource(R.string.lp_cart_passport_warning_subtitle),
                    subtitleDoubleLine = true,
                ),
                bodyEnd = CellBodyEnd.Empty(onClick = {}),
                enabled = true,
            ),
        )
    }

    // Информация о чеке — если чек есть и не пропущен
    if (!hasNoReceipt && !isReceiptSkipped) {
        // Both flags must be false for this cell to appear: hasNoReceipt=false with
        // isReceiptSkipped=true hides it, and so does hasNoReceipt=true. The strings are shown
        // exactly as given, so any formatting happens in the caller.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_receipt_stroke_24),
                    tint = { LocalAppColors.current.mainPrimary },
                ),
                bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = receiptTitle,
                    titleMultiline = true,
                    subtitle = receiptSubtitle,
                    subtitleDoubleLine = true,
                ),
                bodyEnd = CellBodyEnd.Empty(onClick = {}),
                enabled = true,
            ),
        )
    }
}

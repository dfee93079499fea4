/*
 * Draws a number as a PDF_417 barcode, centered in a padded box that fills the available space.
 * The bitmap is generated once per number at 255×87 dp converted to pixels, then stretched into an
 * image of fixed aspect ratio. Nothing is drawn when generation returns null.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.newcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.barcode.createBarcodeBitmap
import com.google.zxing.BarcodeFormat
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun NewBarcode(
    number: String
) {
    val density = LocalDensity.current
    val barcodeWidth = with(density) { 255.dp.toPx().toInt() }
    val barcodeHeight = with(density) { 87.dp.toPx().toInt() }

    // The bitmap is rebuilt only when the number changes. A null result makes the composable
    // return before emitting anything.
    val imageBitmap = remember(number) {
        createBarcodeBitmap(
            number,
            BarcodeFormat.PDF_417,
            barcodeWidth,
            barcodeHeight,
            null
        )?.asImageBitmap()
    } ?: return

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalAppDimens.current.mediumSpacing),
        contentAlignment = Alignment.Center
    ) {
        // Width to height is fixed at 2.536232, so a 300px-wide image is about 118px tall.
        // FillBounds stretches the bitmap to that box whatever its own shape.
        Image(
            modifier = Modifier
                .aspectRatio(2.536232f),
            bitmap = imageBitmap,
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}

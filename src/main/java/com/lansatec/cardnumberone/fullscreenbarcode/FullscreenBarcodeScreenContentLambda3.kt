/*
 * Renders the full-screen barcode layout: a rounded card at the top holding a square Data Matrix
 * image and, optionally, the personal code block, with a CMS slot pinned to the bottom. The
 * barcode side is the smaller of a width limit and a height limit. The height limit depends on the
 * measured heights of the CMS slot and the code block. Those heights are read back through
 * onGloballyPositioned into remembered state, so the first frame sizes the barcode as if both were
 * 0dp, and later frames shrink it once real sizes arrive.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.lansatec.core.ui.barcode.generateSquareDataMatrix
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent
import com.torletor.platform.cms.constructor.places.rememberCmsPlacesDefaultVerticalPadding
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import pro.userx.UserX

/**
 * Holds the view state, the CMS screen context for the bottom slot, and a callback passed on as
 * the personal code block's action.
 */
class FullscreenBarcodeScreenContentLambda3(
    private val viewState: FullscreenBarcodeViewState,
    private val context: CmsScreenContext,
    private val function: (Any?) -> Unit,
) {
    @Composable
    fun BoxWithConstraintsScope.Render() {
        val density = LocalDensity.current
        // Both measured heights start at 0dp and are written by layout callbacks below, which
        // triggers recomposition and a new size calculation.
        val copyCodeHeightDp = remember { mutableStateOf(0.dp) }
        val belowBarcodeHeightDp = remember { mutableStateOf(0.dp) }
        // A blank barcode string becomes null, so no bitmap is generated and the whole barcode
        // card is skipped.
        val barcode = viewState.barcode.takeIf { it.isNotBlank() }
        val isPersonalCodeVisible = viewState.isCopyCodeVisible
        val dataMatrixBarcode = barcode?.let { code ->
            val size = with(density) { 300.dp.toPx() }.toInt()
            generateSquareDataMatrix(size, code)
        }
        // The barcode is square: its side is limited by both the free width and the free height
        val barcodeContainerWidth = maxWidth - 46.dp * 2
        // The 20dp on each side is the card's inner padding; for example, maxWidth 400dp gives
        // 308dp, then 268dp, and narrow screens clamp to 0dp.
        val barcodeSize = (barcodeContainerWidth - 20.dp * 2)
            .coerceAtLeast(0.dp)
        // The code block reserves height only when it is shown, and then its measured height plus
        // the spacer above it.
        val copyCodeHeightWithSpacing = if (isPersonalCodeVisible) {
            LocalAppDimens.current.largeSpacing + copyCodeHeightDp.value
        } else {
            0.dp
        }
        val arrowHeight = 21.dp
        val marginBottom = 38.dp
        // Space left above the CMS slot after a fixed 38dp bottom margin and 21dp arrow height.
        val barcodeAreaHeight =
            maxHeight -
                    belowBarcodeHeightDp.value -
                    marginBottom -
                    arrowHeight
        // For example, maxHeight 800dp with a 200dp slot gives 541dp, then 501dp after the inner
        // padding, then 421dp if the code block with spacing takes 80dp.
        val availableHeightForBarcode =
            (barcodeAreaHeight -
                    20.dp -
                    20.dp -
                    copyCodeHeightWithSpacing)
                .coerceAtLeast(0.dp)
        // In that example, min(268dp, 421dp) gives 268dp, so the square fits both directions.
        val finalBarcodeSize =
            minOf(barcodeSize, availableHeightForBarcode)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            dataMatrixBarcode?.let {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 46.dp,
                            top = 21.dp,
                            end = 46.dp,
                        )
                        .clip(RoundedCornerShape(32.dp))
                        .background(color = LocalAppColors.current.backgroundPrimary)
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Shows the whole generated bitmap, passed through Bitmap.createBitmap with an
                    // identity Matrix and filtering on.
                    Image(
                        bitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, Matrix(), true)
                            .asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(finalBarcodeSize)
                            .clip(RoundedCornerShape(20.dp))
                            .testTag("QRCodeFullScreen")
                            .onGloballyPositioned {
                                // Registers the image's coordinates with UserX as a hidden view
                                // tagged "Card1Image" whenever its position is reported.
                                UserX.markComposeHiddenView(
                                    "Card1Image",
                                    it,
                                )
                            },
                    )
                    // The same flag drives copyCodeHeightWithSpacing, so the height reservation
                    // always matches what is drawn.
                    if (isPersonalCodeVisible) {
                        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
                        PersonalPromoCardNumber(
                            viewState = viewState,
                            action = function,
                            modifier = Modifier
                                .onGloballyPositioned { coordinates ->
                                    copyCodeHeightDp.value = with(density) { coordinates.size.height.toDp() }
                                },
                        )
                    }
                }
            }
            // The weighted spacer takes all leftover height, pushing the CMS slot to the bottom of
            // the column.
            Spacer(modifier = Modifier.weight(1f))
            val cmsPlacesDefaultVerticalPadding = rememberCmsPlacesDefaultVerticalPadding()
            CmsPlaceSlotContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 1.dp)
                    .onGloballyPositioned { coordinates ->
                        belowBarcodeHeightDp.value = with(density) { coordinates.size.height.toDp() }
                    },
                cmsPlace = CmsPlace.FullscreenBarcode.BelowBarcode,
                context = context,
                content = { place -> cmsPlacesDefaultVerticalPadding(place) },
            )
        }
    }
}

/*
 * Draws a compact quantity-discount promo centred in its parent box, stacking the promo name above
 * a small discount label. The label's colours depend on whether the promo is selected, while
 * spacing, colours and fonts come from the app's theme locals.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.getNonScaledSp
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Declared on BoxScope so the column can call align to centre itself in the enclosing box.
 */
@Composable
fun BoxScope.DynamicHeightQuantityDiscountPromo(
    data: VerticalProductPreviewData.QuantityDiscountPromoData
) {
    val selected = data.isSelected
    // The same spacing is used both as the column's inner padding and as the gap between the name
    // and the label.
    val itemSpacing = LocalAppDimens.current.smallSpacing
    // The fixed 50dp width includes the padding, so the text area is 50dp minus twice the spacing.
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .width(50.dp)
            .padding(itemSpacing),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The name wraps to at most two lines, and any extra text is cut off without an ellipsis.
        Text(
            text = data.name,
            modifier = Modifier,
            color = LocalAppColors.current.textPrimary,
            fontSize = getNonScaledSp(11.sp),
            fontFamily = LocalAppFonts.current.FootnoteSemiBold.toFontFamily(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 2,
            style = TextStyle(letterSpacing = 0.sp),
        )
        // A selected promo gets a filled accentRed label with backgroundPrimary text. An
        // unselected one gets secondaryRed with accentRed text. The accentRed border stays in both
        // states.
        Label(
            text = data.discount,
            size = LabelSize.SMALL,
            modifier = Modifier,
            backgroundColor = if (selected) {
                LocalAppColors.current.accentRed
            } else {
                LocalAppColors.current.secondaryRed
            },
            textColor = if (selected) {
                LocalAppColors.current.backgroundPrimary
            } else {
                LocalAppColors.current.accentRed
            },
            borderColor = LocalAppColors.current.accentRed,
            borderWidth = 1.dp,
        )
    }
}

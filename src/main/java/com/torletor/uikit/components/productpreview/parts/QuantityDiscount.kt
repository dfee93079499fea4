/*
 * Renders the quantity-discount options as tabs through VerticalTabs, one fixed 50 dp column per
 * option, with its name above a discount label. The selected tab comes from the options'
 * isSelected flags and is not kept as local state, so the caller owns selection and must update
 * those flags after onSelected fires. Tapping a different option passes its index and the given
 * label to onSelected and then triggers haptic feedback on the current view.
 */
package com.torletor.uikit.components.productpreview.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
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
import com.torletor.uikit.components.VerticalTabs
import com.torletor.uikit.components.getNonScaledSp
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.performHaptic

/**
 * The overflow and maxLines parameters affect only each option's name text, and itemModifier is
 * appended to every option's column after the fixed width.
 */
@Composable
fun QuantityDiscount(
    modifier: Modifier,
    itemModifier: Modifier,
    label: String,
    maxLines: Int,
    quantities: List<VerticalProductPreviewData.QuantityDiscountPromoData>,
    overflow: TextOverflow = TextOverflow.Clip,
    onSelected: (Int, String) -> Unit,
) {
    val view = LocalView.current

    // -1 when no quantity is selected
    val selectedIndex = quantities.indexOfFirst {
        it.isSelected
    }

    VerticalTabs(
        items = quantities,
        selectedIndex = selectedIndex,
        onSelected = remember(selectedIndex, onSelected, label, view) {
            {
                // Tapping the option that is already selected does nothing: with selectedIndex 1,
                // a tap on 1 is ignored, while a tap on 2 calls onSelected(2, label) and then
                // vibrates; when nothing is selected (-1), any tap fires.
                with(selectedIndex != it) {
                    if (this) {
                        onSelected(it, label)
                        view.performHaptic()
                    }
                }
            }
        },
        modifier = modifier.testTag("HyperprofitBar"),
    ) { data, _ ->
        with(data) {
            val colorBorder = LocalAppColors.current
            val dimens = LocalAppDimens.current
            val textStyle = LocalAppFonts.current
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(50.dp)
                    .then(itemModifier)
                    .testTag(if (isSelected) "HyperprofitItemActive" else "HyperprofitItem"),
                verticalArrangement = Arrangement.spacedBy(dimens.smallSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = name,
                    modifier = Modifier,
                    color = colorBorder.textPrimary,
                    fontSize = getNonScaledSp(11.sp),
                    fontFamily = textStyle.FootnoteSemiBold.toFontFamily(),
                    textAlign = TextAlign.Center,
                    overflow = overflow,
                    softWrap = false,
                    maxLines = maxLines,
                    style = TextStyle(letterSpacing = 0.sp),
                )

                Label(
                    text = discount,
                    size = LabelSize.SMALL,
                    modifier = Modifier,
                    textColor = if (isSelected) colorBorder.accentRed else colorBorder.secondaryRed,
                    backgroundColor = if (isSelected) colorBorder.backgroundPrimary else colorBorder.accentRed,
                    borderColor = colorBorder.accentRed,
                    borderWidth = 1.dp,
                )
            }
        }

    }

}

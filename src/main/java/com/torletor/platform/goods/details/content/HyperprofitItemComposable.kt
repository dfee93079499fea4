/*
 * Draws one tier of a quantity discount promo as a fixed-width column centred in its box, with the
 * tier's name above its discount label. The colours and test tag depend on whether the tier is
 * selected. The composable function type passes in a BoxScope, the data and an index. The index is
 * not used, and the data is drawn inside the given scope.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torletor.platform.goods.details.QuantityDiscountPromoData
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.nonScaledSp

/**
 * Invokable wrapper for [HyperprofitItem] lambda.
 */
internal class HyperprofitItemComposable(
    private val modifier: Modifier,
) : @Composable (BoxScope, QuantityDiscountPromoData, Int) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, data: QuantityDiscountPromoData, index: Int) {
        // HyperprofitItem runs as an extension on the passed scope, which is what makes align from
        // BoxScope usable inside it.
        scope.HyperprofitItem(data)
    }

    @Composable
    fun BoxScope.HyperprofitItem(
        data: QuantityDiscountPromoData
    ) {
        val isSelected = data.isSelected
        val smallSpacing = LocalAppDimens.current.smallSpacing
        val colors = LocalAppColors.current

        // Centring and the 50 dp width come before the captured modifier, so a caller's modifier
        // is applied after them. The test tag switches on selection so UI tests can tell the
        // active item from the others.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .width(50.dp)
                .then(modifier)
                .testTag(if (isSelected) "HyperprofitItemActive" else "HyperprofitItem"),
            verticalArrangement = Arrangement.spacedBy(smallSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The name shows at most two lines and is clipped rather than ellipsized when longer.
            // Letter spacing is forced to zero through the style.
            Text(
                text = data.name,
                modifier = Modifier,
                color = colors.textPrimary,
                fontSize = 11.sp.nonScaledSp,
                fontFamily = LocalAppFonts.current.FootnoteSemiBold.toFontFamily(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 2,
                style = TextStyle(letterSpacing = 0.sp)
            )
            // Selection inverts the label. Selected uses a backgroundPrimary fill with an
            // accentRed icon; unselected uses an accentRed fill with a secondaryRed icon. Text
            // colour is accentRed when selected and backgroundPrimary otherwise.
            Label(
                text = data.discount,
                size = LabelSize.SMALL,
                colorFilter = ColorFilter.tint(if (isSelected) colors.accentRed else colors.secondaryRed),
                textColor = if (isSelected) colors.accentRed else colors.backgroundPrimary,
                backgroundColor = if (isSelected) colors.backgroundPrimary else colors.accentRed
            )
        }
    }
}

/*
 * Renders a category-selection prompt: a column holding a headline from text, a categories icon
 * and a fixed subtitle, followed by a button pinned to the bottom of the caller's box. The
 * button's tap becomes StartPageEffect values sent through onEffect. With showCategories true, the
 * tap sends an analytics effect and then navigation to category selection. Otherwise it navigates
 * to completing registration. isLoading is passed straight to the button.
 */
package com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.achievements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.ButtonReload
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * scope must be the receiver of the BoxWithConstraints that directly contains this composable,
 * since the button's alignment is resolved through it.
 */
@Suppress("LongParameterList")
@Composable
fun AchievementSelectingQrCode(
    scope: BoxWithConstraintsScope,
    text: String,
    isLoading: Boolean,
    showCategories: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween places the headline at the left edge and the icon at the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Texts.FootnoteSemiBold(
                text = text,
                color = colors.textPrimary,
            )
            Image(
                painter = painterResource(id = R.drawable.start_page_ic_categories),
                contentDescription = "AchievementsError"
            )
        }
        Texts.CaptionMedium(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(id = R.string.lp_start_page_select_category_description_subtitle),
            color = colors.textSecondary,
        )
    }

    // The button sits at the bottom of the surrounding box, outside the column
    val shape = RoundedCornerShape(dimens.mediumSpacing)
    // with(scope) makes the box-only align modifier available, and it takes effect only when the
    // button is a direct child of that box. The trailing clip uses the same radius as the
    // background, so content drawn inside the button stays within the rounded corners.
    val buttonModifier = with(scope) {
        Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .height(32.dp)
            .background(colors.secondaryBlue, shape)
            .align(Alignment.BottomCenter)
    }.clip(RoundedCornerShape(dimens.mediumSpacing))
    ButtonReload(
        modifier = buttonModifier,
        text = stringResource(id = R.string.lp_start_page_select_category_button),
        reload = {
            if (showCategories) {
                // The analytics effect is sent before the navigation effect, so it is recorded
                // first.
                onEffect.invoke(StartPageEffect.Analytic.SelectCategoriesPressed)
                onEffect.invoke(StartPageEffect.Navigation.ToCategoriesSelection)
            } else onEffect.invoke(StartPageEffect.Navigation.CompleteRegistration)
        },
        isLoading = isLoading
    )
}

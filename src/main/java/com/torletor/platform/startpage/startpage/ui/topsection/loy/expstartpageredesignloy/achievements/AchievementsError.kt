/*
 * Shows the achievements card's error state: a title row with an error icon, an explanatory
 * caption, and a reload button pinned to the bottom of the enclosing box. The only output is a
 * single StartPageEffect sent through onEffect when the button is pressed. isLoading is passed
 * straight to ButtonReload, so the loading display depends entirely on how the caller sets that
 * flag.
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
 * Declared on BoxWithConstraintsScope so the button can use align; the Column and the button are
 * both placed directly in the caller's box and are positioned independently.
 */
@Composable
fun BoxWithConstraintsScope.AchievementsError(
    isLoading: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    // Sits at the box's default top-start position and uses 12dp padding, matching the button's
    // horizontal padding so their edges line up.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween with full width puts the title at the start edge and the error icon at the
        // end edge, both aligned to the top.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Texts.FootnoteSemiBold(
                text = stringResource(id = R.string.lp_start_page_select_category_description1),
                color = LocalAppColors.current.textSecondary,
            )

            // The content description is a fixed literal rather than a string resource.
            Image(
                painter = painterResource(id = R.drawable.start_page_ic_categories_error),
                contentDescription = "AchievementsError"
            )
        }
        // The 4dp top padding separates this caption from the title row above it.
        Texts.CaptionMedium(
            text = stringResource(id = R.string.lp_start_page_select_category_description_error),
            modifier = Modifier.padding(top = 4.dp),
            color = LocalAppColors.current.textSecondary
        )
    }
    // Aligned to BottomCenter of the box, so it stays at the bottom however tall the Column is.
    // The background and clip use the same mediumSpacing corner radius so their shapes match.
    // Pressing it sends only the loyalty-info request, not a card refresh.
    ButtonReload(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .height(32.dp)
            .background(
                shape = RoundedCornerShape(LocalAppDimens.current.mediumSpacing),
                color = LocalAppColors.current.secondaryBlue
            )
            .align(Alignment.BottomCenter)
            .clip(RoundedCornerShape(LocalAppDimens.current.mediumSpacing)),
        text = stringResource(id = R.string.lp_start_page_achievements_error_button_title),
        reload = {
            onEffect(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
        },
        isLoading = isLoading
    )
}

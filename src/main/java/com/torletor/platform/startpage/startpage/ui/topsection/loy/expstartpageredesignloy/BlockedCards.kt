/*
 * Renders the blocked state of the loyalty card area inside a BoxWithConstraints. On error it
 * shows a reload button pinned to the bottom, and on success an image in the bottom-right corner
 * plus a row of stamp and point badges in the bottom-left. BlockedSuccess hands the view state to
 * StampsAndPoints, which builds two ValueBadge rows from it. The first three functions extend
 * BoxWithConstraintsScope, so they can only be called inside that box, which is what makes their
 * align modifiers work.
 */
package com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.AchievementsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun BoxWithConstraintsScope.BlockedError(
    showWaitingSecond: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    // The background gets the same rounded shape as the clip because the clip comes later in the
    // chain and cannot round a background that is already drawn.
    ButtonReload(
        Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .height(32.dp)
            .background(
                LocalAppColors.current.secondaryBlue,
                shape = RoundedCornerShape(LocalAppDimens.current.mediumSpacing)
            )
            .align(Alignment.BottomCenter)
            .clip(RoundedCornerShape(LocalAppDimens.current.mediumSpacing)),
        stringResource(R.string.lp_start_page_achievements_error_button_title),
        showWaitingSecond
    ) {
        // A tap sends two effects in this order: first the loyalty info request, then a remote
        // card fetch with both flags set to true.
        onEffect(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
        onEffect(StartPageEffect.BonusCard.Remote.GetCards(true, true))
    }
}

@Composable
internal fun BoxWithConstraintsScope.BlockedSuccess(
    viewState: AchievementsViewState.Success
) {
    // The image is emitted before StampsAndPoints, so wherever the two overlap, the badges draw on
    // top of it.
    Image(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .clip(RoundedCornerShape(bottomEnd = 12.dp)),
        painter = painterResource(id = R.drawable.start_page_ic_blocked_cat),
        contentDescription = null,
    )

    StampsAndPoints(viewState)

}

@Composable
internal fun BoxWithConstraintsScope.StampsAndPoints(
    viewState: AchievementsViewState.Success
) {

    Row(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        // Inside this block the icons and title colors come from achievementsResources, while the
        // counts are still read from viewState.
        with(viewState.achievementsResources) {
            ValueBadge(
                icon = stampsIcon,
                text = viewState.stampsCount,
                color = stampsTitleColor,
                testTag = "fishkaBadge"
            )
            Spacer(
                modifier = Modifier
                    .width(LocalAppDimens.current.mediumSpacing)
            )
            ValueBadge(
                icon = pointsIcon,
                text = viewState.pointsCount,
                color = pointsTitleColor,
                testTag = "pointsBadge"
            )
        }
    }
}

/**
 * The icon and color parameters are resource ids, which painterResource and colorResource turn
 * into a painter and a color when the badge is drawn.
 */
@Composable
internal fun ValueBadge(
    modifier: Modifier = Modifier,
    icon: Int,
    text: String,
    color: Int,
    testTag: String
) {
    Row(
        modifier = modifier
            .height(24.dp)
            .wrapContentWidth()
            .testTag(testTag),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(26.dp),
            painter = painterResource(id = icon),
            contentDescription = null,
        )
        Texts.Caption1Bold(
            text = text,
            color = colorResource(id = color),
        )
    }
}

/*
 * Renders the rate-app bottom sheet in Compose and turns every user action into a
 * RateAppScreenEffect.Input passed to one onInput callback. RateAppBottomSheet draws a surface
 * with rounded top corners holding a handle image and TitleRow, then BottomSheetDataContent, which
 * shows the star row through HandleCommentRate. Data flows one way: the caller passes
 * RateAppViewState down and receives Shown, Back, Close and StarSelected inputs back. Star taps
 * become StarSelected only when they change the current selection.
 */
package com.torletor.platform.rate.app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.platform.rate.app.viewstate.RateAppViewState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Texts

@Composable
internal fun BottomSheetDataContent(
    state: RateAppViewState,
    onInput: (RateAppScreenEffect.Input) -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Of the whole view state, only ratingStarsData is read here; the rest of the content
            // is vertical spacing.
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

            HandleCommentRate(
                ratingStarsData = state.ratingStarsData,
                onInput = onInput,
            )

            // Together with the next spacer this leaves 36 dp of empty space below the stars,
            // before the closing large spacing.
            Spacer(modifier = Modifier.height(24.dp))

            Spacer(modifier = Modifier.height(12.dp))

            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        }
    }
}

@Composable
internal fun HandleCommentRate(ratingStarsData: RatingStars.RatingStarsData, onInput: (RateAppScreenEffect.Input) -> Unit) {
    // The stars get a copy of the data in which every withAnimation value is mapped to true, so
    // the caller's own setting is not used. Tapping the star that is already selected sends
    // nothing. For example, with index 0 selected, tapping index 2 sends StarSelected(3).
    RatingStars.LineRatingStars(
        data = ratingStarsData.copy(withAnimation = ratingStarsData.withAnimation.map { true }),
        onClick = {
            val indexNewRate = it
            val indexOldRate = ratingStarsData.indexOfSelectedRating
            if (indexNewRate != indexOldRate) {
                // Star indices are zero-based, ratings start at 1
                onInput(RateAppScreenEffect.Input.StarSelected(it + 1))
            }
        }
    )
}

@Composable
internal fun RateAppBottomSheet(
    state: RateAppViewState,
    onInput: (RateAppScreenEffect.Input) -> Unit
) {
    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // The lambda's state parameter is a lifecycle state and hides the view state inside this
    // block. Only STARTED sends Shown; every other lifecycle state is ignored.
    LifecycleObserver { state ->
        when (state) {
            LifecycleState.STARTED -> {
                onInput(RateAppScreenEffect.Input.Shown)
            }

            else -> Unit
        }
    }
    // Setting testTagsAsResourceId exposes the test tags set below, such as RateAppCloseButton and
    // RateAppTitle, as resource ids to UI test tools. The clip to sheetShape rounds only the top
    // corners.
    Surface(
        modifier = Modifier
            .semantics(false) {
                testTagsAsResourceId = true
            }
            .clip(sheetShape),
        color = LocalAppColors.current.backgroundPrimary
    ) {
        // Back presses are sent as Back, a different input from the Close sent by the close icon.
        LifecycleFixedBackHandler(
            onBack = {
                onInput(RateAppScreenEffect.Input.Back)
            }
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            // SrcIn keeps the drawable's shape but fills it with mainDisable. The null
            // contentDescription marks the handle as decorative.
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                colorFilter = BlendModeColorFilter(LocalAppColors.current.mainDisable, BlendMode.SrcIn)
            )
            Spacer(modifier = Modifier.height(22.dp))

            val title = stringResource(id = R.string.lp_rate_app_question)
            TitleRow(title, onClose = {
                onInput(RateAppScreenEffect.Input.Close)
            })
            BottomSheetDataContent(state = state, onInput = onInput)
        }
    }
}

@Composable
internal fun TitleRow(title: String, onClose: () -> Unit) {
    // The label is read here so the semantics block below can set it as the icon's accessible
    // description, because the icon's own contentDescription is null.
    val closeButtonA11yLabel = stringResource(id = R.string.lp_core_uikit_a11y_close_button)
    Row(
        modifier = Modifier.fillMaxWidth(1f)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .semantics { contentDescription = closeButtonA11yLabel }
                .clickable(onClick = onClose)
                .testTag("RateAppCloseButton"),
            painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = null,
            tint = LocalAppColors.current.mainPrimary
        )
        // The title is not centered: it starts 24 dp after the close icon, since the row uses
        // Arrangement.Start.
        Spacer(modifier = Modifier.width(24.dp))
        Texts.H3Bold(
            modifier = Modifier.testTag("RateAppTitle"),
            text = title
        )
    }
}

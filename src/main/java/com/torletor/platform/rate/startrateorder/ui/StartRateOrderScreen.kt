/*
 * Renders the rate-order start screen from a StartRateOrderViewState flow and turns user actions
 * into StartRateIntent values passed to the view model's accept. StartRateOrderScreen collects the
 * state, routes system back to Back and sends Shown once. It then hands everything to
 * StartRateOrderScreenContent. That function picks a full-screen Scaffold with an app bar or a
 * rounded-top sheet Surface based on state.fullScreen. Both layouts end in BodyOrder, which shows
 * the rating stars, product pictures and order description; the sheet layout also adds a drag-bar
 * header with a close row.
 */
package com.torletor.platform.rate.startrateorder.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.rate.startrateorder.StartRateOrderViewModel
import com.torletor.platform.rate.startrateorder.intent.StartRateIntent
import com.torletor.platform.rate.startrateorder.viewstate.StartRateOrderViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.ProductIconRow
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.RatingStars.RatingStarsData
import com.torletor.uikit.components.StarsSize
import com.torletor.uikit.components.Texts

@Composable
internal fun BodyOrder(uiState: StartRateOrderViewState, onIntent: (StartRateIntent) -> Unit) {
    // Only a local alias for the Texts object; it adds no behaviour.
    val contentList = Texts
    Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    HandleCommentRate(uiState.ratingStarsData, onIntent)
    Spacer(modifier = Modifier.height(24.dp))
    // Pictures are drawn at the 52 dp icon size straight from uiState.goodsPictures; the test tag
    // lets UI tests find the row.
    ProductIconRow(
        state = ProductIconState(ProductIconState.Size.Dp52, uiState.goodsPictures),
        modifier = Modifier.testTag("IconRow")
    )
    Spacer(modifier = Modifier.height(12.dp))

    contentList.FootnoteMedium(
        text = uiState.orderDescription,
        modifier = Modifier
            .testTag("GoodsTitle")
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        color = LocalAppColors.current.textSecondary
    )
    Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
}

@Composable
internal fun HandleCommentRate(
    data: RatingStarsData,
    onIntent: (StartRateIntent) -> Unit
) {
    // OLD-style stars are always Dp58, whatever starSize says. For other styles, only LARGE gives
    // Dp88. For example, stateUi OLD with starSize LARGE still yields Dp58.
    val size =
        if (data.settings.stateUi == RatingStarsData.StateUi.OLD) {
            StarsSize.Dp58
        } else {
            if (data.settings.starSize == RatingStarsData.StarSize.LARGE) {
                StarsSize.Dp88
            } else {
                StarsSize.Dp58
            }
        }
    RatingStars.LineRatingStars(
        data = data,
        starsSize = size,
        onClick = {
            if (it != data.indexOfSelectedRating) {
                // Tapping the star that is already selected sends nothing. With
                // indexOfSelectedRating 3, a tap on 3 is ignored and a tap on 4 sends
                // StarSelected(4).
                onIntent(StartRateIntent.StarSelected(it))
            }
        }
    )
}

/**
 * Declared on ColumnScope so the bar image can use align(CenterHorizontally). The onIntent
 * callback is only passed on to the close icon in TitleRow.
 */
@Composable
fun ColumnScope.HeaderBottomSheet(title: String, onIntent: () -> Unit) {
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    // SrcIn keeps the drawable's shape but paints it entirely in mainDisable. The empty
    // contentDescription gives the bar no spoken label.
    Image(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
        contentDescription = "",
        colorFilter = BlendModeColorFilter(LocalAppColors.current.mainDisable, BlendMode.SrcIn) ,
        modifier = Modifier
            .testTag("Hide")
            .align(Alignment.CenterHorizontally),
    )
    Spacer(Modifier.height(22.dp))
    TitleRow({ onIntent() }, title)
}

@Composable
internal fun StartRateOrderScreen(
    model: StartRateOrderViewModel
) {
    // Each new value emitted by uiState triggers recomposition with the latest state.
    val uiState by model.uiState.collectAsState()
    val onIntent = model::accept
    // System back sends the same Back intent as the app bar's back arrow, so both paths reach the
    // model identically.
    LifecycleFixedBackHandler {
        onIntent(StartRateIntent.Back)
    }
    // The Unit key runs this once each time the screen enters composition, not on every
    // recomposition, so Shown is not repeated while state updates.
    LaunchedEffect(Unit) { onIntent(StartRateIntent.Shown) }
    UIKitTheme {
        // The trailing lambda is onBack, used by the full-screen app bar. onClose, used by the
        // sheet header, sends Close instead of Back.
        StartRateOrderScreenContent(
            state = uiState,
            onClose = { onIntent(StartRateIntent.Close) },
            onIntent = onIntent
        ) { onIntent(StartRateIntent.Back) }
    }
}

@Composable
internal fun StartRateOrderScreenContent(
    state: StartRateOrderViewState,
    onClose: () -> Unit,
    onIntent: (StartRateIntent) -> Unit,
    onBack: () -> Unit
) {
    // The same state object drives both layouts. Only fullScreen decides between the Scaffold with
    // an app bar and the sheet-style Surface.
    if (state.fullScreen) {
        Scaffold(
            backgroundColor = LocalAppColors.current.backgroundPrimary,
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            topBar = {
                LentaAppBar(
                    title = "",
                    navigationAction = NavigationAction.Back(onBack)
                )
            }
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Texts.H1Bold(
                    text = state.title,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
                BodyOrder(state, onIntent)
            }
        }
    } else {
        // Only the top two corners are rounded by 20 dp, so the Surface reads as a sheet attached
        // to the bottom edge.
        Surface(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .clip(
                    RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                ),
            color = LocalAppColors.current.backgroundPrimary,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header receives onClose, so in this layout the close icon is the way to send
                // Close.
                HeaderBottomSheet(state.title, onClose)
                BodyOrder(state, onIntent)
            }
        }
    }
}

@Composable
internal fun TitleRow(
    onIntent: () -> Unit,
    title: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip(CircleShape) comes before clickable, so the touch ripple is drawn inside a circle
        // rather than the icon's square bounds.
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = stringResource(id = R.string.lp_core_uikit_a11y_close_button),
            modifier = Modifier
                .testTag("Close")
                .clip(CircleShape)
                .clickable(onClick = onIntent),
            tint = LocalAppColors.current.mainPrimary
        )
        Spacer(modifier = Modifier.width(24.dp))
        // Long titles are ellipsized, keeping the row to its width next to the close icon.
        Texts.H3Bold(text = title, modifier = Modifier.testTag("title"), overflow = TextOverflow.Ellipsis)
    }
}

/*
 * Renders the cart's pickup-location screen: an app bar with a back action, a store block and a
 * pickup-place block, and an optional fullscreen error with a retry button.
 * FindPickupLocationContent maps the view model's state flow into a view state through the model's
 * mapper and collects it. It hands parts of that state to PickupPlaceState, StoreInfoLoadingState
 * and StoreInfoSuccessState. Each block shows skeleton bars while its own data loads. Back
 * presses, retries and analytics reach the model only as FindPickupLocationEffect values passed to
 * its effect function, and test tags let UI tests find each node.
 */
package com.torletor.platform.cart.findpickuplocation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

@Composable
internal fun FindPickupLocationContent(
    model: FindPickupLocationViewModel
) {
    // remember without keys keeps the first bound reference, so the lambdas below reuse one
    // function object across recompositions.
    val effect: (FindPickupLocationEffect) -> Unit = remember { model::effect }
    UIKitTheme(false) {
        DefaultApplicationBackground {
            val scope = rememberCoroutineScope()
            // The mapped flow is built once and tied to the composition's scope, so it stops when
            // this content leaves composition. collectAsState is called without an initial value,
            // which Compose only allows on a StateFlow, so the mapping must produce one.
            val windowViewState = remember {
                model.stateFlow.map(scope, model.stateToViewStateMapper)
            }
            val windowState = windowViewState.collectAsState()
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LentaAppBar(
                    title = stringResource(R.string.lp_cart_pickup_location),
                    navigationAction = NavigationAction.Back(onBackClick = {
                        effect(FindPickupLocationEffect.Navigation.Back)
                    }),
                )
                // Column measures weighted children last, so the error screen below gets its size
                // first and this block fills whatever height remains under the app bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only the store block switches here; the pickup block decides between its
                    // skeleton, empty and filled forms itself.
                    if (windowState.value.isStoreInfoLoading) StoreInfoLoadingState()
                    else StoreInfoSuccessState(windowState.value.storeViewState)
                    PickupPlaceState(windowState.value.isPickupPlaceInfoLoading, windowState.value.pickupPlaceInfo)
                }

                // A non-null error view state adds the error screen without removing the content
                // above it; its retry button sends Reload.
                windowState.value.fullscreenErrorViewState?.let {
                    ErrorScreen(
                        modifier = Modifier.testTag("FullscreenError"),
                        title = it.title,
                        subtitle = it.subtitle,
                        buttonText = stringResource(R.string.lp_cart_update),
                        isLoading = it.isLoading,
                        onAction = { effect(FindPickupLocationEffect.Reload) },
                    )
                }
            }

            // The effect restarts whenever either loading flag changes and sends PlaceCncShown
            // only when both are false. For example, if the store has loaded and the pickup flag
            // goes from true to false, the event fires once. It also fires on first composition if
            // both flags already start false, and again after any reload that sets a flag true and
            // then false.
            LaunchedEffect(
                windowState.value.isPickupPlaceInfoLoading,
                windowState.value.isStoreInfoLoading
            ) {
                if (!windowState.value.isPickupPlaceInfoLoading && !windowState.value.isStoreInfoLoading)
                    effect(FindPickupLocationEffect.Analytics.PlaceCncShown)
            }
        }
    }
}

@Composable
fun PickupPlaceState(
    isLoading: Boolean,
    pickupPlaceInfo: String?,
) {
    Column(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.Headline(
            text = stringResource(R.string.lp_cart_how_find_pickup_location_short),
            modifier = Modifier
                .padding(
                    top = 28.dp,
                    bottom = 14.dp,
                )
                .testTag("PickupPlaceHeader")
        )
        // Branch order matters: loading wins even when text is present, and null and "" both fall
        // to the empty state.
        when {
            isLoading -> {
                // Four full-width 12dp skeleton bars, each followed by smallSpacing, stand in for
                // the text.
                repeat(4) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = LocalAppDimens.current.smallSpacing)
                            .fillMaxWidth()
                            .height(12.dp)
                            .loading(
                                cornerRadius = LocalAppDimens.current.roundedCorners.medium
                            )
                            .testTag("PickupPlaceLoadingItem")
                    )
                }
            }

            // isNullOrEmpty carries a contract, so in the else branch the compiler treats
            // pickupPlaceInfo as a non-null String.
            pickupPlaceInfo.isNullOrEmpty() -> {
                Texts.BodyMedium(
                    text = stringResource(R.string.lp_cart_pickup_location_empty),
                    modifier = Modifier.testTag("PickupPlaceEmptyStateText"),
                    color = LocalAppColors.current.textSecondary
                )
                // align comes from ColumnScope and centres only this image, even though the column
                // aligns children to the start.
                Image(
                    painter = painterResource(R.drawable.lp_core_palette_lenta_cat_with_magnifying_glass),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 48.dp)
                        .testTag("PickupPlaceEmptyStateImage")
                )
            }

            else -> {
                // The smart cast from the branch above allows this String? parameter to be passed
                // as non-null text.
                Texts.BodyMedium(
                    text = pickupPlaceInfo,
                    modifier = Modifier.testTag("PickupPlaceInfoContent"),
                    color = LocalAppColors.current.textSecondary
                )
            }
        }
    }
}

@Composable
fun StoreInfoLoadingState() {
    // The skeleton roughly follows the success layout: a 28dp top offset and a row of two chips of
    // 46dp and 139dp, then a full-width line and a 122dp line. All sizes are fixed rather than
    // measured from content.
    Column(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 0.dp
            )
            .testTag("StoreInfoLoadingItems"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(top = 28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .width(46.dp)
                    .height(18.dp)
                    .loading(
                        cornerRadius = LocalAppDimens.current.roundedCorners.medium
                    ).testTag("StoreInfoLoadingItem")
            )
            Box(
                modifier = Modifier
                    .width(139.dp)
                    .height(18.dp)
                    .loading(
                        cornerRadius = LocalAppDimens.current.roundedCorners.medium
                    ).testTag("StoreInfoLoadingItem")
            )
        }
        Box(
            modifier = Modifier
                .padding(top = LocalAppDimens.current.smallSpacing)
                .fillMaxWidth()
                .height(20.dp)
                .loading(
                    cornerRadius = LocalAppDimens.current.roundedCorners.medium
                ).testTag("StoreInfoLoadingItem")
        )
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .width(122.dp)
                .height(18.dp)
                .loading(
                    cornerRadius = LocalAppDimens.current.roundedCorners.medium
                ).testTag("StoreInfoLoadingItem")
        )
    }
}

@Composable
internal fun StoreInfoSuccessState(
    state: StoreViewState
) {
    // Copying the properties into local vals lets the null checks below narrow them to String,
    // which a property of another type may not allow.
    val label1 = state.label
    val label2 = state.secondLabel

    // The label row appears only when the first label has text; a second label on its own is never
    // shown.
    if (!label1.isNullOrEmpty()) {
        LazyRow(
            modifier = Modifier
                .padding(top = 28.dp)
                .testTag("LabelsRow"),
            contentPadding = PaddingValues(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 0.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
        ) {
            item {
                Label(
                    modifier = Modifier.testTag("Label1"),
                    text = label1,
                    size = LabelSize.SMALL,
                    backgroundColor = state.labelColor?.let { Color(it) } ?: LocalAppColors.current.accentRed
                )
            }

            // The second chip is added only when it has text, and it sits mediumSpacing to the
            // right of the first.
            if (!label2.isNullOrEmpty()) item {
                Label(
                    modifier = Modifier.testTag("Label2"),
                    text = label2,
                    size = LabelSize.SMALL,
                    backgroundColor = state.secondLabelColor?.let { Color(it) }
                        ?: state.labelColor?.let { Color(it) } ?: LocalAppColors.current.accentRed
                )
            }
        }
    }
    // The title keeps the horizontal inset and adds smallSpacing on top. Long addresses are cut
    // with an ellipsis after two lines.
    Texts.Headline(
        text = state.title,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.smallSpacing)
            .testTag("AvailableAddressText")
    )
    // The subtitle is indented only at the start, and it is limited to one ellipsized line, so
    // longer text is truncated rather than wrapped.
    Texts.Footnote1Medium(
        text = state.subtitle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .padding(start = LocalAppDimens.current.largeSpacing, top = 12.dp)
            .testTag("AvailableTimeShop"),
        color = LocalAppColors.current.textSecondary,
    )
}

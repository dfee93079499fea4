/*
 * Renders the parts of a delivery-interval picker in Jetpack Compose: a vertical list of
 * selectable intervals with a done button, a horizontal strip of day chips, an error screen and a
 * loading spinner. Each piece reads a slice of DeliveryIntervalViewState and sends user actions
 * back to DeliveryIntervalViewModel, through callbacks built from the model or, for day chips,
 * through a DaySelect effect passed to model.interactor. Selection is never held locally; checked
 * marks come from the state, so they change only after the model publishes new state.
 * DeliveryIntervalsList and DrawLoading extend ColumnScope and use weight, so they must be called
 * inside a Column.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalViewState.Content.Items.DeliveryIntervalData
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalViewState.DoneButtonState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.UIKitTheme
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared by every interval subtitle: an inline-content annotation keyed "icon_id" in the subtitle
 * text reserves a 20sp by 20sp slot centred on the text line, and because children is empty the
 * slot draws nothing.
 */
val inlineContentMap = mapOf(
    Pair(
        "icon_id",
        InlineTextContent(
            Placeholder(
                width = 20.sp,
                height = 20.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            ),
            children = {}
        )
    )
)

@Composable
fun DeliveryIntervalScreenContent(
    model: DeliveryIntervalViewModel
) {
    UIKitTheme(false) {
        // The screen body comes from a composable lambda built from the model and invoked at once
        // inside the theme.
        DeliveryIntervalScreenContentExternalSyntheticLambda3(model)()
    }
}

@Composable
fun ColumnScope.DeliveryIntervalsList(
    content: DeliveryIntervalViewState.Content.Items,
    deliveryIntervalBottomBarViewState: DoneButtonState,
    deliveryIntervalViewModel: DeliveryIntervalViewModel,
    isPickUpPoint: Boolean
) {
    // weight(1f) gives the list all height left after the button, so the button stays below the
    // list however many intervals there are.
    LazyColumn(
        modifier = Modifier
            .testTag("DeliveryIntervalsList")
            .weight(1.0f)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // One row per interval, with no key, so rows are tracked by position in the list.
        items(content.intervals) {
            DeliveryIntervalItem(
                it,
                isPickUpPoint,
                DeliveryIntervalSelectAction(deliveryIntervalViewModel)
            )
        }
    }
    // Button label, spinner and enabled flag all come from DoneButtonState; the click handler is
    // built from the view model.
    Buttons.PrimaryButton(
        modifier = Modifier
            .testTag("DeliveryIntervalButtonDone")
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing,
                end = LocalAppDimens.current.largeSpacing
            ),
        text = deliveryIntervalBottomBarViewState.text,
        isLoading = deliveryIntervalBottomBarViewState.isLoading,
        onClick = DeliveryIntervalScreenContentExternalSyntheticLambda13(deliveryIntervalViewModel),
        isActive = deliveryIntervalBottomBarViewState.isEnabled
    )
}

@Composable
fun DeliveryIntervalItem(
    interval: DeliveryIntervalData,
    isPickup: Boolean,
    onIntervalSelect: (timelyId: String) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable {
                // The row and its radio button report the same id, so a tap anywhere on the row
                // selects the interval.
                onIntervalSelect(interval.id)
            }
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.testTag("DeliveryTitle"),
                text = interval.title()
            )
            // Pickup points show only the title; the subtitle appears for other delivery types.
            if (!isPickup) {
                // Subtitle text may embed the "icon_id" placeholder, which is why inlineContentMap
                // is passed in; it is limited to two lines when subtitleDoubleLine is set,
                // otherwise one.
                Text(
                    modifier = Modifier.testTag("DeliverySubtitle"),
                    text = interval.subtitle,
                    color = LocalAppColors.current.textSecondary,
                    fontSize = 12.sp,
                    fontFamily = LocalAppFonts.current.Footnote1Medium.toFontFamily(),
                    inlineContent = inlineContentMap,
                    maxLines = if (interval.subtitleDoubleLine) 2 else 1,
                    style = TextStyle(letterSpacing = 0.sp)
                )
            }
        }
        // isChecked comes from the data, so the radio stays unchanged until the model emits
        // updated intervals.
        RadioButtons.RadioButton(
            modifier = Modifier.testTag("RadioButton"),
            selected = interval.isChecked,
            enabled = true,
            onClick = { onIntervalSelect(interval.id) }
        )
    }
}

@Composable
fun DayChipsContent(
    items: DeliveryIntervalViewState.Content.Items,
    model: DeliveryIntervalViewModel,
    scope: CoroutineScope
) {
    val listState = rememberLazyListState()
    // Measured pixel width of the chip row, 0 until onSizeChanged first reports a size.
    var rowWidth by remember { mutableStateOf(0) }

    LazyRow(
        modifier = Modifier
            .testTag("DayChipsContent")
            .fillMaxWidth(1.0f)
            .padding(bottom = LocalAppDimens.current.mediumSpacing)
            .onSizeChanged { rowWidth = it.width },
        state = listState,
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
    ) {
        // The index is part of the test tag so each chip can be found by position.
        itemsIndexed(items.dateChips) { idx, chip ->
            Box(
                modifier = Modifier
                    .testTag("DeliveryDate $idx")
                    .clickable {
                        // The day effect is sent before the scroll starts, so the selection does
                        // not wait for the animation.
                        model.interactor.effect(DeliveryIntervalEffect.DaySelect(chip.date))
                        // With a 1080 px row the offset is -540, placing the chip's leading edge
                        // about halfway across; while rowWidth is still 0 the chip scrolls to the
                        // start instead.
                        scope.launch {
                            // Bring the selected chip towards the middle of the row
                            listState.animateScrollToItem(idx, -rowWidth / 2)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // Only the chip's text is drawn; nothing here marks which chip is selected.
                Text(text = chip.data.text)
            }
        }
    }
}

@Composable
fun DrawError(error: DeliveryIntervalViewState.Content.Error, model: DeliveryIntervalViewModel) {
    // Retry is always offered, labelled from lp_cart_update, and its action is built from the
    // model.
    ErrorScreen(
        title = error.title,
        subtitle = error.subTitle,
        buttonText = stringResource(R.string.lp_cart_update),
        showRetry = true,
        onAction = DeliveryIntervalScreenContentExternalSyntheticLambda15(model)
    )
}

@Composable
fun ColumnScope.DrawLoading() {
    // The box takes the leftover height in the column; the spinner's own align(Center) overrides
    // the box's TopStart alignment.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .weight(1.0f),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(LocalAppDimens.current.buttonLoaderSize).align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }
}

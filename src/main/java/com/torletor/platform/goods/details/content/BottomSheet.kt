/*
 * Renders the goods-details modal bottom sheet and keeps its visibility in step with the view
 * state in both directions. GoodsBottomSheetContent picks the title and body by the sealed body
 * subtype, and it wires two launched effects. One effect shows or hides the sheet when
 * state.isShow changes. The other reports the sheet's settled value back as
 * GoodsDetailsEffect.BottomSheet.State. Multicard attributes appear either as image rows or as
 * text chips wrapped by a custom Layout, and their clicks send MulticardReload with the matching
 * ShowType; subscription prices appear as rows styled by role.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.similar.content.buildStyledPrice
import com.torletor.platform.goods.details.BottomSheetViewState
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.details.SubscriptionPriceRole
import com.torletor.platform.goods.details.SubscriptionPricesRow
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.ShowType
import com.torletor.platform.goods.details.content.blocks.VariantText
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.DividerDoted
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keyed on isShow only, so the effect restarts only when visibility flips and not when the body
 * changes. show() suspends, so the analytics event fires only after it returns; if isShow flips
 * again first, the coroutine is cancelled and no event is sent.
 */
@Composable
fun BottomSheetViewStateLaunchedEffect(
    state: BottomSheetViewState,
    bottomSheetState: ModalBottomSheetState,
    effect: (GoodsDetailsEffect) -> Unit,
) = LaunchedEffect(state.isShow) {
    if (state.isShow) {
        bottomSheetState.show()
        if (state.body is BottomSheetViewState.Body.SubscriptionBottomSheetViewState) {
            effect(GoodsDetailsEffect.Subscription.Analytics.BottomSheetShown)
        }
    } else {
        bottomSheetState.hide()
    }
}

/**
 * Reading currentValue during composition and using it as the key restarts the effect each time
 * the sheet settles in a new value. HalfExpanded reports nothing, so only Hidden and Expanded
 * reach the effect callback.
 */
@Composable
fun ModalBottomSheetValueLaunchedEffect(
    bottomSheetState: ModalBottomSheetState,
    effect: (GoodsDetailsEffect) -> Unit,
) {
    val bottomSheetValue = bottomSheetState.currentValue
    LaunchedEffect(bottomSheetValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            effect(GoodsDetailsEffect.BottomSheet.State(false))
        } else if (bottomSheetState.currentValue == ModalBottomSheetValue.Expanded) {
            effect(GoodsDetailsEffect.BottomSheet.State(true))
        }
    }
}

@Composable
fun GoodsBottomSheetContent(
    state: BottomSheetViewState,
    effect: (GoodsDetailsEffect) -> Unit,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    // hide() suspends, so it runs in the caller's scope. The remember keys keep the same lambda
    // while scope and sheetState are unchanged. Closing this way only animates the sheet; the
    // resulting Hidden value is reported as State(false) by ModalBottomSheetValueLaunchedEffect.
    val onCloseClick: () -> Unit = remember(scope, sheetState) { { scope.launch { sheetState.hide() } } }
    ModalBottomSheetValueLaunchedEffect(sheetState, effect)
    // The when is exhaustive over the sealed body, so a new body subtype needs a branch here and
    // another in the content lambda below.
    val title = when (val body = state.body) {
        is BottomSheetViewState.Body.CertificatesBottomSheetViewState -> body.title
        is BottomSheetViewState.Body.MulticardBottomSheetViewState -> body.title
        is BottomSheetViewState.Body.SubscriptionBottomSheetViewState -> body.title
    }

    // Each branch yields a lambda that is then invoked with the sheet's content receiver. The
    // certificates branch gets the whole state, while the other two get the narrowed body.
    BottomSheetUiKit(
            data = BottomSheetData(
            title = title,
            content = {
            when (val body = state.body) {
                is BottomSheetViewState.Body.CertificatesBottomSheetViewState ->
                    BottomSheetLambda2(state, effect)(this)
                is BottomSheetViewState.Body.MulticardBottomSheetViewState ->
                    MulticardBottomSheetContent(body, effect)(this)
                is BottomSheetViewState.Body.SubscriptionBottomSheetViewState ->
                    SubscriptionBottomSheetContent(body, effect)(this)
            }
        }),
        onCloseClick = { onCloseClick() },
        sheetState = sheetState,
    ) {}
    // Placed after the sheet is composed, so show() and hide() act on the sheetState that
    // BottomSheetUiKit has just received.
    BottomSheetViewStateLaunchedEffect(state, sheetState, effect)
}

/**
 * A cell with an empty start, a title in the centre and a trailing chevron; onClick is handed only
 * to the chevron icon.
 */
@Composable
internal fun CertificateLinkCell(
    title: String,
    onClick: () -> Unit,
) {
    val cellBodyEnd = CellBodyEnd.Icon(
        painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
        { onClick() },
    )
    val cellBodyParameters = CellBodyParameters(
        bodyStart = CellBodyStart.Empty,
        bodyCenter = CellBodyCenter.Title(title),
        bodyEnd = cellBodyEnd,
    )
    Cells.Cell(cellBodyParameters)
}

/**
 * Modifier order matters here: the outer horizontal padding comes before background, so the
 * rounded background is inset from the screen edges. The 60dp height includes the inner padding,
 * leaving 36dp vertically for the 24dp icon and the text.
 */
@Composable
internal fun CertificateInfoCell() =
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                LocalAppColors.current.backgroundSecondary,
                shape = RoundedCornerShape(12.dp),
            )
            .height(60.dp)
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = 12.dp,
                end = LocalAppDimens.current.largeSpacing,
                bottom = 12.dp,
            ),
    ) {
        // Color.Unspecified keeps the vector's own colours instead of tinting it with the content
        // colour.
        Icon(imageVector = certificate, contentDescription = null, modifier = Modifier.size(24.dp), tint = Color.Unspecified)
        Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
        Texts.Footnote1Medium(
            text = stringResource(R.string.lp_goods_certificates_info),
        )
    }

/**
 * An 89dp-tall row with a 64dp thumbnail, the value name, an optional hint, and a radio button,
 * followed by a divider. Taps reload the card with ShowType.IMAGE, but only for selectable values.
 */
@Composable
internal fun MulticardImage(
    key: String,
    state: MulticardAttributeValueViewState,
    effect: (GoodsDetailsEffect) -> Unit,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier
        .height(89.dp)
        .fillMaxWidth()
        .clickableWithoutIndication {
            // Unselectable values ignore taps entirely, so their radio button cannot be reached
            // through the row either.
            if (state.selectable) {
                effect(
                    GoodsDetailsEffect.MulticardEffects.MulticardReload(
                        goodsId = state.itemId.toString(),
                        chosenAttribute = state.name,
                        showType = ShowType.IMAGE
                    )
                )
            }
        },
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxSize()
            .padding(vertical = 12.dp),
    ) {
        // crossfade blends the loaded image in instead of swapping it abruptly.
        val imageUrl =
            ImageRequest.Builder(LocalContext.current).crossfade(true).data(state.imageUrl).build()
        // Both the Error and Empty painter states count as no image and draw the no_image vector.
        // Unselectable values are dimmed: the placeholder takes the mainDisable tint and a loaded
        // image is drawn at 30% alpha.
        SubcomposeAsyncImage(
            modifier = Modifier.size(64.dp),
            model = imageUrl,
            contentScale = ContentScale.Fit,
            contentDescription = null,
            content = {
                val imageState = painter.state
                val noImage = imageState is AsyncImagePainter.State.Error || imageState is AsyncImagePainter.State.Empty
                if (!state.selectable) {
                    if (noImage) {
                        Icon(ImageVector.vectorResource(R.drawable.no_image), contentDescription = null, tint = LocalAppColors.current.mainDisable)
                    } else {
                        SubcomposeAsyncImageContent(alpha = 0.3f)
                    }
                } else {
                    if (noImage) {
                        Icon(
                            ImageVector.vectorResource(R.drawable.no_image),
                            contentDescription = null,
                        )
                    } else {
                        SubcomposeAsyncImageContent()
                    }
                }
            },
        )
        // weight(1f) lets the text column take all the width left between the 64dp image and the
        // radio button, so long names ellipsize at two lines instead of pushing the button away.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
        ) {
            Texts.BodyMedium(
                text = state.name,
                color = LocalAppColors.current.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The secondary hint appears only under values that cannot be selected.
            if (!state.selectable) {
                Texts.Footnote1Medium(
                    text = stringResource(id = R.string.lp_goods_wrong_attrs),
                    color = LocalAppColors.current.textSecondary,
                )
            }
        }
        // The radio button only mirrors the state; the row's click handler does the selecting.
        RadioButtons.RadioButton(selected = state.selected, enabled = state.selectable)
    }
    // A 1dp separator drawn under each option.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = LocalAppColors.current.backgroundSecondary,
    )
}

/**
 * A 26dp-high header with the title vertically centred. The first padding sits outside the fixed
 * height and adds bottom spacing; the second indents the text.
 */
@Composable
fun MulticardTitle(title: String) = Box(
    contentAlignment = Alignment.CenterStart,
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = LocalAppDimens.current.smallSpacing)
        .height(26.dp)
        .padding(start = LocalAppDimens.current.largeSpacing),
) {
    Texts.Footnote1SemiBold(
        text = title,
        color = LocalAppColors.current.textSecondary,
    )
}

/**
 * A flow layout that places variant chips left to right and wraps them onto new rows. Each chip
 * click sends MulticardReload with ShowType.TEXT, whatever the chip's availability.
 */
@Composable
fun Variants(
    modifier: Modifier,
    attributeName: String,
    values: ImmutableList<MulticardAttributeValueViewState>,
    effect: (GoodsDetailsEffect) -> Unit,
) {
    // The medium spacing is rounded down to whole pixels and used as both the horizontal and the
    // vertical gap.
    val space = LocalDensity.current.run { LocalAppDimens.current.mediumSpacing.toPx().toInt() }
    Layout(
        modifier = modifier,
        content = {
            values.forEach { item ->
                VariantText(
                    data = item.name,
                    selected = item.selected,
                    available = item.selectable,
                    id = item.itemId,
                    onClick = { _, _, _, _ ->
                        effect(
                            GoodsDetailsEffect.MulticardEffects.MulticardReload(
                                goodsId = item.itemId.toString(),
                                chosenAttribute = item.name,
                                showType = ShowType.TEXT
                            )
                        )
                    },
                )
            }
        },
    ) { measurables, constraints ->
        val width = constraints.maxWidth
        // Dropping minWidth lets each chip measure at its natural width, while keeping maxWidth
        // stops any single chip from exceeding the row.
        val childConstraints = constraints.copy(minWidth = 0)
        val placeables = measurables.map { it.measure(childConstraints) }

        // Wrap the variants into rows, starting a new row when the next one does not fit.
        var rowWidth = width
        // rowWidth is the space left in the current row after subtracting each chip and its
        // trailing gap. Example with width 300 and space 8, chips 100, 120, 90: 100 fits, leaving
        // 192; 120 fits, leaving 64; 90 exceeds 64, so a new row starts with 300-90-8=202 left.
        // The rows are [100,120] and [90].
        var rowPlaceables = mutableListOf<Placeable>()
        val rows = mutableListOf<List<Placeable>>()
        for (item in placeables) {
            val itemWidth = item.width
            if (itemWidth <= rowWidth) {
                rowPlaceables.add(item)
                rowWidth -= itemWidth + space
            } else {
                rows.add(rowPlaceables)
                rowPlaceables = mutableListOf(item)
                rowWidth = width - itemWidth - space
            }
        }
        // The final row is never closed inside the loop, so it is added here; with no values this
        // adds one empty row.
        rows.add(rowPlaceables)

        // Every row takes the first chip's height, so chips are expected to share one height.
        // values must be non-empty, because first() throws on an empty list.
        val rowHeight = placeables.first().height
        // Gaps sit only between rows; for example, 2 rows of 40px with an 8px space give
        // 2*40+1*8=88px.
        val height = rows.size * rowHeight + (rows.size - 1) * space

        // The layout always claims the full max width, whatever the widest row is.
        layout(width, height) {
            var y = 0
            rows.forEach { row ->
                var x = 0
                row.forEach { placeable ->
                    placeable.placeRelative(x, y)
                    // Each chip is followed by one gap, matching the subtraction in the wrapping
                    // pass.
                    x += placeable.width + space
                }
                y += rowHeight + space
            }
        }
    }
}

/**
 * An optional section header, then the wrapped chips for one attribute's values.
 */
@Composable
fun MulticardText(
    state: MulticardAttributeViewState,
    showTitle: Boolean,
    effect: (GoodsDetailsEffect) -> Unit,
) {
    if (showTitle) {
        MulticardTitle(state.name)
    }
    // Both paddings sit outside the layout, so the chips wrap inside the horizontally inset width.
    Variants(
        modifier = Modifier
            .padding(bottom = LocalAppDimens.current.mediumSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        attributeName = state.name,
        values = state.propertyValues,
        effect = effect,
    )
}

/**
 * One labelled price line. A SAVING row is preceded by a dotted divider and draws its price inside
 * a rounded pill.
 */
@Composable
fun SubscriptionPriceRow(row: SubscriptionPricesRow) {
    val role = row.role
    if (role == SubscriptionPriceRole.SAVING) {
        DividerDoted(
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.mediumSpacing,
                )
                .fillMaxWidth(1f)
                .height(2.dp),
            color = LocalAppColors.current.backgroundTertiary,
            2.dp,
            5.dp,
        )
    }
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(vertical = LocalAppDimens.current.mediumSpacing)
            .fillMaxWidth(),
    ) {
        // The testTag values let UI tests find the role label and the price by tag.
        Texts.BodyMedium(
            text = row.name,
            modifier = Modifier.testTag("Role"),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Price colour by the role's position in SubscriptionPriceRole.
        val priceColor = when (role.ordinal) {
            // The colour follows the enum's declaration order, so reordering SubscriptionPriceRole
            // changes colours, and any fourth constant reaches the throwing branch. Ordinal 0 uses
            // the same literal colour as the SAVING pill background.
            0 -> Color(0xFF029154)
            1 -> LocalAppColors.current.backgroundPrimary
            2 -> LocalAppColors.current.textPrimary
            else -> throw IllegalStateException()
        }
        // Only SAVING gets the filled pill with inner padding; the other roles keep only the test
        // tag.
        val priceModifier = if (role == SubscriptionPriceRole.SAVING) {
            Modifier
                .background(color = Color(0xFF029154), shape = RoundedCornerShape(16.dp))
                .padding(horizontal = LocalAppDimens.current.mediumSpacing, vertical = 5.dp)
                .testTag("Price")
        } else {
            Modifier.testTag("Price")
        }
        // The price comes split into whole units, fractional part and currency, and
        // buildStyledPrice joins them into one styled string.
        val price = row.priceParts
        Texts.Headline(
            modifier = priceModifier,
            color = priceColor,
            text = buildStyledPrice(
                priceUnits = price.number,
                priceFractions = price.fractional,
                currency = price.currency,
            ),
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/*
 * Renders a product-details block that lets the shopper switch between variants of a goods item,
 * grouped by attribute, plus skeleton placeholders while the block loads. Content wraps the
 * attribute list in a rounded card and hands it to Attributes. Attributes draws a header for each
 * attribute and a horizontal Variants row under it, and each row draws image or text chips
 * according to the attribute's show type. A chip tap travels back up as an id, a label, an
 * availability flag and a show type, and Content turns it into a Reload effect; the all-options
 * link emits a bottom-sheet effect instead. Loading picks a one-row or two-row skeleton from a
 * count, and dashedBorder outlines the chips of unavailable values.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.details.MulticardViewState
import com.torletor.platform.goods.analytics.MulticardSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.ShowType
import com.torletor.platform.goods.entity.ShowType.IMAGE
import com.torletor.platform.goods.entity.ShowType.TEXT
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Maximum number of characters of a text value that VariantText shows before it shortens the
 * label.
 */
private val shown_variants = 28
/**
 * Corner radius shared by the loaded card and both skeletons, so loading and loaded states have
 * the same outline.
 */
private val card_radius = 20.dp

@Composable
fun Content(state: MulticardViewState, onEffect: (GoodsDetailsEffect) -> Unit) {
    // Converted here because Attributes takes an ImmutableList rather than a plain list.
    val attributes = state.attributes.toImmutableList()
    // The first padding comes before the background, so it spaces the card from its neighbours;
    // the second padding insets the rows inside the rounded background.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = Theme.dimens.smallSpacing, bottom = Theme.dimens.smallSpacing)
            .background(Theme.colors.backgroundPrimary, RoundedCornerShape(card_radius))
            .padding(top = Theme.dimens.mediumSpacing, bottom = Theme.dimens.mediumSpacing)
    ) {
        Attributes(
            attributes = attributes,
            showAllOptions = attributes.any { it.showType == IMAGE },
            onEffect = onEffect,
            onVariantClick = { id, value, alterate, show ->
                onEffect(
                    GoodsDetailsEffect.Reload(
                        goodsId = id.toString(),
                        chosenAttribute = value,
                        showType = show,
                        source = MulticardSource.PRODUCT_DETAIL_PAGE
                    )
                )
            }
        )
    }
}

@Composable
fun Loading(skeleton: Int) {
    // Holds only the outer spacing and the rounded background; each skeleton adds its own inner
    // offsets to its children.
    val padding = Modifier
        .fillMaxWidth()
        .padding(top = Theme.dimens.smallSpacing, bottom = Theme.dimens.smallSpacing)
        .background(Theme.colors.backgroundPrimary, RoundedCornerShape(card_radius))
    // 0 - nothing to show, 1 - one attribute row, otherwise two rows
    when (skeleton) {
        0 -> Unit
        1 -> SkeletonSingleAttr(padding)
        else -> SkeletonTwoAttr(padding)
    }
}

@Composable
fun SkeletonSingleAttr(padding: Modifier) {
    // Mimics one loaded attribute, with a title bar above a row of chip-sized placeholders.
    Column(padding, Arrangement.Top, Alignment.Start) {
        Box(
            Modifier
                .padding(start = Theme.dimens.largeSpacing, top = 22.dp)
                .width(148.dp)
                .height(20.dp)
                .loading()
        )
        Row(
            Modifier
                .padding(start = Theme.dimens.largeSpacing, top = 14.dp, bottom = Theme.dimens.largeSpacing)
                .fillMaxWidth(1f), Arrangement.spacedBy(Theme.dimens.mediumSpacing), Alignment.Top
        ) {
            // Three placeholders from the loop plus the one after it give four 88 by 44 dp chips
            // in the row.
            repeat(3) {
                Box(
                    Modifier
                        .width(88.dp)
                        .height(44.dp)
                        .loading()
                )
            }
            Box(
                Modifier
                    .width(88.dp)
                    .height(44.dp)
                    .loading()
            )
        }
    }
}

@Composable
fun SkeletonTwoAttr(padding: Modifier) {
    // Draws two title-and-row groups, and only the last row carries the bottom padding that closes
    // the card.
    Column(padding, Arrangement.Top, Alignment.Start) {
        Box(
            Modifier
                .padding(start = Theme.dimens.largeSpacing, top = 18.dp)
                .width(41.dp)
                .height(18.dp)
                .loading()
        )
        Row(
            Modifier
                .padding(start = Theme.dimens.largeSpacing, top = Theme.dimens.mediumSpacing)
                .fillMaxWidth(1f), Arrangement.spacedBy(Theme.dimens.mediumSpacing), Alignment.Top
        ) {
            repeat(3) {
                Box(
                    Modifier
                        .width(88.dp)
                        .height(44.dp)
                        .loading()
                )
            }
        }
        Box(
            Modifier
                .padding(start = Theme.dimens.largeSpacing, top = 12.dp)
                .width(41.dp)
                .height(18.dp)
                .loading()
        )
        Row(
            Modifier.padding(start = Theme.dimens.largeSpacing, top = Theme.dimens.mediumSpacing, bottom = Theme.dimens.largeSpacing),
            Arrangement.spacedBy(Theme.dimens.mediumSpacing),
            Alignment.Top
        ) {
            repeat(3) {
                Box(
                    Modifier
                        .width(88.dp)
                        .height(44.dp)
                        .loading()
                )
            }
            // This placeholder rounds only its left corners and turns off the loading corner
            // radius, so it looks like a chip cut off at the right edge.
            Box(
                Modifier
                    .width(88.dp)
                    .height(44.dp)
                    .clip(RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp))
                    .loading(cornerRadius = 0.dp)
            )
        }
    }
}

@Composable
fun Attributes(
    attributes: ImmutableList<MulticardAttributeViewState>,
    showAllOptions: Boolean,
    onEffect: (GoodsDetailsEffect) -> Unit,
    onVariantClick: (Long, String, Boolean, ShowType) -> Unit
) {
    // The index is used only to place the all-options link on the first attribute.
    attributes.forEachIndexed { index, attr ->
        val attribute = attr.name
        val values = attr.propertyValues
        val show = attr.showType
        // Tagged with the attribute name so tests can find each attribute group.
        Column(Modifier.testTag(attribute), Arrangement.Top, Alignment.Start) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Theme.dimens.largeSpacing, vertical = Theme.dimens.smallSpacing),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // weight(1f, false) lets the title column use the leftover width without being
                // forced to fill it, which leaves room for the link on the right.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f, false),
                    Arrangement.Center,
                    Alignment.Start,
                ) {
                    Row(Modifier.fillMaxWidth(), Arrangement.Start, Alignment.Top) {
                        Texts.Footnote1SemiBold(
                            attr.name,
                            color = Theme.colors.textSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // Image chips carry no text, so image attributes get a colon after the
                        // title and the selected value's name on the line below. If no value is
                        // selected, that line is empty.
                        if (show == IMAGE) {
                            Texts.Footnote1SemiBold(":", color = Theme.colors.textSecondary, maxLines = 1)
                        }
                    }
                    if (show == IMAGE) {
                        Texts.Footnote1SemiBold(
                            values.firstOrNull { it.selected }?.name ?: "",
                            color = Theme.colors.textPrimary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                if (showAllOptions && index == 0) {
                    Texts.Footnote1SemiBold(
                        stringResource(
                            com.icemobile.lenta.prod.R.string.lp_goods_all_options
                        ),
                        Modifier
                            .padding(start = 10.dp)
                            .clickableWithoutIndication {
                                onEffect(GoodsDetailsEffect.BottomSheet.Multicard)
                            },
                        color = Theme.colors.mainPrimary
                    )
                }
            }
            // Passes each tap straight through to onVariantClick with the same four arguments.
            Variants(values, show) { id, text, selected, type ->
                onVariantClick(id, text, selected, type)
            }
        }
    }
}

@Composable
fun Variants(
    list: ImmutableList<MulticardAttributeValueViewState>,
    type: ShowType,
    onClick: (Long, String, Boolean, ShowType) -> Unit
) {
    val listState = rememberLazyListState()
    // The effect below is keyed only on the first value's name. A new list that starts with the
    // same name keeps the current scroll position, and an empty list uses an empty key.
    val name = list.firstOrNull()?.name ?: ""
    // Scroll back to the start whenever the set of values changes
    LaunchedEffect(name) {
        listState.scrollToItem(0)
    }
    LazyRow(
        Modifier
            .padding(top = Theme.dimens.smallSpacing, bottom = Theme.dimens.mediumSpacing)
            .testTag("MulticardAttributeValueRow"),
        listState,
        PaddingValues(horizontal = Theme.dimens.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
    ) {
        // itemId is the lazy-list key, so ids within one attribute must be unique or LazyRow
        // throws. The keys also keep chip state tied to its item when the list changes.
        items(items = list, key = { it.itemId }) {
            when (type) {
                // Only IMAGE draws pictures; TEXT and any other show type fall back to text chips.
                IMAGE -> VariantImage(it.name, it.selected, it.selectable, it.itemId, onClick)
                else -> VariantText(it.name, it.selected, it.selectable, it.itemId, onClick)
            }
        }
    }
}

@Composable
fun VariantImage(
    data: String, selected: Boolean, available: Boolean, id: Long, onClick: (Long, String, Boolean, ShowType) -> Unit
) {
    val shape = Theme.shapes.chipsShape
    // Clipping comes first, so the border and the click ripple follow the chip shape. The 6 dp
    // padding then wraps a 44 dp image area, which makes the chip 56 dp across.
    val padding = Modifier
        .clip(shape)
        .let {
            // Selected is checked first, so a selected chip gets no click handler and tapping it
            // does nothing. The Boolean passed to onClick is availability (true for enabled, false
            // for disabled), not selection.
            when {
                selected -> it.border(1.dp, Theme.colors.mainPrimary, Theme.shapes.chipsShape)
                available -> it
                    .border(1.dp, Theme.colors.mainDisable, Theme.shapes.chipsShape)
                    .clickable { onClick(id, data, true, IMAGE) }
                else -> it
                    .dashedBorder(Theme.colors.mainDisable, Theme.shapes.chipsShape)
                    .clickable { onClick(id, data, false, IMAGE) }
            }
        }
        .padding(6.dp)
        .size(44.dp)
    Box(padding, Alignment.TopStart) {
        // The value's name is used as the Coil request data, so for image attributes it is what
        // gets loaded. No content description is given.
        SubcomposeAsyncImage(coil.request.ImageRequest.Builder(LocalContext.current).data(data).crossfade(true).build(), null, Modifier.fillMaxSize(1f), contentScale = ContentScale.Fit) {
            // Unselected images are drawn at half opacity, whether or not their value is
            // available.
            SubcomposeAsyncImageContent(alpha = if (selected) 1f else 0.5f)
        }
    }
}

@Composable
fun VariantText(
    data: String, selected: Boolean, available: Boolean, id: Long, onClick: (Long, String, Boolean, ShowType) -> Unit
) {
    val context = LocalContext.current
    val shape = Theme.shapes.chipsShape
    val padding = Modifier
        .clip(shape)
        .let {
            // Uses the same branch order as the image chip, but reports TEXT as the show type.
            when {
                selected -> it.border(1.dp, Theme.colors.mainPrimary, Theme.shapes.chipsShape)
                available -> it
                    .border(1.dp, Theme.colors.mainDisable, Theme.shapes.chipsShape)
                    .clickable { onClick(id, data, true, TEXT) }
                else -> it
                    .dashedBorder(Theme.colors.mainDisable, Theme.shapes.chipsShape)
                    .clickable { onClick(id, data, false, TEXT) }
            }
        }
        .padding(horizontal = 12.dp, vertical = 10.dp)
    Box(padding, Alignment.TopStart) {
        Texts.BodyMedium(
            if (data.length > shown_variants) {
                context.getString(
                    com.icemobile.lenta.prod.R.string.lp_goods_ellipsize, data.substring(0, shown_variants)
                )
            } else {
                data
            },
            Modifier.testTag(if (selected) "active_option" else "inactive_option"),
            color = if (selected) {
                Theme.colors.mainPrimary
            } else {
                Theme.colors.textPrimary
            }
        )
    }
}

/**
 * Draws a dashed outline of the given shape instead of a solid border. It only paints and adds no
 * layout space.
 */
fun Modifier.dashedBorder(color: Color, shape: RoundedCornerShape): Modifier {
    val brush = SolidColor(color)
    return drawWithContent {
        // The content is drawn first so the dashes are painted over it.
        drawContent()
        // The outline is rebuilt from the current size on every draw, so it follows the chip's
        // measured bounds and the layout direction.
        val outline = shape.createOutline(size, layoutDirection, this)
        // The stroke width and dash lengths are in pixels, not dp: 20 px dashes with 20 px gaps,
        // and a phase of 30 shifts where the pattern starts along the outline.
        drawOutline(
            outline = outline,
            brush = brush,
            style = Stroke(
                width = 4f, pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(
                        20f, 20f
                    ), phase = 30f
                )
            )
        )
    }
}

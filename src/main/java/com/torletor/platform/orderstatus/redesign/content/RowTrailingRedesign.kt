/*
 * Compose pieces for the redesigned order status screen: cards, rows, a divider and a row of
 * overlapping goods thumbnails. OrderInfoRowRedesign is the shared row layout, with a title, an
 * optional footnote, optional extra content and an optional trailing icon picked by
 * RowTrailingRedesign; MyGoodsCardRedesign and SupportCellRedesign both render through it.
 * SectionRedesign is the clipped card container used by BannerCardRedesign and by the asSection
 * variants of those two cells. User actions and impressions leave only through the effect or
 * onClick callbacks passed in, and no state is held here.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.content.AddEmailRequestButton
import com.torletor.platform.orderstatus.content.OrderStatusCmsConstructorSection
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.GoodsPreviewViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.Theme
import com.torletor.uikit.components.OverlappingRowItem
import com.torletor.uikit.components.ProductIcon
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.shadowLayer
import kotlinx.collections.immutable.ImmutableList

/**
 * Fractional line heights for row title and footnote text, passed explicitly so the text styles'
 * own line heights are overridden.
 */
private val ROW_TITLE_LINE_HEIGHT = 20.8.sp
private val ROW_FOOTNOTE_LINE_HEIGHT = 19.6.sp
private val ROW_FOOTNOTE1_LINE_HEIGHT = 18.2.sp

// Negative spacing makes the preview thumbnails overlap each other
private val PREVIEWS_OVERLAP_GAP = (-12).dp
private val PREVIEW_GOODS_THUMB_SIZE = 40.dp
private val PREVIEW_GOODS_THUMB_BORDER = 2.dp
private val SECTION_DIVIDER_HEIGHT = 1.dp
/**
 * Shared with callers in this package; MyGoodsCardRedesign uses it for its standalone card shadow.
 */
internal val CARD_SHADOW_COLOR = Color.Black.copy(alpha = 0.1f)
/**
 * Same 72dp minimum that MyGoodsCardRedesign applies to its standalone card through a literal.
 */
internal val ABOUT_ORDER_CARD_MIN_HEIGHT = 72.dp

/**
 * Trailing icon of OrderInfoRowRedesign: NONE draws nothing, LOCK a lock in the disabled tint,
 * CHEVRON a right chevron in the primary tint.
 */
internal enum class RowTrailingRedesign { NONE, LOCK, CHEVRON }

@Composable
internal fun AddEmailCardRedesign(
    modifier: Modifier = Modifier,
    effect: (OrderStatusEffect) -> Unit,
) {
    // Keyed on Unit, so RequestShown fires once each time the card enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        effect(OrderStatusEffect.AddEmail.RequestShown)
    }
    // Bottom and side padding use largeSpacing while the top is a fixed 12dp.
    AddEmailRequestButton(
        modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = 12.dp,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing,
            ),
        8.dp,
    ) {
        // Only the press is reported; what it leads to is left to the effect handler.
        effect(OrderStatusEffect.AddEmail.RequestButtonPressed)
    }
}

@Composable
internal fun BannerCardRedesign(
    modifier: Modifier = Modifier,
    state: OrderStatusViewState,
    effect: (OrderStatusEffect) -> Unit,
) {
    // With no CMS widgets, nothing is emitted at all, so no empty card shell appears.
    if (state.cmsConstructorWidgetsViewState.widgets.isEmpty()) return
    SectionRedesign(modifier = modifier.testTag("BannerCard")) {
        val cmsState = state.cmsConstructorWidgetsViewState
        val largeSpacing = LocalAppDimens.current.largeSpacing
        // largeSpacing padding on all four sides of the CMS content.
        OrderStatusCmsConstructorSection(cmsState, effect, PaddingValues(largeSpacing))
    }
}

@Composable
internal fun GoodsPreviewPlaceholderRedesign() {
    // The border is drawn in backgroundPrimary, the card color SectionRedesign uses, before the
    // clip; the background goes after the clip so the fill stays circular.
    Box(
        Modifier
            .size(PREVIEW_GOODS_THUMB_SIZE)
            .border(PREVIEW_GOODS_THUMB_BORDER, LocalAppColors.current.backgroundPrimary, CircleShape)
            .clip(CircleShape)
            .background(LocalAppColors.current.backgroundSecondary)
    )
}

@Composable
internal fun GoodsPreviewsRowRedesign(
    modifier: Modifier = Modifier,
    goods: ImmutableList<GoodsPreviewViewState>,
    extraCount: Int,
) {
    // An empty list draws nothing, including no extra-count badge even when extraCount is
    // positive.
    if (goods.isEmpty()) return
    Row(
        modifier = modifier.testTag("GoodsPreviewsRow"),
        horizontalArrangement = Arrangement.spacedBy(PREVIEWS_OVERLAP_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // At most four thumbnails; with six goods only the first four show. extraCount is taken as
        // given and is not derived from the list size.
        goods.take(4).forEach { preview ->
            if (!preview.imageUrl.isNullOrBlank()) {
                // A null, empty or whitespace-only imageUrl falls through to the grey placeholder
                // circle.
                ProductIcon(Modifier, true, preview.imageUrl, ProductIconState.Size.Dp40)
            } else {
                GoodsPreviewPlaceholderRedesign()
            }
        }
        // Zero or negative extraCount shows no badge; a positive value is formatted through the
        // string resource inside a 40dp item matching the thumbnails.
        if (extraCount > 0) {
            OverlappingRowItem(
                size = ProductIconState.Size.Dp40,
                bordered = false,
            ) {
                Texts.FootnoteBold(
                    text = stringResource(R.string.lp_cart_goods_preview_extra_count, extraCount),
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
internal fun MyGoodsCardRedesign(
    modifier: Modifier,
    goods: ImmutableList<GoodsPreviewViewState>,
    extraCount: Int,
    onClick: () -> Unit,
    asSection: Boolean,
) {
    // Built once and reused by both branches below, so the row looks the same whether or not it is
    // wrapped as a section.
    val rowContent: @Composable () -> Unit = {
        val title = stringResource(R.string.lp_cart_my_goods)
        val previews: (@Composable () -> Unit)? = if (goods.isNotEmpty()) {
            { GoodsPreviewsRowRedesign(goods = goods, extraCount = extraCount) }
        } else {
            // Null content makes OrderInfoRowRedesign skip its content slot, so the card shows
            // only the headline.
            null
        }
        OrderInfoRowRedesign(
            title = title,
            footnote = "",
            redesign = RowTrailingRedesign.NONE,
            onClick = onClick,
            isHeadline = true,
            content = previews,
        )
    }
    // asSection picks the wrapper: true uses SectionRedesign's clipped card; false builds a
    // standalone card with horizontal padding, shadow, rounded background and a 72dp minimum
    // height.
    if (asSection) {
        SectionRedesign(
            modifier = modifier.testTag("MyGoodsCard"),
            content = rowContent,
        )
    } else {
        // Padding comes before shadowLayer and background, so both the shadow and the card are
        // inset by largeSpacing from the parent edges.
        Column(
            modifier = modifier
                .testTag("MyGoodsCard")
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .shadowLayer(CARD_SHADOW_COLOR, LocalAppDimens.current.cornerRadius, 8.dp)
                .background(
                    LocalAppColors.current.backgroundPrimary,
                    RoundedCornerShape(LocalAppDimens.current.cornerRadius),
                )
                .heightIn(min = 72.dp),
            verticalArrangement = Arrangement.Center,
        ) { rowContent() }
    }
}

@Composable
internal fun OrderInfoRowRedesign(
    modifier: Modifier = Modifier,
    title: String,
    footnote: String,
    redesign: RowTrailingRedesign,
    onClick: (() -> Unit)?,
    titleMaxLines: Int = Int.MAX_VALUE,
    isHeadline: Boolean = false,
    isSmallFootnote: Boolean = false,
    maxLines: Int = 1,
    content: (@Composable () -> Unit)? = null,
) {
    // clickable is added only when onClick is non-null, and it sits before padding, so the touch
    // area includes the 12dp and largeSpacing padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all leftover width, pushing the content slot and
        // trailing icon to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The default titleMaxLines of Int.MAX_VALUE lets the title wrap without limit unless
            // the caller caps it.
            if (isHeadline) {
                Texts.Headline(
                    text = title,
                    maxLines = titleMaxLines,
                    overflow = TextOverflow.Ellipsis,
                )
            } else {
                Texts.BodyMedium(
                    text = title,
                    maxLines = titleMaxLines,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = ROW_TITLE_LINE_HEIGHT,
                )
            }
            // A blank footnote, as both callers in this document pass, removes the spacer and
            // footnote text entirely.
            if (footnote.isNotBlank()) {
                Spacer(Modifier.height(Theme.dimens.smallSpacing))
                // isSmallFootnote picks the smaller style with an 18.2sp line height; otherwise
                // 19.6sp is used. maxLines defaults to one ellipsized line.
                if (isSmallFootnote) {
                    Texts.Footnote1Medium(
                        text = footnote,
                        maxLines = maxLines,
                        overflow = TextOverflow.Ellipsis,
                        color = Theme.colors.textSecondary,
                        lineHeight = ROW_FOOTNOTE1_LINE_HEIGHT,
                    )
                } else {
                    Texts.FootnoteMedium(
                        text = footnote,
                        maxLines = maxLines,
                        overflow = TextOverflow.Ellipsis,
                        color = Theme.colors.textSecondary,
                        lineHeight = ROW_FOOTNOTE_LINE_HEIGHT,
                    )
                }
            }
        }
        // Extra content sits between the text column and the trailing icon.
        content?.invoke()
        // NONE skips both the spacer and the icon.
        if (redesign != RowTrailingRedesign.NONE) {
            Spacer(Modifier.width(Theme.dimens.mediumSpacing))
            // The NONE branches below cannot run inside this guard, but a when used as an
            // expression over an enum must cover every constant.
            val iconRes = when (redesign) {
                RowTrailingRedesign.LOCK -> R.drawable.lp_core_uikit_ic_lock_24
                RowTrailingRedesign.NONE, RowTrailingRedesign.CHEVRON -> R.drawable.lp_core_uikit_ic_chevron_right_24
            }
            val tint = when (redesign) {
                RowTrailingRedesign.NONE -> Theme.colors.mainPrimary
                RowTrailingRedesign.LOCK -> Theme.colors.mainDisable
                RowTrailingRedesign.CHEVRON -> Theme.colors.mainPrimary
            }
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(Theme.dimens.iconsMediumSize),
                tint = tint,
            )
        }
    }
}

@Composable
internal fun SectionDividerRedesign(modifier: Modifier = Modifier) {
    // Padding is applied before height and background, so the 1dp line is inset by largeSpacing on
    // both sides.
    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .height(SECTION_DIVIDER_HEIGHT)
            .background(LocalAppColors.current.backgroundSecondary)
    )
}

@Composable
internal fun SectionRedesign(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Clip before background so the fill follows the card shape's corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(LocalAppShapes.current.carouselBackgroundCardShape)
            .background(LocalAppColors.current.backgroundPrimary),
    ) { content() }
}

@Composable
internal fun SupportCellRedesign(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    asSection: Boolean,
) {
    // Always a chevron row with no footnote.
    val rowContent: @Composable () -> Unit = {
        OrderInfoRowRedesign(
            title = stringResource(R.string.lp_cart_status_support_title),
            footnote = "",
            redesign = RowTrailingRedesign.CHEVRON,
            onClick = onClick,
        )
    }
    if (asSection) {
        SectionRedesign(
            modifier = modifier.testTag("SupportCell"),
            content = rowContent,
        )
    } else {
        // Unlike MyGoodsCardRedesign's standalone card, this branch adds no background, shadow or
        // padding of its own.
        Column(
            modifier = modifier.testTag("SupportCell"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) { rowContent() }
    }
}

/*
 * Renders the top header of the goal tasks screen from a HeaderViewState, picking one layout per
 * state and passing user actions up as GoalTasksIntent values through the onIntent callback. The
 * rewards state lays a gradient behind a title and its reward cards. Several cards go into a
 * horizontal pager with dot indicators, and each card picks its badge, action row and footer from
 * its RewardCardKind. The in-progress, completed and loading states share a block in the theme's
 * primary background, with rounded bottom corners and a large centred picture. Apart from the
 * pager position, no state is held here: copied flags, redeemed flags and texts all arrive through
 * the view state.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState
import com.torletor.platform.goals.goaltasks.viewstate.RewardCardKind
import com.torletor.platform.goals.goaltasks.viewstate.RewardCardViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading
import com.torletor.uikit.extensions.shadowLayer

private val HEADER_TITLE_LETTER_SPACING = 0.4.sp
private val HEADER_TITLE_LINE_HEIGHT = 24.sp

private val HEADER_TOP_PADDING = 24.dp
private val HEADER_TITLE_TO_CARD_GAP = 16.dp

/**
 * Public, unlike the other sizes here, so layout code outside this file can read it.
 */
val GoalsRewardsTasksOverlap = 40.dp

private val REWARD_CARD_HORIZONTAL_PADDING = 16.dp
private val REWARD_CARD_CORNER_RADIUS = 16.dp
private val REWARD_CARD_BORDER_WIDTH = 1.dp
private val REWARD_CARD_SHADOW_SPREAD = -8.dp
private val REWARD_CARD_SHADOW_BLUR = 32.dp
private val REWARD_CARD_SHADOW_OFFSET_Y = 14.dp
/**
 * Fixed span for the gradient drawn inside each reward card, so the colour ramp is measured
 * against this height rather than the card's own height; see headerGradient.
 */
private val HEADER_GRADIENT_REFERENCE_HEIGHT = 381.dp

/**
 * Both bottom paddings are 64.dp, so the single-card and multi-card layouts end with the same
 * space.
 */
private val HEADER_BOTTOM_PADDING_SINGLE = 64.dp
private val HEADER_BOTTOM_PADDING_MULTI = 64.dp

/**
 * The code segment rounds only its start corners and the copy segment only its end corners, so the
 * two sit flush and read as one pill.
 */
private val PROMO_CODE_START_RADIUS = 10.dp
private val PROMO_COPY_END_RADIUS = 12.dp
private val PROMO_CODE_BORDER_WIDTH = 2.dp
private val PROMO_CODE_PADDING_HORIZONTAL = 12.dp
private val PROMO_CODE_PADDING_VERTICAL = 6.dp

private val PAGER_PAGE_SPACING = 6.dp
/**
 * This is larger than the 16.dp start padding, so the next card shows within the right edge of the
 * pager.
 */
private val PAGER_END_PADDING_MULTI = 32.dp
private val PAGER_DOT_SIZE = 6.dp
private val PAGER_DOT_SPACING = 6.dp

@Composable
internal fun Header(viewState: HeaderViewState, onIntent: (GoalTasksIntent) -> Unit) {
    // Maps every HeaderViewState branch to one composable; None emits nothing, so the header takes
    // no space.
    when (viewState) {
        HeaderViewState.Loading -> LoadingState()
        is HeaderViewState.InProgress -> InProgressState(viewState)
        is HeaderViewState.Completed.Rewards -> RewardsCompletedState(viewState, onIntent)
        is HeaderViewState.Completed.Instant -> InstantCompletedState(viewState, onIntent)
        is HeaderViewState.Completed.Delayed -> DelayedCompletedState()
        HeaderViewState.None -> Unit
    }
}

@Composable
private fun RewardsCompletedState(viewState: HeaderViewState.Completed.Rewards, onIntent: (GoalTasksIntent) -> Unit) {
    val cards = viewState.cards
    val hasMultipleCards = cards.size > 1
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .headerGradient()
            .padding(top = HEADER_TOP_PADDING, bottom = if (hasMultipleCards) HEADER_BOTTOM_PADDING_MULTI else HEADER_BOTTOM_PADDING_SINGLE),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Texts.H3Bold(
            text = stringResource(R.string.lp_core_goals_android_rewards_header_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            color = LocalAppColors.current.textTertiary,
            style = TextStyle(letterSpacing = HEADER_TITLE_LETTER_SPACING, lineHeight = HEADER_TITLE_LINE_HEIGHT),
            textAlign = TextAlign.Center,
        )
        // The exclusive note is optional, and its medium gap above is added only when the note is
        // shown.
        if (viewState.showExclusiveNote) {
            Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
            Texts.BodyMedium(
                text = stringResource(R.string.lp_core_goals_android_rewards_exclusive_note),
                textAlign = TextAlign.Center,
                color = LocalAppColors.current.textTertiary,
                modifier = Modifier.fillMaxWidth().padding(horizontal = LocalAppDimens.current.largeSpacing),
            )
        }
        // The same 16.dp gap separates the title from the cards in both branches: as the pager's
        // top content padding for several cards, or as a spacer for one.
        val gap = HEADER_TITLE_TO_CARD_GAP
        if (hasMultipleCards) {
            // The page count is read through a lambda, so a changed card list updates the pager
            // without recreating its state.
            val pagerState = rememberPagerState(pageCount = { viewState.cards.size })
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = REWARD_CARD_HORIZONTAL_PADDING, top = gap, end = PAGER_END_PADDING_MULTI),
                pageSpacing = PAGER_PAGE_SPACING,
                verticalAlignment = Alignment.Top,
                key = { "reward-${viewState.cards[it].key}" },
            ) { page ->
                RewardCard(viewState.cards[page], onIntent)
            }
            // Gap between the pager and the dot row below it.
            Spacer(Modifier.height(gap))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                Row(horizontalArrangement = Arrangement.spacedBy(PAGER_DOT_SPACING), verticalAlignment = Alignment.Top) {
                    // One dot per card. The dot at pagerState.currentPage uses the primary
                    // background colour and the rest use the inactive colour, and reading
                    // currentPage here recomposes the dots as the user swipes. For example, with
                    // three cards on page 1 only the middle dot is lit.
                    repeat(cards.size) { index ->
                        val isActive = pagerState.currentPage == index
                        Box(Modifier.size(PAGER_DOT_SIZE).clip(CircleShape).background(if (isActive) LocalAppColors.current.backgroundPrimary else GoalsColors.PagerDotInactive))
                    }
                }
            }
        } else {
            // Reached for exactly one card, but also for an empty list, where first() throws
            // NoSuchElementException, so the Rewards state needs at least one card.
            Spacer(Modifier.height(gap))
            RewardCard(cards.first(), onIntent, Modifier.padding(horizontal = 24.dp))
        }
    }
}

@Composable
fun RewardCard(viewState: RewardCardViewState, onIntent: (GoalTasksIntent) -> Unit, modifier: Modifier = Modifier) {
    val shape = Theme.shapes.labelShapes.large
    // Modifier order sets the layering. The shadow comes before clip, so it falls outside the card
    // shape. Inside the clipped shape come the solid end colour, then the fixed-height gradient,
    // then a 14% overlay of the primary background, then a 32% border. Padding comes last, so the
    // content sits inside all of them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadowLayer(
                color = GoalsColors.RewardCardShadow,
                cornerRadius = REWARD_CARD_CORNER_RADIUS,
                blurRadius = REWARD_CARD_SHADOW_BLUR,
                offsetY = REWARD_CARD_SHADOW_OFFSET_Y,
                spread = REWARD_CARD_SHADOW_SPREAD,
            )
            .clip(shape)
            .background(GoalsColors.HeaderGradientEnd)
            .headerGradient(HEADER_GRADIENT_REFERENCE_HEIGHT)
            .background(Theme.colors.backgroundPrimary.copy(alpha = 0.14f))
            .border(width = REWARD_CARD_BORDER_WIDTH, color = Theme.colors.backgroundPrimary.copy(alpha = 0.32f), shape = shape)
            .padding(Theme.dimens.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Theme.dimens.smallSpacing), horizontalAlignment = Alignment.Start) {
                Texts.Headline(viewState.title, color = Theme.colors.textTertiary)
                Texts.CaptionMedium(viewState.subtitle, color = Theme.colors.textTertiary)
            }
            Spacer(Modifier.width(Theme.dimens.mediumSpacing))
            // Badge icon per kind: percent for promo codes, coupon for barcodes and bonus for
            // bonus rewards. The when has no else branch, so a new RewardCardKind must be handled
            // here and in the action when below.
            val badgeIcon = when (viewState.kind) {
                RewardCardKind.PROMOCODE -> R.drawable.lp_core_goals_android_ic_percent
                RewardCardKind.BARCODE -> R.drawable.lp_core_goals_android_ic_coupon
                RewardCardKind.BONUS -> R.drawable.lp_core_goals_android_ic_bonus_l
            }
            RewardKindBadgeIcon(badgeIcon)
        }
        // A redeemed card only adds this caption; the promo row or barcode button below still
        // appear.
        if (viewState.isRedeemed) {
            Spacer(Modifier.height(Theme.dimens.largeSpacing))
            Texts.CaptionBold(text = stringResource(R.string.lp_core_goals_android_reward_redeemed), color = Theme.colors.textTertiary)
        }
        when (viewState.kind) {
            RewardCardKind.PROMOCODE -> {
                Spacer(Modifier.height(Theme.dimens.largeSpacing))
                // A null code becomes an empty string, so the row still renders with an empty code
                // field, and copying sends an empty code.
                PromoCodeRow(code = viewState.code.orEmpty(), isCodeCopied = viewState.isCodeCopied, onIntent = onIntent)
            }
            RewardCardKind.BARCODE -> {
                Spacer(Modifier.height(Theme.dimens.largeSpacing))
                // The click does nothing when barcode is null, because ShowBarcode is sent only
                // with a non-null value.
                Buttons.SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.lp_core_goals_android_reward_show_barcode),
                    color = Theme.colors.backgroundPrimary,
                    onClick = { viewState.barcode?.let { onIntent(GoalTasksIntent.ShowBarcode(it)) } },
                )
            }
            // Bonus cards have no action row and go straight to the footer.
            RewardCardKind.BONUS -> Unit
        }
        Spacer(Modifier.height(Theme.dimens.largeSpacing))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            val validityText = viewState.validityText
            // Without validity text, a weighted spacer takes its place and keeps the terms pill at
            // the end of the row.
            if (validityText != null) {
                Texts.CaptionMedium(validityText, modifier = Modifier.weight(1f).padding(end = Theme.dimens.mediumSpacing), color = Theme.colors.textTertiary)
            } else {
                Spacer(Modifier.weight(1f))
            }
            // The terms pill appears for every card kind, and it always sends
            // ShowRewardTerms with the card's terms text.
            RewardTermsPill(onClick = { onIntent(GoalTasksIntent.ShowRewardTerms(viewState.termsText)) })
        }
    }
}

@Composable
fun RewardKindBadgeIcon(iconRes: Int) {
    val shape = CircleShape
    val shadowColor = GoalsColors.RewardIconShadow
    // The shadow is drawn unclipped and before clip, so it spreads around the 32.dp circle, while
    // the white fill and icon are clipped to the circle.
    Box(
        modifier = Modifier
            .size(32.dp)
            .shadow(elevation = 6.dp, shape = shape, clip = false, ambientColor = shadowColor, spotColor = shadowColor)
            .clip(shape)
            .drawBehind { drawCircle(color = Color.White) },
        contentAlignment = Alignment.Center,
    ) {
        // The icon is the same 32.dp as the circle, so any inset around the artwork comes from the
        // drawable itself.
        Image(painterResource(iconRes), null, Modifier.size(32.dp))
    }
}

@Composable
fun RewardTermsPill(onClick: () -> Unit) {
    val shape = LocalAppShapes.current.labelShapes.large
    // clickable sits after clip, so the press ripple follows the pill shape, and before padding,
    // so the padded area is part of the touch target.
    Row(
        modifier = Modifier
            .heightIn(min = 24.dp)
            .clip(shape)
            .background(LocalAppColors.current.backgroundPrimary.copy(alpha = 0.12f))
            .border(width = REWARD_CARD_BORDER_WIDTH, color = LocalAppColors.current.backgroundPrimary.copy(alpha = 0.44f), shape = shape)
            .clickable(onClick = onClick)
            .padding(start = 8.dp, end = 6.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Texts.CaptionBold(text = stringResource(R.string.lp_core_goals_android_reward_terms), color = LocalAppColors.current.textTertiary)
        Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_right_16), contentDescription = null, tint = LocalAppColors.current.textTertiary, modifier = Modifier.size(16.dp))
    }
}

@Composable
fun PromoCodeRow(code: String, isCodeCopied: Boolean, onIntent: (GoalTasksIntent) -> Unit) {
    val codeShape = RoundedCornerShape(topStart = PROMO_CODE_START_RADIUS, bottomStart = PROMO_CODE_START_RADIUS)
    val copyShape = RoundedCornerShape(topEnd = PROMO_COPY_END_RADIUS, bottomEnd = PROMO_COPY_END_RADIUS)
    // Both segments share the minimum button height. The code segment takes the remaining width
    // through weight, and the copy segment is as wide as its label plus padding.
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = LocalAppDimens.current.buttonHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = LocalAppDimens.current.buttonHeight)
                .clip(codeShape)
                .background(LocalAppColors.current.backgroundPrimary.copy(alpha = 0.12f))
                .border(width = PROMO_CODE_BORDER_WIDTH, color = LocalAppColors.current.backgroundPrimary.copy(alpha = 0.25f), shape = codeShape)
                .padding(horizontal = PROMO_CODE_PADDING_HORIZONTAL, vertical = PROMO_CODE_PADDING_VERTICAL),
            contentAlignment = Alignment.Center,
        ) {
            // A long code stays on one line and ends in an ellipsis instead of pushing the copy
            // segment out of the row.
            Texts.Headline(color = LocalAppColors.current.textTertiary, text = code, maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
        }
        // Once isCodeCopied is true, this segment stops taking clicks, so CopyPromo is not sent
        // again while the flag holds; the label text stays the same either way.
        Box(
            modifier = Modifier
                .heightIn(min = LocalAppDimens.current.buttonHeight)
                .clip(copyShape)
                .background(LocalAppColors.current.backgroundPrimary)
                .clickable(enabled = !isCodeCopied) { onIntent(GoalTasksIntent.CopyPromo(code)) }
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            contentAlignment = Alignment.Center,
        ) {
            Texts.Headline(stringResource(R.string.lp_core_goals_android_reward_copy), color = LocalAppColors.current.mainPrimary, textAlign = TextAlign.Center)
        }
    }
}

@Composable
private fun InstantCompletedState(viewState: HeaderViewState.Completed.Instant, onIntent: (GoalTasksIntent) -> Unit) {
    // Wraps the instant reward content in the shared completed frame; copying sends CopyPromo with
    // the view state's promocode.
    CompletedFrame {
        InstantCompletedContent(
            viewState = viewState,
            onCopy = { onIntent(GoalTasksIntent.CopyPromo(viewState.promocode)) },
        )
    }
}

@Composable
fun DelayedCompletedState() {
    // The delayed state shows only the frame's gift picture and completed title, with no extra
    // content.
    CompletedFrame { }
}

@Composable
private fun InProgressState(viewState: HeaderViewState.InProgress) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 200.dp picture is larger than the 180.dp tinted square behind it, so the box takes
        // the picture's size and the picture extends 10.dp past the square on each side.
        Box(contentAlignment = Alignment.Center) {
            Box(modifier = Modifier.size(180.dp).background(LocalAppColors.current.mainSecondary, LocalAppShapes.current.iconsShape))
            Image(painter = painterResource(R.drawable.lp_core_uikit_cat_todo), contentDescription = null, modifier = Modifier.size(200.dp))
        }
        // Unlike the completed frame's fixed title, this title comes from the view state and has
        // 24.dp padding on all sides.
        Texts.H3Bold(viewState.title, modifier = Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center)
    }
}

/**
 * Shared layout for the completed states: a rounded block, the gift picture over a tinted square
 * and a fixed completed title. The caller's content follows in the same column, so it stacks below
 * the title with the column's centred alignment.
 */
@Composable
fun CompletedFrame(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Box(modifier = Modifier.size(180.dp).background(LocalAppColors.current.mainSecondary, LocalAppShapes.current.iconsShape))
            Image(painter = painterResource(R.drawable.lp_core_uikit_gift), contentDescription = null, modifier = Modifier.size(200.dp))
        }
        Texts.H3Bold(stringResource(R.string.lp_core_goals_android_all_tasks_completed), textAlign = TextAlign.Center)
        content()
    }
}

@Composable
fun LoadingState() {
    // Unlike the other states, the skeleton adds its own 18.dp top and 34.dp bottom padding around
    // the placeholders.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
            .padding(top = 18.dp, bottom = 34.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.size(200.dp).loading(cornerRadius = 100.dp))
        Spacer(Modifier.height(18.dp))
        Box(Modifier.width(200.dp).height(18.dp).loading(cornerRadius = 32.dp))
        Spacer(Modifier.height(7.dp))
        Box(Modifier.width(212.dp).height(18.dp).loading(cornerRadius = 32.dp))
    }
}

// Vertical header gradient; spans the reference height when given, otherwise the full drawn height.
private fun Modifier.headerGradient(referenceHeight: Dp? = null): Modifier {
    // The colour list is built outside drawWithCache. The brush inside is rebuilt only when the
    // cache is invalidated, such as when the drawn size changes.
    val colors = listOf(GoalsColors.HeaderGradientStart, GoalsColors.HeaderGradientEnd)
    return drawWithCache {
        // With a reference height, the ramp ends at that fixed height, and verticalGradient's
        // default clamp fills anything lower with the end colour. For example, a 190.dp card
        // against the 381.dp reference shows about the first half of the ramp. Without a
        // reference, the ramp stretches over the whole height, so a 300.dp header gets the full
        // ramp across its 300.dp.
        val endY = referenceHeight?.toPx() ?: size.height
        val brush = Brush.verticalGradient(
            colors = colors,
            startY = 0f,
            endY = endY,
        )
        // onDrawBehind paints the gradient rectangle under the composable's content, across its
        // full drawn size.
        onDrawBehind { drawRect(brush = brush) }
    }
}

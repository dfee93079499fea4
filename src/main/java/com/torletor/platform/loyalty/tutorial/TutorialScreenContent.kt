/*
 * Renders the loyalty tutorial screen as one lazy list: ten fixed info blocks, one bonus-table row
 * per entry in the view state's sums, a hint caption, optional repeat and FAQ controls, and a
 * footer button. The model-bound TutorialScreenContent maps the model's state flow into a
 * TutorialViewState, then hands it with an effect callback to the stateless overload. That
 * overload builds the list content through TutorialLazyListContent and shares one animated loading
 * color with every table row. User actions leave the screen only as TutorialEffect values passed
 * to onEffect.
 */
package com.torletor.platform.loyalty.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.loyalty.analytics.additional.TutorialSource
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import com.lansatec.core.coroutine.extensions.map
import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts

/**
 * The 50.dp radius is larger than half of the 21.dp placeholder height, and Compose clamps corner
 * size, so the placeholder draws as a fully rounded pill.
 */
private val LOADING_BACKGROUND_SHAPE: RoundedCornerShape = RoundedCornerShape(50.dp)

/**
 * Draws one table row: a badge with the level number, the monthly sum or a placeholder pill, and
 * the category icons. Its weights (0.16, 0.26, 0.58) add up to 1 and match BonusRulesTableTitle,
 * so the rows line up under the headings. For example, index 2 with five sums shows "3", the third
 * sum, up to three icons from state.icons and two lock slots.
 */
@Composable
fun BonusRulesTableRow(
    modifier: Modifier,
    state: TutorialViewState,
    index: Int,
    loadingColor: State<Color>
) {
    Row(
        modifier = modifier.padding(bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(0.16f)
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(
                        R.drawable.lp_loyalty_tutorial_rule_point_bg
                    ), contentDescription = null
                )
                // The badge shows index + 1, so the first row reads 1, not 0.
                Texts.FootnoteBold(
                    text = (index + 1).toString(), modifier = Modifier.align(Alignment.Center)
                )
            }
        }

        Box(
            modifier = Modifier
                .height(32.dp)
                .weight(0.26f)
                .align(Alignment.CenterVertically)
        ) {
            // The bounds check turns an index past the end of sums into null, so the row draws the
            // placeholder instead of throwing.
            val sum = if (index < state.sums.size) state.sums[index] else null
            if (sum != null) {
                Texts.BodySemiBold(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = sum,
                    textAlign = TextAlign.Start
                )
            } else {
                // While loading, the pill takes the shared animated color. Otherwise it stays a
                // static backgroundSecondary block.
                val color = if (state.isLoading) {
                    loadingColor.value
                } else {
                    LocalAppColors.current.backgroundSecondary
                }
                Box(
                    modifier = Modifier
                        .size(width = 64.dp, height = 21.dp)
                        .background(color = color, shape = LOADING_BACKGROUND_SHAPE)
                        .align(Alignment.CenterStart)
                )
            }

        }
        CategoriesRow(
            modifier = Modifier
                .weight(0.58f),
            list = state.icons.take(index + 1),
            count = state.sums.size
        )
    }
}

/**
 * Column headings for the bonus table. They use the same three weights as BonusRulesTableRow, so
 * changing one without the other breaks the column alignment.
 */
@Composable
fun BonusRulesTableTitle(
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Texts.Caption1Medium(
            modifier = Modifier
                .weight(0.16f),
            text = stringResource(id = R.string.lp_loyalty_level),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Start
        )
        Texts.Caption1Medium(
            modifier = Modifier
                .weight(0.26f),
            text = stringResource(id = R.string.lp_loyalty_purchases_per_month),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Start
        )
        Texts.Caption1Medium(
            modifier = Modifier
                .weight(0.58f),
            text = stringResource(id = R.string.lp_loyalty_cashback_categories),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Draws exactly count icon slots, spread with SpaceBetween. Icons in list beyond count are never
 * drawn, and a count of zero leaves the row empty. For example, a list of 2 with count 4 gives two
 * icons followed by two locks.
 */
@Composable
internal fun CategoriesRow(
    modifier: Modifier,
    list: List<Int>,
    count: Int
) {
    Row(
        modifier = modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Slots beyond the unlocked icons show a lock
        for (index in 0 until count) {
            val imageResId = list.getOrElse(index) { R.drawable.lp_loyalty_tutorial_ic_lock }
            Image(
                imageVector = ImageVector.vectorResource(imageResId),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
        }
    }
}

@Composable
fun CategoriesRulesText() {
    // The same large spacing is used for the top and side padding.
    val largeSpacing = LocalAppDimens.current.largeSpacing
    val modifier = Modifier
        .padding(top = largeSpacing)
        .padding(horizontal = largeSpacing)
    // Joins five string parts, with parts 2 and 4 in accentOrange. Spaces are added only after
    // parts 1 and 3, so parts 2–3 and 4–5 are joined with no space unless the strings carry their
    // own.
    val text = buildAnnotatedString {
        append(stringResource(id = R.string.lp_loyalty_tutorial_categories_rules_anno_1))
        append(" ")
        withStyle(SpanStyle(color = LocalAppColors.current.accentOrange)) {
            append(stringResource(id = R.string.lp_loyalty_tutorial_categories_rules_anno_2))
        }
        append(stringResource(id = R.string.lp_loyalty_tutorial_categories_rules_anno_3))
        append(" ")
        withStyle(SpanStyle(color = LocalAppColors.current.accentOrange)) {
            append(stringResource(id = R.string.lp_loyalty_tutorial_categories_rules_anno_4))
        }
        append(stringResource(id = R.string.lp_loyalty_tutorial_categories_rules_anno_5))
    }
    Texts.BodyMedium(
        modifier = modifier,
        text = text, textAlign = TextAlign.Center
    )
}

/**
 * A centred footnote on a rounded secondary-background card. textRes must be a string resource id,
 * because it goes straight to stringResource.
 */
@Composable
fun TutorialHintCard(
    modifier: Modifier,
    textRes: Int
) {
    Texts.FootnoteMedium(
        modifier = modifier
            .background(
                color = LocalAppColors.current.backgroundSecondary, shape = RoundedCornerShape(8.dp)
            )
            .padding(
                vertical = 12.dp,
                horizontal = LocalAppDimens.current.largeSpacing
            ),
        text = stringResource(id = textRes),
        textAlign = TextAlign.Center
    )
}

@Composable
fun TutorialScreenContent(
    model: TutorialViewModel
) {
    val scope = rememberCoroutineScope()
    // remember without keys keeps one mapped flow across recompositions, so collectAsState keeps
    // the same subscription. The mapping runs in the composition's coroutine scope.
    val stateFlow = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }
    val state by stateFlow.collectAsState()

    // Keyed on model, so the callback object stays the same across recompositions. That keeps the
    // onEffect-keyed remembers in the stateless overload from rebuilding.
    val onEffect = remember(model) { TutorialScreenContentLambda11(model, 0) }

    TutorialScreenContent(state = state, onEffect = onEffect)
}

@Composable
fun TutorialScreenContent(
    state: TutorialViewState,
    onEffect: (TutorialEffect) -> Unit,
) {

    // darkTheme = false forces the light theme whatever the system setting.
    UIKitTheme(darkTheme = false) {
        DefaultApplicationBackground {
            // System back goes through a callback built from onEffect. It is remembered per
            // onEffect, so the handler is not replaced on every recomposition.
            val onBack = remember(onEffect) { TutorialScreenContentLambda16(0, onEffect) }
            LifecycleFixedBackHandler(onBack = onBack)
            // One animated color State is created here and shared by all rows. It is built with
            // backgroundSecondary, the same color the placeholder pill uses when not loading.
            val infinityAnimation = fadingInfiniteLoadingAnimationState(
                AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
            )
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val title = stringResource(id = R.string.lp_loyalty_tutorial_title)
                    val onClose = remember(onEffect) { TutorialScreenContentLambda17(0, onEffect) }
                    LentaAppBar(
                        title = title,
                        navigationAction = NavigationAction.Close(onClose)
                    )
                    val vertical = LocalAppDimens.current.largeSpacing
                    // The key is the State object, not its value, so animation frames do not
                    // rebuild the list content. Only rows that read loadingColor.value recompose.
                    // A new view state or onEffect does produce a new content lambda.
                    val content = remember(state, infinityAnimation, onEffect) {
                        TutorialLazyListContent(state, infinityAnimation, onEffect)
                    }
                    LazyColumn(
                        modifier = Modifier.padding(bottom = vertical),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = content,
                    )
                }
            }
        }
    }
}

/**
 * Used as the gap before the optional FAQ cell.
 */
internal val ONE_AND_HALF_SPACING: Dp = 24.dp

/**
 * The position of each block is its index. TutorialLazyListContent asks for indices 0 to 9, so
 * this list must keep ten entries in that order. A new block needs both a list entry and a
 * matching item call.
 */
private val tutorialInfoBlocks: List<@Composable LazyItemScope.() -> Unit> = listOf(
    tutorialTitleItem,
    howToGetRulesTextItem,
    howToGetHintCardItem,
    bonusesForCategoryTitleItem,
    categoriesRulesTextItem,
    categoriesImageItem,
    categoriesExampleCardItem,
    categoriesHintCardItem,
    bonusRulesTableTitleItem,
    bonusRulesSpacerItem,
)

/**
 * Looks up and runs the block at index. An index outside 0 to 9 throws IndexOutOfBoundsException.
 */
@Composable
internal fun LazyItemScope.TutorialInfoBlock(index: Int) {
    tutorialInfoBlocks[index]()
}

@Composable
internal fun space(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/**
 * Footer with the loyalty image and a full-width primary button. onClick is the back action from
 * TutorialLazyListContent, so pressing the button sends a Back effect with source BUTTON.
 */
@Composable
internal fun LazyItemScope.TutorialFooterItem(onClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        loyaltyLoveImageItem()
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(top = LocalAppDimens.current.largeSpacing)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            text = stringResource(R.string.lp_core_uikit_it_is_clear),
            fillWidth = true,
            onClick = onClick,
        )
    }
}

/**
 * Returns the list builder instead of emitting items itself, so the caller can remember it. Item
 * order: ten static blocks, one table row per sum, the hint caption, the repeat button if enabled,
 * a spacer, the FAQ cell if enabled, then the footer.
 */
internal fun TutorialLazyListContent(
    state: TutorialViewState,
    transitionState: State<Color>,
    onEffect: (TutorialEffect) -> Unit,
): LazyListScope.() -> Unit {
    return {
        // Static tutorial blocks
        item { TutorialInfoBlock(index = 0) }
        item { TutorialInfoBlock(index = 1) }
        item { TutorialInfoBlock(index = 2) }
        item { TutorialInfoBlock(index = 3) }
        item { TutorialInfoBlock(index = 4) }
        item { TutorialInfoBlock(index = 5) }
        item { TutorialInfoBlock(index = 6) }
        item { TutorialInfoBlock(index = 7) }
        item { TutorialInfoBlock(index = 8) }
        item { TutorialInfoBlock(index = 9) }
        // One row per sum. The row count and the lock-slot count in each CategoriesRow both come
        // from sums.size.
        items(
            count = state.sums.size,
            key = TutorialScreenContentLambda0(0),
            itemContent = TutorialScreenContentLambda1(state, transitionState),
        )
        item {
            val paddingDimensions = LocalAppDimens.current.paddingDimensions
            // The caption text comes from state.hintTextId, so the view state decides which hint
            // shows under the table.
            Texts.Caption1Medium(
                stringResource(state.hintTextId),
                Modifier
                    .padding(top = 6.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                LocalAppColors.current.textSecondary,
            )
        }
        // These wrappers turn effects into plain () -> Unit callbacks for the buttons. They are
        // created each time the builder runs.
        val loadLoyaltyLimitAction: () -> Unit = { onEffect(TutorialEffect.LoyaltyLimit.Load) }
        val faqAction: () -> Unit = { onEffect(TutorialEffect.Navigation.OpenQnA) }
        val backAction: () -> Unit = { onEffect(TutorialEffect.Navigation.Back(TutorialSource.BUTTON)) }
        // Shown only when showRepeat is set. Its loading flag follows state.isLoading, the same
        // flag that switches the table placeholders to the animated color.
        if (state.showRepeat) item {
            Box(
                modifier = Modifier
                    .padding(
                        top = LocalAppDimens.current.smallSpacing,
                        bottom = LocalAppDimens.current.mediumSpacing
                    )
                    .padding(horizontal = LocalAppDimens.current.mediumSpacing)
            ) {
                Buttons.SecondaryButton(
                    text = stringResource(R.string.lp_loyalty_repeat),
                    isLoading = state.isLoading,
                    onClick = loadLoyaltyLimitAction,
                )
            }
        }
        item { space(height = ONE_AND_HALF_SPACING) }
        // Shown only when isShowFaq is set. The test tag lets UI tests find the cell, and the FAQ
        // effect fires from the help icon's onClick.
        if (state.isShowFaq) item {
            CellButtons.CellButton(
                Modifier
                    .testTag("TutorialFaqButton")
                    .padding(top = 24.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                CellButtonBodyParameters(
                    BodyEnd.Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_help_fill_24),
                        onClick = faqAction,
                    ),
                    BodyCenter.Title(stringResource(R.string.lp_loyalty_tutorial_QnA)),
                    BodyStart.Empty,
                    true,
                    true
                )
            )
        }
        // The footer is always the last item, so the close button sits at the end of the list.
        item { TutorialFooterItem(backAction) }
    }
}

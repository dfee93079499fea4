package com.torletor.platform.loyalty.tutorial

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.analytics.additional.TutorialSource
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Texts

internal fun TutorialLazyListContent(
    state: TutorialViewState,
    transitionState: State<Float>,
    onEffect: (TutorialEffect) -> Unit,
): LazyListScope.() -> Unit {
    // Items render in declaration order: ten info blocks, the sums, the hint, the optional repeat
    // button, a spacer, the optional FAQ cell and the footer.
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
        // Keys are positions 0 until sums.size, so per-item state follows the slot rather than the
        // sum value. An empty list adds no rows.
        items(
            count = state.sums.size,
            key = { it }
        ) { index ->
            TutorialSumItem(
                sum = state.sums[index],
                transitionState = transitionState
            )
        }
        item {
            val paddingDimensions = LocalAppDimens.current.paddingDimensions
            // hintTextId must be a valid string resource id, or stringResource fails while
            // composing.
            Texts.Caption1Medium(
                stringResource(state.hintTextId),
                Modifier
                    .padding(top = 6.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                LocalAppColors.current.textSecondary,
            )
        }
        // These lambdas are built once per builder run and shared by the items below. onEffect is
        // called only when they are invoked.
        val loadLoyaltyLimitAction: () -> Unit = { onEffect(TutorialEffect.LoyaltyLimit.Load) }
        val faqAction: () -> Unit = { onEffect(TutorialEffect.Navigation.OpenQnA) }
        // Back from the footer is reported with TutorialSource.BUTTON.
        val backAction: () -> Unit = { onEffect(TutorialEffect.Navigation.Back(TutorialSource.BUTTON)) }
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
        // This spacer is always added, even when the repeat and FAQ items are hidden.
        item { space(height = ONE_AND_HALF_SPACING) }
        if (state.isShowFaq) item {
            // UI tests can find this cell by the "TutorialFaqButton" tag, so renaming it affects
            // them.
            CellButtons.CellButton(
                Modifier
                    .testTag("TutorialFaqButton")
                    .padding(top = 24.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                CellButtonBodyParameters(
                    BodyEnd.Icon(
                        null,
                        painterResource(R.drawable.lp_core_uikit_ic_help_fill_24),
                        faqAction,
                        {}
                    ),
                    BodyCenter.Title(stringResource(R.string.lp_loyalty_tutorial_QnA)),
                    BodyStart.Empty,
                    true,
                    true
                )
            )
        }
        item { TutorialFooterItem(backAction) }
    }
}

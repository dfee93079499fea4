/*
 * Draws the bonus balance block of the card screen, picking one of three looks: a loading
 * skeleton, an error panel with a refresh button, or the balance cards. BonusBalanceDelegate makes
 * the choice from the view state and the refresh flags, then hands the same state and
 * dispatchEffect callback to the chosen state composable. SuccessState shows either one full-width
 * bonuses card or a bonuses card and a stamps card side by side, as set by showsStamps. The cards
 * never change state themselves; every tap sends CardHomeStore effects through dispatchEffect,
 * which the caller handles.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuses

import com.torletor.platform.profile.authorized.ui.loyalty.balances.BalanceBlockType
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.LoyaltyProfileViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.Theme
import com.torletor.uikit.components.ErrorWithRefreshButton
import com.torletor.uikit.components.IconWithCornerBadge
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.loading

@Composable
fun BonusBalanceDelegate(
    state: LoyaltyProfileViewState,
    isRefreshing: Boolean,
    isLoyaltyRequested: Boolean,
    dispatchEffect: (CardHomeStore.Effect) -> Unit
) {
    // The large outer spacing is applied once here, so the loading, error and success layouts all
    // share the same inset.
    Box(
        modifier = Modifier.padding(LocalAppDimens.current.largeSpacing)
    ) {
        // The skeleton shows only while loading with no other flag set; needIndication,
        // isRefreshing or isSwipedHand keeps the current content on screen. For example,
        // isLoading=true with everything else false gives the skeleton, but isLoading=true with
        // isSwipedHand=true keeps the cards or the error.
        if (!state.isLoading || state.needIndication || isRefreshing || state.isSwipedHand) {
            // isEmpty is checked only once loading is past or overridden, so an empty state seen
            // during a swipe refresh shows the error panel, not the skeleton.
            if (state.isEmpty) {
                ErrorState(
                    state = state,
                    dispatchEffect = dispatchEffect,
                    isRefreshing = isRefreshing,
                    isLoyaltyRequested = isLoyaltyRequested
                )
            } else {
                SuccessState(state, dispatchEffect)
            }
        } else {
            // showsStamps is passed on so the skeleton has the same one-card or two-card shape as
            // the content it stands for.
            LoadingState(state.showsStamps)
        }
    }
}

@Composable
fun SuccessState(
    state: LoyaltyProfileViewState,
    dispatchEffect: (CardHomeStore.Effect) -> Unit
) {
    val expiringIcon = R.drawable.lp_core_uikit_ic_bonuses_expiring
    // If the balance block is not the Legacy variant, SuccessState returns and draws nothing,
    // leaving the Box empty.
    val balance =
        state.balanceBlock as? LoyaltyProfileViewState.BalanceBlockViewState.Legacy ?: return
    val bonusesSubtitle = balance.bonusesSubtitle
    val bonusesPlural = balance.bonusesPlural
    val expiringStampsIndicatorIsVisible = balance.expiringStampsIndicatorIsVisible
    val expiringBonusesIndicatorIsVisible = balance.expiringBonusesIndicatorIsVisible

    // Without stamps, a single card fills the width and handles its own click.
    if (!state.showsStamps) {
        SingleBalanceCard(
            modifier = Modifier.testTag("Bonuses"),
            iconRes = PlatformPaletteContainer.get().drawables.loyaltyBalanceIcon,
            balance = balance.bonusesBalance,
            plural = bonusesPlural,
            subtitle = bonusesSubtitle,
            badge = expiringIcon.takeIf { expiringBonusesIndicatorIsVisible },
            dispatchEffect = dispatchEffect
        )
    } else {
        // The stamps card takes the measured height of the bonuses card
        var height by remember { mutableStateOf(0.dp) }
        // Density is read outside the size callback so that pixel heights can be turned into dp
        // inside it.
        val density = LocalDensity.current
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The bonuses card wraps its content height; the size it reports sets the height used
            // by the stamps card on the next recomposition.
            BalanceCard(
                type = BalanceBlockType.BONUSES,
                modifier = Modifier
                    .testTag("Bonuses")
                    .weight(1f)
                    .wrapContentHeight()
                    .onSizeChanged { height = with(density) { it.height.toDp() } }
                    .background(Theme.colors.backgroundPrimary, shape = RectangleShape)
                    .shadow(
                        Theme.dimens.elevationDefault,
                        Theme.shapes.cardShape
                    )
                    .clickable {
                        // Analytics is sent before navigation, the same order as
                        // SingleBalanceCard, so both layouts report a bonuses tap the same way.
                        dispatchEffect(CardHomeStore.Effect.Analytics.PointsBalancePressed)
                        // The text colour is red only when the expiring-bonuses indicator is on;
                        // the same flag also shows the badge icon.
                        dispatchEffect(CardHomeStore.Effect.Navigation.OpenBonusHistory(false))
                    },
                iconRes = PlatformPaletteContainer.get().drawables.loyaltyBalanceIcon,
                balance = balance.bonusesBalance,
                plural = bonusesPlural,
                subtitle = bonusesSubtitle,
                badge = expiringIcon.takeIf { expiringBonusesIndicatorIsVisible },
                color = if (expiringBonusesIndicatorIsVisible) {
                    Theme.colors.accentRed
                } else {
                    Theme.colors.textSecondary
                }
            )
            Spacer(modifier = Modifier.width(Theme.dimens.largeSpacing))
            // This card is given the measured height and does not wrap its own content, so both
            // cards line up even when only one has a subtitle.
            BalanceCard(
                type = BalanceBlockType.STAMPS,
                modifier = Modifier
                    .testTag("Stamps")
                    .height(height)
                    .weight(1f)
                    .background(Theme.colors.backgroundPrimary, shape = RectangleShape)
                    .shadow(
                        Theme.dimens.elevationDefault,
                        Theme.shapes.cardShape
                    )
                    .clickable {
                        // Stamps open the chips product list with fromDeeplink = false; no
                        // analytics effect is sent for this tap.
                        dispatchEffect(
                            CardHomeStore.Effect.Navigation.ToProductsForChipsV2(
                                fromDeeplink = false
                            )
                        )
                    },
                iconRes = R.drawable.lp_core_uikit_ic_loyalty_stamps_32,
                balance = balance.stampsBalance,
                plural = balance.stampsPlural,
                subtitle = balance.stampsSubtitle,
                badge = expiringIcon.takeIf { expiringStampsIndicatorIsVisible },
                color = if (expiringStampsIndicatorIsVisible) {
                    // The stamps colour and badge follow the stamps indicator and do not depend on
                    // the bonuses indicator.
                    Theme.colors.accentRed
                } else {
                    Theme.colors.textSecondary
                }
            )
        }
    }
}

/**
 * The skeleton uses fixed sizes, not measured ones, because no content exists yet to measure.
 */
@Composable
fun LoadingState(showsStamps: Boolean) {
    SharedLoadingAnimation {
        if (!showsStamps) {
            // A single 94dp-high block with 12dp corners stands in for SingleBalanceCard.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(94.dp)
                    .loading(cornerRadius = 12.dp)
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With aspect ratio 1.56 each block's height comes from its width; a 156dp-wide
                // block is 100dp high.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1.56f)
                        .loading(cornerRadius = 12.dp)
                )
                // The gap uses the same large spacing as SuccessState, so the two placeholders sit
                // where the two cards will appear.
                Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1.56f)
                        .loading(cornerRadius = 12.dp)
                )
            }
        }
    }
}

@Composable
fun ErrorState(
    state: LoyaltyProfileViewState,
    dispatchEffect: (CardHomeStore.Effect) -> Unit,
    isRefreshing: Boolean,
    isLoyaltyRequested: Boolean
) {
    // The message text comes from state.errorTextRes, so the view state decides which error string
    // appears.
    ErrorWithRefreshButton(
        modifier = Modifier.background(
            color = LocalAppColors.current.backgroundSecondary,
            shape = LocalAppShapes.current.labelShapes.medium
        ),
        title = stringResource(state.errorTextRes),
        buttonText = stringResource(R.string.refresh),
        onClick = remember(dispatchEffect, isLoyaltyRequested) {
            {
                // A retry always asks for indication and marks the request as not swiped;
                // isCommonLoading copies isLoyaltyRequested.
                dispatchEffect(
                    CardHomeStore.Effect.ProfileLoyalty.GetLoyalty(
                        needIndication = true,
                        isCommonLoading = isLoyaltyRequested,
                        isSwipedHand = false
                    )
                )
            }
        },
        enabled = !((state.isLoading || isRefreshing) && !state.isSwipedHand)
    )
}

@Composable
fun SingleBalanceCard(
    modifier: Modifier,
    iconRes: Int,
    balance: Int,
    plural: String,
    subtitle: String,
    badge: Int?,
    dispatchEffect: (CardHomeStore.Effect) -> Unit
) {
    // Unlike BalanceCard, this card applies fill width, wrap height, shadow and the click itself,
    // so callers pass only a test tag.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(LocalAppColors.current.backgroundPrimary, shape = RectangleShape)
            .shadow(
                LocalAppDimens.current.elevationDefault,
                RoundedCornerShape(12.dp)
            )
            .clickable {
                // The tap sends the analytics effect and then opens the bonus history with false,
                // the same as the bonuses card in the two-card layout.
                dispatchEffect(CardHomeStore.Effect.Analytics.PointsBalancePressed)
                dispatchEffect(CardHomeStore.Effect.Navigation.OpenBonusHistory(false))
            },
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null badge is passed straight to IconWithCornerBadge; SuccessState sends null
                // when the expiring indicator is off.
                IconWithCornerBadge(
                    iconRes = iconRes,
                    badgeRes = badge
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 12.dp)
                ) {
                    Texts.H3Bold(
                        text = balance.toString(),
                        modifier = Modifier.testTag("BonusesBalance")
                    )
                    Texts.Caption1Medium(plural)
                }
            }
            // An empty subtitle is skipped entirely, together with its top spacing, so the card
            // becomes shorter.
            if (subtitle.isNotEmpty()) {
                // The subtitle colour here is always textSecondary, while BalanceCard takes its
                // colour from the caller.
                Texts.CaptionMedium(
                    text = subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalAppDimens.current.smallSpacing)
                        .testTag("BonusesSubtitle"),
                    color = LocalAppColors.current.textSecondary
                )
            }
        }
    }
}

@Composable
fun BalanceCard(
    type: BalanceBlockType,
    modifier: Modifier,
    iconRes: Int,
    balance: Int,
    plural: String,
    subtitle: String,
    badge: Int?,
    color: Color
) {
    // All sizing, background, shadow and click come from the caller's modifier; this composable
    // adds only the shape, the elevation and the content.
    Card(
        modifier = modifier,
        shape = LocalAppShapes.current.cardShape,
        elevation = 2.dp
    ) {
        // fillMaxSize lets the content take the height forced on the stamps card, so the column
        // fills the matched height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconWithCornerBadge(
                    iconRes = iconRes,
                    badgeRes = badge
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 12.dp)
                ) {
                    Texts.H3Bold(
                        text = balance.toString(),
                        modifier = Modifier.testTag(
                            when (type) {
                                BalanceBlockType.BONUSES -> "BonusesBalance"
                                BalanceBlockType.STAMPS -> "StampsBalance"
                            }
                        )
                    )
                    Texts.Caption1Medium(plural)
                }
            }
            // As in SingleBalanceCard, an empty subtitle is left out; on the bonuses card this
            // changes the measured height that the stamps card copies.
            if (subtitle.isNotEmpty()) {
                Texts.CaptionMedium(
                    text = subtitle,
                    modifier = Modifier
                        .testTag(
                            when (type) {
                                BalanceBlockType.BONUSES -> "BonusesSubtitle"
                                BalanceBlockType.STAMPS -> "StampsSubtitle"
                            }
                        )
                        .fillMaxWidth()
                        .padding(top = LocalAppDimens.current.smallSpacing),
                    color = color
                )
            }
        }
    }
}

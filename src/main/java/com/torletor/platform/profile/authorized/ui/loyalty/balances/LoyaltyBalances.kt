/*
 * Renders the loyalty balance block as one of three states: loading placeholders, an error row
 * with a refresh button, or one or two balance cards. LoyaltyBalances picks the state, and
 * SuccessState builds a bonuses card plus, when hasStamps is true, a stamps card beside it. The
 * stamps card's height is copied from the measured bonuses card through a remembered dp state, so
 * the two cards line up. Clicks and layout positions leave only through the onIntent,
 * onBonusPosition and onStampsPosition callbacks, and BalanceCard draws the shared body of both
 * cards.
 */
package com.torletor.platform.profile.authorized.ui.loyalty.balances

import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.LoyaltyViewState
import com.torletor.platform.profile.authorized.viewstate.MonthlyCategoryViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.IconWithCornerBadge
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

import kotlinx.collections.immutable.ImmutableList

/**
 * Checks in a fixed order. While isLoading is true the placeholders show even if state is already
 * present. Only after loading ends does a null state turn into the error row. A non-null state
 * with a null list still goes to SuccessState, because list is read only inside the bonuses click
 * handler.
 */
@Composable
fun LoyaltyBalances(
    hasStamps: Boolean,
    isBonusHistoryEnabled: Boolean,
    state: LoyaltyViewState?,
    list: ImmutableList<MonthlyCategoryViewState>?,
    isLoading: Boolean,
    isRetryEnabled: Boolean,
    onIntent: (AuthorizedIntent) -> Unit,
    onBonusPosition: (LayoutCoordinates) -> Unit,
    onStampsPosition: (LayoutCoordinates) -> Unit
) {
    if (isLoading) {
        LoadingState(hasStamps)
    } else {
        if (state == null) {
            // hasStamps is passed as ErrorState's isBonus argument, which chooses between the two
            // failure messages.
            ErrorState(
                isRetryEnabled,
                hasStamps,
                onIntent
            )
        } else {
            SuccessState(
                hasStamps,
                isBonusHistoryEnabled,
                state,
                list,
                onIntent,
                onBonusPosition,
                onStampsPosition
            )
        }
    }
}

/**
 * Lays out both cards in one padded Row. Without stamps the bonuses card fills the row width. With
 * stamps each card gets weight 1f, so each takes half of the width left after the spacer.
 */
@Composable
fun SuccessState(
    hasStamps: Boolean,
    isBonusHistoryEnabled: Boolean,
    state: LoyaltyViewState,
    list: ImmutableList<MonthlyCategoryViewState>?,
    onIntent: (AuthorizedIntent) -> Unit,
    onBonusPosition: (LayoutCoordinates) -> Unit,
    onStampsPosition: (LayoutCoordinates) -> Unit
) {
    val bonusViewState = state.bonuses
    val stampsViewState = state.stamps
    val density = LocalDensity.current
    // Starts at 0.dp, so the stamps card has no height until the bonuses card first reports its
    // size. Remember keeps the measured value across recompositions.
    var stampsActualHeight by remember { mutableStateOf(0.dp) }
    val paddingModifier =
        Modifier.padding(
            horizontal = Theme.dimens.largeSpacing,
            vertical = Theme.dimens.mediumSpacing
        )

    Row(
        modifier = paddingModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val balanceBlockModifier = if (hasStamps) {
            Modifier
                .testTag("Bonuses")
                .weight(1f)
        } else {
            Modifier
                .testTag("Bonuses")
                .fillMaxWidth()
        }
        // Used only for the bonuses subtitle text, which turns red while the expiring-bonuses
        // indicator is visible.
        val color =
            if (bonusViewState.expiringBonusesIndicatorIsVisible) {
                Theme.colors.accentRed
            } else {
                Theme.colors.textSecondary
            }

        BalanceCard(
            type = BalanceBlockType.BONUSES,
            modifier = balanceBlockModifier
                .onGloballyPositioned {
                    // onGloballyPositioned runs each time the card's position is reported, so the
                    // callback can fire many times. The flag only gates whether each report is
                    // forwarded.
                    if (state.collectBonusPosition) {
                        onBonusPosition(it)
                    }
                }
                .wrapContentHeight()
                // The stamps card takes the measured height of the bonuses card.
                .onSizeChanged {
                    // Converts measured pixels to dp with the current density, for example 300 px
                    // at density 2.0 gives 150.dp. Writing this state recomposes the stamps card
                    // with the new height.
                    stampsActualHeight = with(density) { it.height.toDp() }
                }
                .background(
                    color = colorResource(R.color.white),
                    shape = RectangleShape
                )
                .shadow(
                    elevation = Theme.dimens.elevationDefault,
                    shape = Theme.shapes.cardShape
                )
                .clickable {
                    // History takes precedence. Otherwise Achievements is sent only to
                    // bonus-game-eligible users who are not pro users, and any other user's click
                    // does nothing. Its two flags tell whether the first and second month entries
                    // have empty category lists. A missing entry or null categories gives false,
                    // so a one-entry list with empty categories yields (true, false).
                    if (isBonusHistoryEnabled) {
                        onIntent(AuthorizedIntent.BonusHistory)
                    } else if (state.isBonusGameEligible && !state.isProUser) {
                        onIntent(
                            AuthorizedIntent.Achievements(
                                list?.getOrNull(0)?.categories?.isEmpty() ?: false,
                                list?.getOrNull(1)?.categories?.isEmpty() ?: false
                            )
                        )
                    }
                },
            iconRes = PlatformPaletteContainer.get().drawables.loyaltyBalanceIcon,
            balance = bonusViewState.balance,
            plural = bonusViewState.plural,
            subTitle = bonusViewState.subTitle,
            badge = if (bonusViewState.expiringBonusesIndicatorIsVisible) {
                // A null badge passes no badge resource to IconWithCornerBadge.
                R.drawable.ic_bonuses_expiring
            } else {
                null
            },
            color = color
        )

        if (hasStamps) {
            // A fixed 16.dp gap rather than a theme spacing. It sits between the two weighted
            // cards, so it reduces the width both cards share.
            Spacer(modifier = Modifier.width(16.dp))
            // The stamps card takes its height from stampsActualHeight instead of from its own
            // content, so its subtitle does not change how tall the row is.
            BalanceCard(
                type = BalanceBlockType.STAMPS,
                modifier = Modifier
                    .testTag("Stamps")
                    .height(stampsActualHeight)
                    .weight(1f)
                    .onGloballyPositioned {
                        // Same gating as the bonuses card, but controlled by its own
                        // collectStampsPosition flag.
                        if (state.collectStampsPosition) {
                            onStampsPosition(it)
                        }
                    }
                    .background(
                        color = colorResource(R.color.white),
                        shape = RectangleShape
                    )
                    .shadow(
                        elevation = Theme.dimens.elevationDefault,
                        shape = Theme.shapes.cardShape
                    )
                    .clickable {
                        // Unlike the bonuses card, this click always sends the Stamps intent with
                        // no condition.
                        onIntent(AuthorizedIntent.Stamps)
                    },
                iconRes = R.drawable.lp_core_uikit_ic_loyalty_stamps_32,
                balance = stampsViewState.balance,
                plural = stampsViewState.plural,
                subTitle = stampsViewState.subTitle,
                badge = if (stampsViewState.expiringStampsIndicatorIsVisible) {
                    R.drawable.ic_bonuses_expiring
                } else {
                    null
                },
                color = if (stampsViewState.expiringStampsIndicatorIsVisible) {
                    Theme.colors.accentRed
                } else {
                    Theme.colors.textSecondary
                }
            )
        }
    }
}

/**
 * Placeholders shaped like the cards. Two weighted boxes with aspect ratio 1.56 (width over
 * height) mean a 156 px wide box is 100 px tall. The single box uses a fixed 74.dp height. Neither
 * layout has bottom padding.
 */
@Composable
fun LoadingState(hasStamps: Boolean) {

    if (hasStamps) {
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight must be applied before aspectRatio so the box width comes from the row split
            // and the height is derived from that width.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1.56f)
                    .loading()
            )
            Spacer(
                modifier = Modifier
                    .width(LocalAppDimens.current.largeSpacing)
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1.56f)
                    .loading()
            )
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing
                )
                .height(74.dp)
                .loading()
        )
    }
}

/**
 * isEnabled only switches the refresh button on or off. The message text is chosen by isBonus.
 */
@Composable
fun ErrorState(
    isEnabled: Boolean,
    isBonus: Boolean,
    onIntent: (AuthorizedIntent) -> Unit
) {
    // Modifier order matters here. The 16.dp paddings before background leave an uncolored margin
    // outside the rounded shape, and the 12.dp padding after it insets the text and button inside
    // the colored area.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // Weight 1f gives the text all the width not taken by the fixed 108.dp button, so a long
        // message wraps instead of pushing the button out.
        Texts.Footnote1Medium(
            text = if (isBonus) {
                stringResource(R.string.lp_profile_bonus_balance_failed)
            } else {
                stringResource(R.string.lp_profile_points_balance_failed)
            },
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp)
        )

        Buttons.SecondaryButton(
            modifier = Modifier
                .width(108.dp)
                .height(40.dp),
            text = stringResource(R.string.lp_profile_refresh),
            enabled = isEnabled,
            onClick = {
                onIntent(AuthorizedIntent.RefreshLoyalty)
            }
        )
    }
}

/**
 * Shared body for both card kinds. type only selects the test tags, while sizing, background,
 * shadow, click handling and position callbacks all arrive in the caller's modifier. color applies
 * only to the subtitle.
 */
@Composable
fun BalanceCard(
    type: BalanceBlockType,
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    balance: Int,
    plural: String,
    subTitle: String,
    @DrawableRes badge: Int?,
    color: Color
) {
    Card(
        modifier = modifier,
        shape = LocalAppShapes.current.cardShape
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null badge shows the icon without a badge. The tag distinguishes bonus and
                // stamp icons for UI tests.
                IconWithCornerBadge(
                    iconRes = iconRes,
                    modifier =
                        Modifier.testTag(
                            when (type) {
                                BalanceBlockType.BONUSES -> "BonusesImage"
                                BalanceBlockType.STAMPS -> "StampsImage"
                            }
                        ),
                    badgeRes = badge
                )

                Column(
                    Modifier
                        .padding(start = 12.dp),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // The balance is printed with Int.toString, so 1250 shows as "1250" with no
                    // grouping separators or sign formatting beyond a minus for negatives.
                    Texts.H3Bold(
                        text = balance.toString(),
                        modifier =
                            Modifier.testTag(
                                when (type) {
                                    BalanceBlockType.BONUSES -> "BonusesBalance"
                                    BalanceBlockType.STAMPS -> "StampsBalance"
                                }
                            )
                    )

                    Texts.Caption1Medium(
                        text = plural,
                        modifier =
                            Modifier.testTag(
                                when (type) {
                                    BalanceBlockType.BONUSES -> "BonusesBalancePluralText"
                                    BalanceBlockType.STAMPS -> "StampsBalancePluralText"
                                }
                            )
                    )
                }
            }

            // An empty subtitle drops the whole text line. The card then ends after the icon row,
            // and on the bonuses side this also makes the measured height used by the stamps card
            // smaller.
            if (subTitle.isNotEmpty()) {
                Texts.CaptionMedium(
                    text = subTitle,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                            .testTag(
                                when (type) {
                                    BalanceBlockType.BONUSES -> "BonusesDescription"
                                    BalanceBlockType.STAMPS -> "StampsDescription"
                                }
                            ),
                    color = color
                )
            }
        }
    }
}

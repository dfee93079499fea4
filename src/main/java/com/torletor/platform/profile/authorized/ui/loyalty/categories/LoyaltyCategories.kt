/*
 * Composables for the loyalty categories block of the authorized profile screen. LoyaltyCategories
 * is the entry point and shows exactly one of these: a loading placeholder, a retry row, a
 * pro-user badge, a locked bonus-game card, or the monthly category picker. None of them holds
 * state. Every user action goes out as an AuthorizedIntent through onIntent, and the caller is
 * expected to recompose with new flags.
 */
package com.torletor.platform.profile.authorized.ui.loyalty.categories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.LoyaltyViewState
import com.torletor.platform.profile.authorized.viewstate.MonthlyCategoryViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList

/**
 * Retry row for failed loads. The button's spinner is tied to loyaltyFailed. A click sends
 * RefreshLoyalty when loyalty is null and RefreshCategories otherwise, so the caller picks what
 * gets reloaded by whether it passes the loyalty state.
 */
@Composable
fun ErrorState(
    loyaltyFailed: Boolean,
    loyalty: LoyaltyViewState?,
    onIntent: (AuthorizedIntent) -> Unit
) {
    // Modifier order matters here. The first two paddings act as outer margins, the rounded
    // background is drawn inside them, and the last 12dp padding insets the content within that
    // background.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundSecondary, shape = RoundedCornerShape(12.dp))
            .padding(
                horizontal = 12.dp,
                vertical = 12.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text whatever width is left beside the fixed 108dp button, so a
        // long message wraps instead of pushing the button off the row.
        Texts.Footnote1Medium(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            text = stringResource(id = R.string.lp_profile_achievements_failed_two_lines),
        )
        Buttons.SecondaryButton(
            modifier = Modifier
                .width(108.dp)
                .height(40.dp),
            text = stringResource(id = R.string.lp_profile_refresh),
            isLoading = loyaltyFailed,
            onClick = {
                if (loyalty == null) onIntent(AuthorizedIntent.RefreshLoyalty)
                else onIntent(AuthorizedIntent.RefreshCategories)
            }
        )
    }
}

/**
 * Non-clickable badge spanning the width, with large side spacing and 12dp above it.
 */
@Composable
fun ProUserBadge() = NonClickArea(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = LocalAppDimens.current.largeSpacing)
        .padding(top = 12.dp),
    text = stringResource(id = R.string.lp_profile_pro_user_badge)
)

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BonusGameIsNotAvailable(
    onIntent: (AuthorizedIntent) -> Unit
) {
    val title = stringResource(id = R.string.lp_profile_locked_bonus_game_not_eligible_title)
    // Keying on Unit sends ExcludedBonusShown once per entry into composition, not on every
    // recomposition. If the card leaves and comes back, it is reported again.
    LaunchedEffect(Unit) {
        onIntent(AuthorizedIntent.ExcludedBonusShown)
    }
    // The shadow comes after the paddings, so it follows the inner card bounds rather than the
    // margins. A tap anywhere on the card sends ExcludedBonusPressed.
    Card(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = LocalAppDimens.current.elevationDefault,
                shape = RoundedCornerShape(12.dp)
            ),
        onClick = { onIntent(AuthorizedIntent.ExcludedBonusPressed) },
        content = {
            Column(
                modifier = Modifier.padding(12.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_discount),
                        contentDescription = null
                    )
                    Texts.Headline(
                        modifier = Modifier.padding(start = LocalAppDimens.current.mediumSpacing),
                        text = title
                    )
                }
                Spacer(
                    modifier = Modifier.height(height = LocalAppDimens.current.mediumSpacing)
                )
                Texts.CaptionMedium(
                    text = stringResource(id = R.string.lp_profile_locked_bonus_game_not_eligible_subtitle_card_one)
                )
            }
        },
    )
}

/**
 * Fixed 74dp placeholder with the loading effect and no bottom padding. It occupies the space the
 * loaded content will take.
 */
@Composable
fun LoadingState() =
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .height(74.dp)
            .loading(),
    )

@Composable
fun LoyaltyCategories(
    isProUserBadgeVisible: Boolean,
    isBonusGameLocked: Boolean,
    byCard: Boolean,
    loyaltyLoading: Boolean,
    loyalty: LoyaltyViewState?,
    categories: ImmutableList<MonthlyCategoryViewState>?,
    currentMonth: Int,
    loyaltyFailed: Boolean,
    onIntent: (AuthorizedIntent) -> Unit,
    onCoordinated: (LayoutCoordinates) -> Unit
) {
    // Branch order decides what is shown. Loading wins even when a previous loyalty state exists.
    // A null loyalty leads to the retry row with null, whose button then asks for RefreshLoyalty.
    when {
        loyaltyLoading -> LoadingState()
        loyalty == null -> ErrorState(
            loyaltyFailed = loyaltyFailed,
            loyalty = null,
            onIntent = onIntent
        )

        else -> {
            val isNewMember = loyalty.isNewLoyaltyProgramMember
            // The first matching case wins. A pro user never sees categories, even with
            // isProUserBadgeVisible false, in which case nothing is rendered. Example: isProUser
            // true and badge hidden gives an empty block.
            when {
                loyalty.isProUser -> if (isProUserBadgeVisible) ProUserBadge()
                // Only new members who are not bonus-game eligible land here. The card appears
                // only when isBonusGameLocked is true; otherwise this branch renders nothing and
                // still keeps the category picker hidden. Existing members fall through to the
                // picker even with null categories.
                loyalty.isBonusGameEligible.not() && isNewMember -> {
                    if (isBonusGameLocked) BonusGameIsNotAvailable(onIntent = onIntent)
                }

                // New members without loaded categories get a retry option
                isNewMember && categories == null -> ErrorState(
                    loyaltyFailed = loyaltyFailed,
                    loyalty = loyalty,
                    onIntent = onIntent
                )

                else -> SelectCategoriesForMonth(
                    byCard = byCard,
                    state = loyalty,
                    monthNumber = currentMonth,
                    monthlyCategories = categories,
                    onIntent = onIntent,
                    onPositioned = onCoordinated
                )
            }
        }
    }
}

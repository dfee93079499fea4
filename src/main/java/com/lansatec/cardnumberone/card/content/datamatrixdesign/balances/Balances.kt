/*
 * Draws the balances row of the card home screen as two side-by-side cards, one for bonuses and
 * one for stamps. The cards take one of three forms: shimmer placeholders, error cards with a
 * refresh action, or filled cards. Balances reads CardHomeViewState, picks the form, and passes
 * the callbacks down: onRetry goes to both error cards, and the bonuses and stamps clicks go to
 * their own success cards. Each form uses the same horizontal padding, spacing, 60 dp height and
 * 16 dp rounded background, so switching between forms keeps the row the same size.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.balances

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.lansatec.cardnumberone.card.viewstate.LoyaltyProfileViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Chooses between loading, error and success content from the bonuses view state and the
 * common-reload flag. It holds no state of its own and recomposes from whatever state it is given.
 */
@Composable
fun Balances(
    state: CardHomeViewState,
    onRetry: () -> Unit,
    onBonusesClick: () -> Unit,
    onStampsClick: () -> Unit
) {
    val bonusesState = state.bonusesViewState
    val isLoading = bonusesState.isLoading
    val isCommonLoad = state.isCommonLoadForAllBlocksFromErrorState
    val isSwiped = bonusesState.isSwipedHand

    // Placeholders appear only for a plain load. If the load needs indication, is a common reload
    // of all blocks, or came from a swipe, the current content stays on screen. For example,
    // isLoading=true with isSwiped=true skips the placeholders and falls through to the isEmpty
    // check.
    val shouldShowLoading = isLoading && !bonusesState.needIndication && !isCommonLoad && !isSwiped
    
    if (shouldShowLoading) {
        LoadingState()
    } else if (bonusesState.isEmpty) {
        // The retry button shows progress while reloading, unless the reload came from a swipe
        val isRetryLoading = isLoading || isCommonLoad
        // Example: isLoading=false, isCommonLoad=true, isSwiped=false gives isLoading=true here,
        // so both cards show spinners. If isSwiped=true, the result is false whatever the other
        // two flags are.
        ErrorState(
            onRetry = onRetry,
            isLoading = isRetryLoading && !isSwiped
        )
    } else {
        // Only the Datamatrix balance block is drawn. For any other block type the composable
        // returns early and draws nothing for the success branch.
        val datamatrixState =
            (bonusesState.balanceBlock as? LoyaltyProfileViewState.BalanceBlockViewState.Datamatrix)
                ?: return

        SuccessState(
            bonusesCard = datamatrixState.bonuses,
            stampsCard = datamatrixState.stamps,
            onBonusesClick = onBonusesClick,
            onStampsClick = onStampsClick
        )
    }
}

/**
 * Places the two filled cards in a row with equal width. Each card forwards its click to its own
 * callback.
 */
@Composable
fun SuccessState(
    bonusesCard: LoyaltyProfileViewState.DatamatrixCard,
    stampsCard: LoyaltyProfileViewState.DatamatrixCard,
    onBonusesClick: () -> Unit,
    onStampsClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on both cards splits the width left after spacing into two equal halves. The
        // test tag lets UI tests find this card.
        SuccessBalanceCard(
            modifier = Modifier
                .weight(1f)
                .testTag("BonusesCard"),
            card = bonusesCard,
            onClick = onBonusesClick
        )
        SuccessBalanceCard(
            modifier = Modifier
                .weight(1f)
                .testTag("StampsCard"),
            card = stampsCard,
            onClick = onStampsClick
        )
    }
}

/**
 * A filled balance card shows an icon and title, with an optional subtitle underneath, anchored to
 * the top-left corner.
 */
@Composable
fun SuccessBalanceCard(
    modifier: Modifier,
    card: LoyaltyProfileViewState.DatamatrixCard,
    onClick: () -> Unit
) {
    // clickableWithoutIndication comes before background, so the whole 60 dp box takes the tap and
    // gives no ripple feedback.
    Box(
        modifier = modifier
            .height(60.dp)
            .clickableWithoutIndication(onClick)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = 12.dp)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(bottom = LocalAppDimens.current.smallSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(card.iconRes),
                    contentDescription = null
                )
                Texts.FootnoteSemiBold(
                    text = card.title,
                    modifier = Modifier.padding(start = LocalAppDimens.current.smallSpacing),
                    color = LocalAppColors.current.textPrimary
                )
            }
            // A null or empty subtitle is left out, which leaves only the icon and title row in
            // the card.
            if (!card.subtitle.isNullOrEmpty()) {
                Texts.CaptionMedium(
                    text = card.subtitle,
                    color = LocalAppColors.current.textSecondary
                )
            }
        }
    }
}

/**
 * Both error cards share one isLoading value and the same onRetry. A refresh tapped on either card
 * therefore reloads, and shows progress on, both of them.
 */
@Composable
fun ErrorState(isLoading: Boolean, onRetry: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.Top
    ) {
        ErrorBalanceCard(
            modifier = Modifier
                .weight(1f)
                .testTag("BonusesCardError"),
            title = stringResource(R.string.datamatrix_balances_error_points_title),
            iconRes = R.drawable.lp_core_uikit_ic_loyalty_bonus_16,
            isLoading = isLoading,
            onClick = onRetry
        )
        ErrorBalanceCard(
            modifier = Modifier
                .weight(1f)
                .testTag("StampsCardError"),
            title = stringResource(R.string.datamatrix_balances_error_stamps_title),
            iconRes = R.drawable.lp_core_uikit_ic_loyalty_stamps_16,
            isLoading = isLoading,
            onClick = onRetry
        )
    }
}

/**
 * Unlike the filled card, the box itself is not clickable. Only the refresh text below the title
 * responds to taps.
 */
@Composable
fun ErrorBalanceCard(
    modifier: Modifier,
    title: String,
    iconRes: Int,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(60.dp)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Content is centred vertically, where the filled card aligns it to the top. This keeps
        // the title and the refresh text balanced within the fixed 60 dp height.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(bottom = LocalAppDimens.current.smallSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spinner takes the icon's place in the row at 16 dp, so the title stays in
                // the same spot whether or not a reload is running.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = LocalAppColors.current.mainPrimary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null
                    )
                }
                Texts.FootnoteSemiBold(
                    text = title,
                    modifier = Modifier.padding(start = LocalAppDimens.current.smallSpacing),
                    color = LocalAppColors.current.textSecondary
                )
            }
            // While loading, the refresh text turns to the disabled colour and gets a Modifier
            // with no click handler. Taps during a reload therefore do not call onRetry again.
            Texts.Footnote1SemiBold(
                text = stringResource(R.string.refresh),
                color = if (isLoading) LocalAppColors.current.mainDisable else LocalAppColors.current.mainPrimary,
                modifier = if (isLoading) Modifier else Modifier.clickable(onClick = onClick)
            )
        }
    }
}

/**
 * Skeleton form of the row, drawn inside the shared loading animation.
 */
@Composable
fun LoadingState() {
    SharedLoadingAnimation {
        // Placeholders in the shape of the two balance cards
        Row(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Each placeholder repeats the real card's weight, height, colour and corner radius,
            // so the row does not shift when content replaces it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RoundedCornerShape(16.dp)
                    )
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RoundedCornerShape(16.dp)
                    )
            )
        }
    }
}

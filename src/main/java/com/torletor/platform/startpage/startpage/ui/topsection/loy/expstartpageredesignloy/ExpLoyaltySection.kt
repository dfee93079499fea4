/*
 * Renders the loyalty block at the top of the start page, choosing one of three layouts from the
 * bonus-card and achievements states. ExpLoyaltySection picks a pro-card box, a scrolling row of
 * QR, cashback and discount cards, or a fixed row of the QR card plus a blocked card. Each card
 * then switches on its own state to show a placeholder, content or nothing. User actions leave
 * only as StartPageEffect values through onEffect, and layout coordinates are reported through
 * onPositioned. ButtonReload is a clickable label that becomes a spinner while loading, and the
 * two helpers at the end decide the header colour and when the blocked error appears.
 */
package com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.AchievementsViewState
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.topsection.NewUserState
import com.torletor.platform.startpage.startpage.ui.topsection.ProCardSection
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.achievements.AchievementSelectingQrCode
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.achievements.AchievementsAvailableExp
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.achievements.AchievementsError
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.achievements.LoyRedesignCategoriesContent
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.achievements.LoyRedesignCategoriesLoading
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.qr.QrCodeCard
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Branch order matters: the pro check wins even when loyalty is disabled, and the full card row
 * needs loyalty enabled with no fetch error and no block. For example, a non-pro Success card
 * state with isFetchLoyaltyError false, and achievements Success with isAuthorizedAndBlockedInBi
 * true, falls to the last branch and shows the blocked layout.
 */
@Composable
internal fun ExpLoyaltySection(
    bonusCardsState: BonusCardsViewState,
    achievementsState: AchievementsViewState,
    isLoyaltyEnabled: Boolean,
    isQrCodeEnabled: Boolean,
    isRedesign: Boolean,
    onEffect: (StartPageEffect) -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit,
) {
    // Only a Success state carries the error flag, so Loading or empty card states count as no
    // error and do not force the fallback layout.
    val isBonusCardsError = (bonusCardsState as? BonusCardsViewState.Success)?.isFetchLoyaltyError == true
    // Likewise, only a Success achievements state can mark the user as blocked; any other state
    // counts as not blocked.
    val isLoyBlocked = (achievementsState as? AchievementsViewState.Success)?.isAuthorizedAndBlockedInBi == true
    // The is-check smart-casts bonusCardsState to Success, which lets it be passed straight to
    // ProCardSection below.
    val expAtHorizontalParallax = bonusCardsState is BonusCardsViewState.Success && bonusCardsState.isUserPro
    when {
        // Pro users see only the pro card; no QR, cashback or discount cards are drawn in this
        // branch.
        expAtHorizontalParallax -> Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned(onPositioned)
                .testTag("UserPro"),
            contentAlignment = Alignment.TopStart,
        ) {
            ProCardSection(bonusCardsState, onEffect)
        }
        // Padding goes in contentPadding rather than a modifier, so the cards scroll under the
        // screen edges while the first and last card still start inset.
        isLoyaltyEnabled && !isBonusCardsError && !isLoyBlocked -> LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned(onPositioned)
                .testTag("Loyalty"),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            contentPadding = PaddingValues(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                top = 12.dp,
                bottom = LocalAppDimens.current.largeSpacing,
            ),
        ) {
            item {
                // onPositioned is passed on so the empty-state card can report its position as
                // well.
                QrCodeSection(bonusCardsState, isQrCodeEnabled, onEffect, onPositioned)
            }
            item {
                // isRedesign only changes the cashback card; the other two cards ignore it.
                CashBackSection(achievementsState, isRedesign, onEffect)
            }
            item {
                DiscountSection(achievementsState, onEffect)
            }
        }
        else -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned(onPositioned)
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    top = 12.dp,
                    bottom = LocalAppDimens.current.largeSpacing,
                )
                .testTag("Loyalty"),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // This fallback row does not scroll; the QR card keeps its own width and the blocked
            // card fills the width left beside it.
            QrCodeSection(bonusCardsState, isQrCodeEnabled, onEffect, onPositioned)
            BlockedSection(achievementsState, onEffect)
        }
    }
}

/**
 * Every branch is 134dp tall or owns its content, so the loading placeholder matches the height of
 * the neighbouring cards. Because the when is used as an expression, it must cover every
 * BonusCardsViewState case.
 */
@Composable
private fun QrCodeSection(
    bonusCardsState: BonusCardsViewState,
    isQrCodeEnabled: Boolean,
    onEffect: (StartPageEffect) -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit,
) = when (bonusCardsState) {
    is BonusCardsViewState.Loading -> Box(
        modifier = Modifier
            .size(
                width = 98.dp,
                height = 134.dp,
            )
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(size = 12.dp),
            ),
    )
    is BonusCardsViewState.Success -> {
        // The Success card builds its QR content from the bonus card state and sends its actions
        // through the same effect callback.
        QrCodeCard(bonusCards = bonusCardsState, dispatchEffect = onEffect)
    }
    BonusCardsViewState.EmptyState -> {
        // Extra side padding is added only in the empty state, on top of the row's own content
        // padding.
        Box(modifier = Modifier.padding(
            start = LocalAppDimens.current.largeSpacing,
            end = LocalAppDimens.current.largeSpacing,
            top = 0.dp,
        )) {
            NewUserState(
                {
                    // Tapping the new-user card asks to open loyalty card one; the TryToNavigate
                    // wrapper lets the receiver decide whether navigation may happen.
                    onEffect(StartPageEffect.TryToNavigate.ToLoyalty(StartPageEffect.Navigation.ToCardOne))
                },
                onPositioned,
                isQrCodeEnabled,
            )
        }
    }
}

@Composable
private fun CashBackSection(
    achievementsState: AchievementsViewState,
    isRedesign: Boolean,
    onEffect: (StartPageEffect) -> Unit,
) = when (achievementsState) {
    // Redesign uses its own loading composable; otherwise a plain 168 by 134 box keeps the slot
    // sized while data loads.
    AchievementsViewState.Loading -> {
        if (isRedesign) {
            LoyRedesignCategoriesLoading()
        } else {
            Box(
                modifier = Modifier
                    .size(
                        width = 168.dp,
                        height = 134.dp,
                    )
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RoundedCornerShape(size = 12.dp),
                    ),
            )
        }
    }
    // With no achievements data the cashback slot draws nothing.
    AchievementsViewState.None -> Unit
    is AchievementsViewState.Success -> BoxWithConstraints(
        modifier = Modifier
            .size(width = 168.dp, height = 134.dp)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(if (isRedesign) 16.dp else 12.dp),
            )
            .testTag("CashBack"),
    ) {
        // Checks run in order: redesign overrides everything, then the fetch error, then
        // completion. For example, with isRedesign false and both isAchievementsFetchError and
        // isAchievementsCompleted true, the error view is shown.
        when {
            isRedesign -> LoyRedesignCategoriesContent(achievementsState, onEffect)
            achievementsState.isAchievementsFetchError -> AchievementsError(
                isLoading = achievementsState.isAchievementsLoading,
                onEffect = onEffect,
            )
            // scope passes this BoxWithConstraintsScope so the child can read the card's measured
            // constraints.
            achievementsState.isAchievementsCompleted -> AchievementSelectingQrCode(
                scope = this,
                text = achievementsState.selectCategoryTitle,
                isLoading = achievementsState.isAchievementsLoading,
                showCategories = achievementsState.isNewLoyaltyProgramMember,
                onEffect = onEffect,
            )
            else -> AchievementsAvailableExp(achievementsState, onEffect)
        }
    }
}

/**
 * The discount card is 146 by 134 and opens loyalty card one on tap, unless fetching achievements
 * failed.
 */
@Composable
private fun DiscountSection(
    achievementsState: AchievementsViewState,
    onEffect: (StartPageEffect) -> Unit,
) = when (achievementsState) {
    // The loading placeholder has the same size as the loaded card, so the row does not jump when
    // data arrives.
    AchievementsViewState.Loading -> Box(
        modifier = Modifier
            .size(
                width = 146.dp,
                height = 134.dp,
            )
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(size = 12.dp),
            ),
    )
    AchievementsViewState.None -> Unit
    is AchievementsViewState.Success -> BoxWithConstraints(
        modifier = Modifier
            .size(
                width = 146.dp,
                height = 134.dp,
            )
            .clip(shape = RoundedCornerShape(12.dp))
            .clickable(
                enabled = !achievementsState.isAchievementsFetchError,
                onClick = {
                    onEffect(StartPageEffect.TryToNavigate.ToLoyalty(StartPageEffect.Navigation.ToCardOne))
                },
            )
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape,
            )
            .testTag("Discount"),
    ) {
        // The header text is the same string resource the blocked card uses; only its colour
        // changes with the error state.
        Texts.FootnoteSemiBold(
            modifier = Modifier
                .align(
                    alignment = Alignment.TopStart,
                )
                .padding(
                    vertical = 12.dp,
                    horizontal = 12.dp,
                ),
            text = stringResource(R.string.lp_start_page_card_one_card_exp_blocked_title),
            color = getHeaderColor(achievementsState.shouldShowBlockedError()),
        )
        // A fetch error alone does not hide the stamps: if badge data is still present,
        // StampsAndPoints is shown instead of the error.
        if (achievementsState.shouldShowBlockedError()) {
            BlockedError(achievementsState.isAchievementsLoading, onEffect)
        } else {
            StampsAndPoints(achievementsState)
        }
    }
}

/**
 * Same header-and-error structure as the discount card, but it fills the row's remaining width, is
 * not clickable and shows BlockedSuccess when there is no error.
 */
@Composable
private fun BlockedSection(
    achievementsState: AchievementsViewState,
    onEffect: (StartPageEffect) -> Unit,
) = when (achievementsState) {
    AchievementsViewState.Loading -> Box(
        modifier = Modifier
            .height(height = 134.dp)
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(size = 12.dp),
            ),
    )
    AchievementsViewState.None -> Unit
    is AchievementsViewState.Success -> BoxWithConstraints(
        modifier = Modifier
            .height(height = 134.dp)
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(size = 12.dp),
            )
            .testTag("BlockedUser"),
    ) {
        Texts.FootnoteSemiBold(
            modifier = Modifier
                .align(
                    alignment = Alignment.TopStart,
                )
                .padding(
                    vertical = 12.dp,
                    horizontal = 12.dp,
                ),
            text = stringResource(R.string.lp_start_page_card_one_card_exp_blocked_title),
            color = getHeaderColor(achievementsState.shouldShowBlockedError()),
        )
        if (achievementsState.shouldShowBlockedError()) {
            BlockedError(achievementsState.isAchievementsLoading, onEffect)
        } else {
            BlockedSuccess(achievementsState)
        }
    }
}

/**
 * The whole box is the tap target; clicks are disabled while loading, so reload cannot be fired
 * again until the current attempt ends.
 */
@Composable
internal fun ButtonReload(
    modifier: Modifier,
    text: String,
    isLoading: Boolean,
    reload: () -> Unit,
) = Box(
    modifier = modifier.clickable(
        enabled = !isLoading,
        onClick = reload,
    ),
) {
    when {
        // The spinner replaces the label rather than overlaying it, and its stroke width comes
        // from the shared dimensions.
        isLoading -> CircularProgressIndicator(
            modifier = Modifier
                .align(
                    alignment = Alignment.Center,
                )
                .size(size = 24.dp,),
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
            strokeCap = StrokeCap.Round,
        )
        else -> Texts.Caption1Bold(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = LocalAppColors.current.mainPrimary,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// The header is dimmed while the blocked error is shown.
@Composable
private fun getHeaderColor(isBlockedError: Boolean): Color {
    val colors = LocalAppColors.current
    // takeUnless yields null when the error is shown, so the elvis operator falls back to
    // textSecondary.
    return colors.textPrimary.takeUnless { isBlockedError } ?: colors.textSecondary
}

/**
 * True only when the fetch failed and there is no badge data to fall back on; with error true and
 * badge data present it returns false and the normal content stays.
 */
private fun AchievementsViewState.Success.shouldShowBlockedError(): Boolean =
    isAchievementsFetchError && !hasLoyaltyBadgesData

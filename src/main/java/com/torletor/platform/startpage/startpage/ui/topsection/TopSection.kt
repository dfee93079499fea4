/*
 * Draws the start page's top block: an address section, a spacer, then a loyalty section, all
 * inside a column with rounded bottom corners whose look depends on whether data is still loading.
 * When the loyalty section reports its layout, its bounds in root coordinates become the highlight
 * rectangle for two onboarding steps. Those steps are written into onboardingMap, which the caller
 * owns and passes in. TopSection only forwards its arguments to SuccessState.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import android.util.SparseArray
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.torletor.platform.startpage.startpage.AchievementsViewState
import com.torletor.platform.startpage.startpage.AddressViewState
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.InStoreButtonVariant
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingComposeState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.startpage.startpage.ui.onboarding.putOnboardingStateIfChanged
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

/**
 * Chooses the spacer height from LocalAppDimens: true gives smallSpacing and false gives
 * mediumSpacing.
 */
@Composable
fun Spacer(useSmallSpacing: Boolean) {
    if (useSmallSpacing) Spacer(modifier = Modifier.height(LocalAppDimens.current.smallSpacing))
    else Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

@Composable
fun SuccessState(
    state: StartPageViewState,
    onEffect: (StartPageEffect) -> Unit,
    onboardingMap: MutableMap<OnboardingSteps, OnboardingComposeState>,
    cornerRadius: CornerRadius,
    screenSize: IntSize
) {
    val loyaltySectionViewState = state.loyaltyViewState
    val addressViewState = state.addressViewState
    val expStartPageRedesignEnabled = state.expStartPageRedesignQrAndLoy
    // This is true only for a Loading state whose isFirstTimeLoading is true. Any other bonus-card
    // state, or a later reload, gives false, so reloads alone never turn on the shimmer.
    val bonusCardsIsFirstTimeLoading =
        (loyaltySectionViewState.bonusCardsViewState as? BonusCardsViewState.Loading)?.isFirstTimeLoading
            ?: false
    // With the redesign flag on, any one of three loading states triggers the shimmer. For
    // example, a loaded address with achievements still Loading gives true. With the flag off,
    // only the address state counts.
    val isShimmering =
        if (expStartPageRedesignEnabled) (
                addressViewState is AddressViewState.Loading ||
                        bonusCardsIsFirstTimeLoading ||
                        loyaltySectionViewState.achievementsViewState is AchievementsViewState.Loading
                )
        else addressViewState is AddressViewState.Loading
    // This is a Boolean flag, not a size. It feeds Spacer(Boolean) below, where true selects the
    // small spacing.
    val topPadding = state.expBannerUnauthorizedUser
    // While shimmering, the background is drawn with the rounded-bottom shape and nothing is
    // clipped. Otherwise the content itself is clipped to the 30.dp bottom corners and filled with
    // mainSecondary, so children are cut off at those corners.
    Column(
        modifier = if (isShimmering)
            Modifier.background(
                color = if (expStartPageRedesignEnabled) LocalAppColors.current.backgroundSecondary else LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 30.dp,
                    bottomEnd = 30.dp,
                )
            )
        else Modifier
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 30.dp,
                    bottomEnd = 30.dp
                )
            )
            .background(
                color = LocalAppColors.current.mainSecondary,
                shape = RectangleShape
            )
    ) {

        Spacer(
            modifier = Modifier.height(LocalAppDimens.current.largeSpacing)
        )
        // Passing !isShimmering lets the address section hide its content whenever this column
        // shows the loading background.
        AddressSection(
            addressState = addressViewState,
            authorizationState = state.authorizationViewState,
            notificationsState = state.notificationsViewState,
            showContent = !isShimmering,
            onEffect = onEffect
        )
        Spacer(topPadding)
        // The callback measures the section relative to the root with clipBounds set to true. It
        // builds one OnboardingComposeState and stores it under SECOND, passing THIRD when the
        // in-store button is not HIDDEN and FOURTH otherwise, together with FIRST. It builds a
        // second state with FINISH and NONE and stores it under QR_REDESIGN. Both states share the
        // same rectangle and are written only through putOnboardingStateIfChanged.
        LoyaltySection(
            state = state,
            onEffect = onEffect,
            onViewPositioned = {
                val rootCoordinates = it.findRootCoordinates()
                val boundingBoxInRoot = rootCoordinates.localBoundingBoxOf(it, true)
                // For returning users the highlight spans the full screen width with extra vertical margin
                val leftSideRect =
                    if (state.onboardingViewState.isNewUser) {
                        // New users get the section's exact measured bounds as the highlight area.
                        boundingBoxInRoot
                    } else {
                        // For example, a box with top 300 and bottom 500 on a screen 1080 pixels
                        // wide becomes left 0, top 280, right 1080, bottom 520. The 20f margins
                        // are in pixels, not dp.
                        boundingBoxInRoot.copy(
                            left = 0f,
                            right = screenSize.width.toFloat(),
                            top = boundingBoxInRoot.top - 20f,
                            bottom = boundingBoxInRoot.bottom + 20f
                        )
                    }
                val uiForLeftSideRect = arrayOf(leftSideRect)
                val trianglePositions = SparseArray<Rect>()
                trianglePositions.put(0, uiForLeftSideRect[0])
                val qrCodeGestureOnboardingState = OnboardingComposeState(
                    trianglePositions,
                    cornerRadius,
                    if (state.inStoreButtonVariant != InStoreButtonVariant.HIDDEN) OnboardingSteps.THIRD else OnboardingSteps.FOURTH,
                    OnboardingSteps.FIRST
                )

                putOnboardingStateIfChanged(
                    onboardingMap,
                    OnboardingSteps.SECOND,
                    leftSideRect,
                    qrCodeGestureOnboardingState
                )
                val qrCodeGestureOnboardingStateRedesign = OnboardingComposeState(
                    trianglePositions,
                    cornerRadius,
                    OnboardingSteps.FINISH,
                    OnboardingSteps.NONE
                )

                putOnboardingStateIfChanged(
                    onboardingMap,
                    OnboardingSteps.QR_REDESIGN,
                    leftSideRect,
                    qrCodeGestureOnboardingStateRedesign
                )
            }
        )
    }
}

/**
 * Entry point for the top section; all parameters are handed to SuccessState unchanged.
 */
@Composable
fun TopSection(
    state: StartPageViewState,
    onEffect: (StartPageEffect) -> Unit,
    onboardingMap: MutableMap<OnboardingSteps, OnboardingComposeState>,
    cornerRadius: CornerRadius,
    screenSize: IntSize
) {
    SuccessState(
        state = state,
        onEffect = onEffect,
        onboardingMap = onboardingMap,
        cornerRadius = cornerRadius,
        screenSize = screenSize
    )
}

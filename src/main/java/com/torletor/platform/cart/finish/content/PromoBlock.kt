/*
 * Shows the promo area either as live promo content or as one of two pulsing placeholder layouts,
 * picked from the loading state. PromoBlock decides whether anything is drawn and which branch to
 * use. LoadedState turns taps in the promo section into CartFinishEffect values sent through the
 * single onEffect callback. Both placeholder composables build their own fading color animation
 * and paint every bar with it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.common.content.PromoSection
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.PromoLoadingState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
internal fun PromoBlock(
    isVisible: Boolean,
    state: PromoViewState,
    loadingState: PromoLoadingState,
    isEnabled: Boolean = false,
    isMoreDetailsVisible: Boolean = false,
    isAboutVisible: Boolean = false,
    onEffect: (CartFinishEffect) -> Unit
) {
    // Returning before the Column means a hidden block takes no space at all, not even the top
    // spacer.
    if (!isVisible) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This top gap comes before all three branches, so loaded and loading layouts start at the
        // same height.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

        // Loading states are chosen by their position in PromoLoadingState
        when (loadingState.ordinal) {
            // Ordinal 1 maps here, so reordering or inserting constants in PromoLoadingState
            // silently changes which layout appears.
            1 -> {
                DefaultLoadingState()
            }
            // Ordinal 2 shows the taller, multi-line skeleton.
            2 -> {
                ActivatedLoadedState()
            }
            else -> {
                // Covers ordinal 0 and any ordinal above 2. isAboutVisible is passed before
                // isMoreDetailsVisible to match LoadedState's parameter order; both are Booleans,
                // so swapping them would still compile.
                LoadedState(state, isEnabled, isAboutVisible, isMoreDetailsVisible, onEffect)
            }
        }
    }
}

@Composable
private fun LoadedState(
    state: PromoViewState,
    isEnabled: Boolean,
    isAboutVisible: Boolean,
    isMoreDetailsVisible: Boolean,
    onEffect: (CartFinishEffect) -> Unit
) {
    // The checkout callback sends three effects in a fixed order: open the bottom sheet, log the
    // coupon press, then show the promo sheet with a null argument. Whatever handles onEffect
    // receives them in that order. Promo actions from the section are passed on wrapped in
    // CallPromoEffect.
    PromoSection(
        promoSectionState = state,
        onCheckoutEffect = {
            onEffect(CartFinishEffect.BottomSheet.State(true))
            onEffect(CartFinishEffect.Analytics.CouponPressed)
            onEffect(CartFinishEffect.BottomSheet.ShowPromo(null))
        },
        onPromoEffect = {
            onEffect(CartFinishEffect.Promo.CallPromoEffect(it))
        }
    )

    Spacer(Modifier.height(LocalAppDimens.current.smallSpacing))

    // About takes precedence: when both flags are true, only AboutPromoBlock is shown, and with
    // both false neither block appears.
    if (isAboutVisible) {
        AboutPromoBlock(onEffect)
    } else if (isMoreDetailsVisible) {
        PromoMoreDetailsBlock(onEffect)
    }

    // The warning appears only for the Error and Locked promoEnd variants; every other variant
    // shows no warning.
    if (state.promoEnd is PromoViewState.PromoEnd.Error || state.promoEnd is PromoViewState.PromoEnd.Locked) {
        NonClickArea(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalAppDimens.current.smallSpacing)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            text = stringResource(R.string.lp_cart_promo_apply_disable_by_bonuses_warning_for_old_design),
            colors = NonClickAreaColors.Info,
            lineHeight = 18.2.sp,
            padding = 16.dp
        )
        // This trailing gap exists only together with the warning, so the block ends directly
        // after the section or sub-block otherwise.
        Spacer(Modifier.height(LocalAppDimens.current.smallSpacing))
    }
}

@Composable
private fun DefaultLoadingState() {
    // A single animated color state is shared by all three boxes, so they fade in step; each box
    // reads backColor.value when it is drawn.
    val backColor = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(
            color = LocalAppColors.current.backgroundSecondary,
            easing = EaseOutEasing
        )
    )

    Row(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 12.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    color = backColor.value,
                    shape = RectangleShape
                )
        )
        // The gap uses the same largeSpacing as the row's side padding, keeping the skeleton's
        // edges and spacing consistent.
        Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))

        Box(
            modifier = Modifier
                .height(21.dp)
                .width(208.dp)
                .background(
                    color = backColor.value,
                    shape = LocalAppShapes.current.buttonShape
                )
        )

        // The weighted spacer takes whatever width the row has left over, pushing the last square
        // to the far end.
        Spacer(Modifier.weight(1f))
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    color = backColor.value,
                    shape = RectangleShape
                )
        )
    }
}

@Composable
private fun ActivatedLoadedState() {
    // A separate animation instance from DefaultLoadingState; only one of the two is in
    // composition at a time.
    val backColor = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(
            color = LocalAppColors.current.backgroundSecondary,
            easing = EaseOutEasing
        )
    )

    Row(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 12.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    color = backColor.value,
                    shape = RectangleShape
                )
        )
        Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))

        // Three stacked bars, 105, 147 and 110 dp wide, stand in for lines of text; the second
        // uses a medium top gap and the third a small one.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .width(105.dp)
                    .background(
                        color = backColor.value,
                        shape = LocalAppShapes.current.buttonShape
                    )
            )
            Box(
                modifier = Modifier
                    .padding(top = LocalAppDimens.current.mediumSpacing)
                    .height(16.dp)
                    .width(147.dp)
                    .background(
                        color = backColor.value,
                        shape = LocalAppShapes.current.buttonShape
                    )
            )

            Box(
                modifier = Modifier
                    .padding(top = LocalAppDimens.current.smallSpacing)
                    .height(16.dp)
                    .width(110.dp)
                    .background(
                        color = backColor.value,
                        shape = LocalAppShapes.current.buttonShape
                    )
            )
        }

        // Pushes the trailing 18 by 62 dp bar to the end of the row, as in the other skeleton.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .height(18.dp)
                .width(62.dp)
                .background(
                    color = backColor.value,
                    shape = LocalAppShapes.current.buttonShape
                )
        )
    }
}

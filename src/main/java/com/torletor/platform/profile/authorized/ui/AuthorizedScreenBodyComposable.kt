/*
 * Composes the authorized profile screen body and holds the Compose state shared by its parts. It
 * routes back presses and lifecycle events to the intent callback, then stacks the content list,
 * the onboarding overlays and the bottom sheets. onboardBounds and preferencesBounds are passed to
 * both the list and the onboarding delegates. screenSize is fed from the measured size of the Box.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.ui.loyalty.omnireferral.OmniReferralProgramBottomSheet
import com.torletor.platform.profile.authorized.ui.onboarding.OnboardDelegate
import com.torletor.platform.profile.authorized.ui.onboarding.PreferencesOnboardingDelegate
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver

internal class AuthorizedScreenBodyComposable(
    private val provider: BrandConfigProvider,
    private val state: AuthorizedViewState,
    private val function: Function1<AuthorizedIntent, Unit>,
    private val integer: Int?
) {
    @Composable
    operator fun invoke() {
        val density = LocalDensity.current
        val onboardBounds = remember { mutableStateOf<OnBoardComposeState?>(null) }
        val cornerRadius = remember {
            // Converted to pixels once, using the density at first composition; a later density
            // change does not update it.
            with(density) { CornerRadius(12.dp.toPx(), 12.dp.toPx()) }
        }
        val listState = rememberLazyListState()
        val preferencesBounds = remember { mutableStateOf<Rect?>(null) }
        val screenSize = remember { mutableStateOf(IntSize.Zero) }
        // The loyalty section layout is chosen by the active brand configuration
        val factory: LoyaltySectionFactory = remember(provider.activeApplicationType.ordinal) {
            // Picks the factory by enum ordinal, so reordering that enum's constants changes which
            // factory is used; an unmapped ordinal throws.
            when (provider.profile().loyaltySectionLayout.ordinal) {
                0 -> DefaultLoyaltySectionFactory
                1 -> UlybkaRadugiLoyaltySectionFactory
                2 -> HiddenLoyaltySectionFactory
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Rebuilt whenever state or function changes, so a back press always checks the current
        // view state rather than the one from the first composition.
        val backHandler = remember(state, function) { AuthorizedScreenBackHandler(state, function) }
        LifecycleFixedBackHandler(onBack = backHandler)
        val lifecycleMapper = remember(function) { LifecycleIntentMapper(function) }
        LifecycleObserver(lifecycleMapper)
        val sizeSetter = remember { IntSizeStateSetter(screenSize) }
        Box(modifier = Modifier.onSizeChanged(sizeSetter)) {
            val isUserPreferencesOnboardingVisible = state.isUserPreferencesOnboardingVisible
            val onBoardViewState = state.onBoardViewState
            // Restarts the scroll effect each time preferences onboarding visibility flips, using
            // the state that is current at that flip.
            LaunchedEffect(isUserPreferencesOnboardingVisible) {
                AuthorizedScreenContentScrollEffect(state, listState).run()
            }
            VisibleItemsAnalyticsLaunchedEffect(listState, state, function)
            AuthorizedContentList(listState, state, integer, provider, onboardBounds, cornerRadius, factory,
                preferencesBounds, function)
            // The local copy allows the smart cast. When there is no onboarding, the stored bounds
            // are reset to null so none carry over to a later onboarding.
            if (onBoardViewState != null) {
                OnboardDelegate(rememberUpdatedState(onBoardViewState).value, function, onboardBounds, screenSize)
            } else {
                onboardBounds.value = null
            }
            if (state.isUserPreferencesOnboardingVisible) {
                // Composed only while preferences onboarding shows; it receives the last stored
                // bounds, which may still be null.
                val closeHandler = remember(function) { PreferencesOnboardingCloseHandler(function) }
                PreferencesOnboardingDelegate(preferencesBounds.value, closeHandler)
            }
        }
        // These sheets sit outside the Box, so they are not counted in the size reported to
        // screenSize.
        OmniReferralProgramBottomSheet(state.omniReferralProgram, function)
        SupportBottomSheet(state.bottomSheetState, function)
    }
}

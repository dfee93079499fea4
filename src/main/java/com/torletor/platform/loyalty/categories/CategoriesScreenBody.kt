package com.torletor.platform.loyalty.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Suppress("LongMethod")
internal class CategoriesScreenBody(
    private val onEffect: (CategoriesEffect) -> Unit,
    private val viewState: CategoriesViewState,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on onEffect, so the same handler instance survives recompositions until the effect
        // sink changes.
        val onBackPressed = remember(onEffect) { BackPressedAction(onEffect) }

        // Hardware back sends analytics before navigation, the order BackPressedAction uses.
        LifecycleFixedBackHandler(onBack = onBackPressed)

        // Requested before the error branch, so it runs on every composition whichever branch is
        // shown.
        val animationState = fadingInfiniteLoadingAnimationState(
            params = AnimationParams(
                LocalAppColors.current.backgroundSecondary,
                EaseOutEasing,
                0,
            )
        )

        // Forwards each lifecycle state to the effect sink as LifecycleChanged.
        LifecycleObserver(
            onLifecycleChanged = remember(onEffect) { LifecycleObserverAction(onEffect) }
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The app bar back arrow uses BackNavigationAction, which sends navigation first
                // and analytics second.
                LentaAppBar(
                    title = stringResource(id = R.string.lp_loyalty_categories),
                    navigationAction = NavigationAction.Back(
                        onBackClick = remember(onEffect) { BackNavigationAction(onEffect) }
                    ),
                    actions = AppBarContent(
                        viewState = viewState,
                        onEffect = onEffect
                    ),
                )

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A fullscreen error replaces the success content entirely, so only one of the
                    // two is composed.
                    if (viewState.fullscreenError != null) {
                        // The opaque primary background hides anything drawn behind the error
                        // screen.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            ErrorScreen(
                                modifier = Modifier.testTag("FullscreenError"),
                                errorTitle = viewState.fullscreenError.errorTitle,
                                errorSubTitle = viewState.fullscreenError.errorSubTitle,
                                buttonUpdate = stringResource(R.string.lp_loyalty_update),
                                onUpdate = remember(onEffect) {
                                    {
                                        // The refresh button sends navigation back, then
                                        // analytics, and its progress indicator follows
                                        // isContentLoading.
                                        onEffect(CategoriesEffect.Navigation.Back)
                                        onEffect(CategoriesEffect.Analytics.Back)
                                    }
                                },
                                isLoading = viewState.isContentLoading,
                            )
                        }
                    } else {
                        // Reached only when fullscreenError is null, and receives the shared
                        // animation state and the slot content.
                        SuccessContent(viewState, animationState, onEffect, content)
                    }
                }
            }
        }
    }
}

package com.torletor.platform.loyalty.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
internal fun TutorialScreenContentLambda15(
    onAction: (TutorialEffect) -> Unit,
    state: TutorialViewState,
) {
    // Keyed on onAction, so the same back callback survives recomposition and is rebuilt only when
    // the handler changes.
    val onBack = remember(onAction) { TutorialScreenContentLambda16(0, onAction) }
    LifecycleFixedBackHandler(onBack = onBack)
    // A single infinite fading animation is created here and shared by every list row through the
    // content lambda.
    val infinityAnimation = fadingInfiniteLoadingAnimationState(
        AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val title = stringResource(id = R.string.lp_loyalty_tutorial_title)
            // The close button sends the same Back effect with source CLOSE_BUTTON that the system
            // back sends.
            val onClose = remember(onAction) { TutorialScreenContentLambda17(0, onAction) }
            LentaAppBar(
                title = title,
                navigationAction = NavigationAction.Close(onClose)
            )
            val vertical = LocalAppDimens.current.largeSpacing
            // Keyed on state as well, so each new view state rebuilds the list content.
            val content = remember(state, infinityAnimation, onAction) {
                TutorialScreenContentLambda18(state, infinityAnimation, onAction)
            }
            LazyColumn(
                modifier = Modifier.padding(bottom = vertical),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content,
            )
        }
    }
}

package com.torletor.platform.loyalty.tutorial

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect

@Composable
internal fun TutorialScreenContentLambda13(
    onAction: (TutorialEffect) -> Unit,
    state: TutorialViewState,
) {
    // Wraps the screen body in DefaultApplicationBackground; the arguments swap order to onAction,
    // then state.
    DefaultApplicationBackground {
        TutorialScreenContentLambda15(onAction, state)
    }
}

package com.torletor.platform.loyalty.tutorial

import androidx.compose.runtime.Composable
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect

// Restarts TutorialScreenContent with the captured state and action handler on recomposition.
@Composable
internal fun TutorialScreenContentLambda14(
    state: TutorialViewState,
    onAction: (TutorialEffect) -> Unit,
) {
    // Parameters are passed as state then onAction, matching TutorialScreenContent.
    TutorialScreenContent(state, onAction)
}

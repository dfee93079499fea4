package com.torletor.platform.loyalty.tutorial

import androidx.compose.runtime.Composable

// Restarts TutorialScreenContent with the captured view model on recomposition.
@Composable
internal fun TutorialScreenContentLambda12(viewModel: TutorialViewModel) {
    // Passes the view model through unchanged; this wrapper holds no state.
    TutorialScreenContent(viewModel)
}

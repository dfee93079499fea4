package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// Closes the reviewable items widget and reports it, only when the widget can be closed.
fun reviewableItemsWidgetCloseCallback(
    onEffect: (StartPageEffect) -> Unit,
    isClosable: Boolean,
): () -> Unit = {
        if (isClosable) {
            // The close effect is sent before the analytics event.
            onEffect(StartPageEffect.CloseReviewableItemsWidget)
            onEffect(StartPageEffect.Analytic.ReviewableItemsWidgetClosed)
        }
    }

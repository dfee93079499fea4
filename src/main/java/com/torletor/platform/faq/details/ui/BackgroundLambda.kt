/*
 * Acts as the body of a background container. It keeps the padding, view state, intent sink, sheet
 * state, list state and web view, and passes all six unchanged into a BackgroundContentLambda.
 * That lambda is remembered under a fixed key and drawn inside
 * DefaultApplicationBackground_3IgeMak.
 */
package com.torletor.platform.faq.details.ui

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground_3IgeMak
import com.torletor.platform.faq.details.intent.FaqDetailsIntent
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState

/** Wraps the screen content in the default application background. */
class BackgroundLambda(
    bottomPadding: Float,
    viewState: FaqDetailsViewState,
    onEvent: Function1<FaqDetailsIntent, Unit>,
    sheetState: ModalBottomSheetState,
    listState: LazyListState,
    view: WebView
) : Function2<Composer, Int, Unit> {
    /**
     * All six values are vals, so the content can only see new values through a new instance of
     * this lambda.
     */
    val bottomPadding: Float = bottomPadding
    val viewState: FaqDetailsViewState = viewState
    val onEvent: Function1<FaqDetailsIntent, Unit> = onEvent
    val sheetState: ModalBottomSheetState = sheetState
    val listState: LazyListState = listState
    val view: WebView = view

    override fun invoke(composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            // The content lambda is remembered through rememberComposableLambda with a constant
            // key, so the same wrapper is reused across recompositions at this call site.
            DefaultApplicationBackground_3IgeMak(
                null, 0L,
                rememberComposableLambda(
                    -1231915670,
                    BackgroundContentLambda(bottomPadding, viewState, onEvent, sheetState, listState, view),
                    composer
                ),
                composer, 384, 3
            )
        } else {
            // When the body is skipped, skipToGroupEnd leaves the background and content from the
            // previous composition in place, and no inner lambda is built.
            composer.skipToGroupEnd()
        }
    }
}

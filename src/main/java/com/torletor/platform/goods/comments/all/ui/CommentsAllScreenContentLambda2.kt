/*
 * Top-level content callback. It registers a lifecycle observer built from onEvent, then draws
 * DefaultApplicationBackground with a CommentsAllScreenContentLambda5 over the view model and
 * onEvent as its inner content. The observer is cached in the composer, so LifecycleObserver
 * receives the same instance until onEvent changes.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.goods.comments.all.CommentsAllViewModel
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.view.state.android.LifecycleObserver

internal class CommentsAllScreenContentLambda2(
    private val model: CommentsAllViewModel,
    private val onEvent: (CommentsAllIntent) -> Unit
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // With mask 3, changed = 2 lets the runtime skip and keep the previous output, while
        // changed = 0 or 3 runs the body.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val changedEvent = composer.changed(onEvent)
            var observer = composer.rememberedValue()
            if (changedEvent || observer === Composer.Empty) {
                observer = CommentsAllScreenContentLambda4(onEvent)
                composer.updateRememberedValue(observer)
            }
            LifecycleObserver(
                observer as Function1<Any?, Unit>,
                composer,
                0
            )
            DefaultApplicationBackground(
                null,
                0L,
                rememberComposableLambda(
                    -1826497121,
                    CommentsAllScreenContentLambda5(model, onEvent),
                    composer
                ),
                composer,
                384,
                3
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

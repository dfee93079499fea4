/*
 * Middle layer of the screen tree. It attaches a lifecycle observer that feeds lifecycle changes
 * to the view model, then draws the default application background with ScreenRootLambda as its
 * content.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground_3IgeMak
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.platform.view.state.LifecycleState

class ScreenBackgroundLambda(private val viewModel: GoodsSubCategoriesViewModel) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
            // A new LifecycleChangedLambda is stored on first composition, when the slot is Empty,
            // or when the viewModel instance has changed. Otherwise the remembered callback is
            // reused, so LifecycleObserver keeps the same object.
            val observer = composer.changedInstance(viewModel)
            var value = composer.rememberedValue()
            if (observer || value == Composer.Companion.Empty) {
                value = LifecycleChangedLambda(viewModel)
                composer.updateRememberedValue(value)
            }
            LifecycleObserver(value as Function1<LifecycleState, Unit>, composer, 0x0)
            // The content is wrapped by rememberComposableLambda, so ScreenRootLambda is not
            // rebuilt as a new lambda on each recomposition.
            DefaultApplicationBackground_3IgeMak(
                null,
                0L,
                rememberComposableLambda(
                    1478245293,
                    ScreenRootLambda(viewModel),
                    composer
                ),
                composer,
                0x180,
                0x3
            )
        } else composer.skipToGroupEnd()
    }
}

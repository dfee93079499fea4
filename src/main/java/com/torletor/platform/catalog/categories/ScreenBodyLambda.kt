/*
 * Draws one of two screen bodies, chosen by the constructor that built the object: the goods
 * categories body or the subscription details content. The private classId records which model
 * type was passed in. The casts in invoke hold only because each public constructor pairs its id
 * with the matching model type. The categories branch also registers a lifecycle handler and wraps
 * the root in the default application background.
 */
package com.torletor.platform.catalog.categories

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.ViewModel
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver

class ScreenBodyLambda private constructor(
    private val classId: Int,
    private val model: ViewModel
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // 0 selects goods categories; any other id is treated as subscription details.
        when (classId) {
            0 -> {
                val categoriesModel = model as GoodsCategoriesViewModel
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val changedInstance = composer.changedInstance(categoriesModel)
                    var effectHandler = composer.rememberedValue()
                    // A new handler is made when the model instance changes or nothing is stored
                    // yet, so lifecycle events never go to an earlier model.
                    if (changedInstance || effectHandler === Composer.Empty) {
                        effectHandler = LifecycleEffectHandler(categoriesModel)
                        composer.updateRememberedValue(effectHandler)
                    }
                    LifecycleObserver(effectHandler as (LifecycleState) -> Unit, composer, 0)
                    // The root lambda goes through rememberComposableLambda so the same instance
                    // is kept across recompositions of this body.
                    DefaultApplicationBackground(
                        null,
                        0L,
                        rememberComposableLambda(2047925260, GoodsCategoriesRootLambda(categoriesModel), composer),
                        composer,
                        384,
                        3
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val it = model as SubscriptionDetailsViewModel
                // Always passes updateChangedFlags(1), independent of changed.
                SubscriptionDetailsContent(it, composer, updateChangedFlags(1))
            }
        }
    }

    constructor(model: GoodsCategoriesViewModel) : this(0, model)
    constructor(model: SubscriptionDetailsViewModel, flags: Int) : this(1, model)
}

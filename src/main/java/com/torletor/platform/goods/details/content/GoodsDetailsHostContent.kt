/*
 * Host content with two variants, chosen by which public constructor is used. The
 * GoodsDetailsViewModel constructor sets kind 0, which renders GoodsDetailsScreenContent directly.
 * The PersonalPromoDetailsViewModel constructor sets kind 1, which draws
 * PersonalPromoDetailsBackgroundContent on the default application background. The model is stored
 * as a plain ViewModel and cast back in invoke. Kind and model type stay matched because the
 * private constructor can only be reached through those two constructors.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.lifecycle.ViewModel

import com.lansatec.core.ui.components.DefaultApplicationBackgroundKt
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewModel
import com.lansatec.personalpromo.details.view.content.PersonalPromoDetailsBackgroundContent
import com.torletor.platform.goods.details.GoodsDetailsViewModel

class GoodsDetailsHostContent private constructor(
    val kind: Int,
    val model: ViewModel
) : Function2<Composer, Int, Unit> {

    constructor(model: PersonalPromoDetailsViewModel) : this(1, model)

    constructor(model: GoodsDetailsViewModel, changed: Int) : this(0, model)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Kind 0 has no shouldExecute check of its own, so this branch never skips at this
                // level.
                GoodsDetailsScreenContent(
                    model as GoodsDetailsViewModel,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
            }
            else -> {
                // Only the promo constructor sets a kind other than 0, so this cast matches the
                // stored model.
                val promoModel = model as PersonalPromoDetailsViewModel
                // Skips the content when the composition can reuse the previous result.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    DefaultApplicationBackgroundKt.DefaultApplicationBackground_3IgeMak(
                        null,
                        0L,
                        ComposableLambdaKt.rememberComposableLambda(
                            -2014632932,
                            PersonalPromoDetailsBackgroundContent(promoModel),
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
    }
}

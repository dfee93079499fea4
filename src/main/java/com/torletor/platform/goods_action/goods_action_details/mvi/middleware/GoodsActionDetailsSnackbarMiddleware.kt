/*
 * Turns effects from the goods action details screen into global snackbar notifications. The class
 * is itself a middleware function: it takes the effect flow and a state flow, ignores the state,
 * and returns a cold flow. When that flow is collected, it collects every effect and maps the
 * error effect and four format-check effects to snackbar kinds built from the effect's fields.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import com.torletor.platform.goods.GoodsGlobalSnackbar
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implementing the function type lets an instance be passed wherever a middleware lambda of this
 * shape is expected.
 */
class GoodsActionDetailsSnackbarMiddleware(
    val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<GoodsActionDetailsEffect>, Flow<*>) -> Flow<GoodsActionDetailsEffect> {

    // Shows a global snackbar for matching effects; nothing is emitted downstream
    override fun invoke(
        effects: Flow<GoodsActionDetailsEffect>,
        state: Flow<*>
    ): Flow<GoodsActionDetailsEffect> = flow {
        // Effects are handled one at a time in arrival order, and the returned flow completes only
        // when the upstream effects flow completes.
        effects.collect { effect ->
            when (effect) {
                is GoodsActionDetailsEffect.ErrorReceived ->
                    globalSnackbarNotificator.showSnackbar(
                        GoodsGlobalSnackbar.GoodsActionDetailsFiltersOneClickRequestFail,
                        null
                    )

                is GoodsActionDetailsEffect.CheckFormat.CartMaybeChanged -> {
                    // The maybe-changed and empty-cart cases both pass format first, then
                    // formatName.
                    globalSnackbarNotificator.showSnackbar(
                        GoodsGlobalSnackbar.GoodsActionDetailsFormatCartMaybeChanged(
                            effect.format,
                            effect.formatName
                        ),
                        null
                    )
                }

                is GoodsActionDetailsEffect.CheckFormat.CartEmpty -> {
                    globalSnackbarNotificator.showSnackbar(
                        GoodsGlobalSnackbar.GoodsActionDetailsFormatCartEmpty(
                            effect.format,
                            effect.formatName
                        ),
                        null
                    )
                }

                is GoodsActionDetailsEffect.CheckFormat.ChoiceAddress -> {
                    // Here the address goes between format and formatName, matching this
                    // snackbar's constructor order.
                    globalSnackbarNotificator.showSnackbar(
                        GoodsGlobalSnackbar.GoodsActionDetailsFormatChoiceAddress(
                            effect.format,
                            effect.address,
                            effect.formatName
                        ),
                        null
                    )
                }

                is GoodsActionDetailsEffect.CheckFormat.ChoiceDeliveryMode -> {
                    // The delivery-mode case passes type and address only, with no format name.
                    globalSnackbarNotificator.showSnackbar(
                        GoodsGlobalSnackbar.GoodsActionDetailsFormatChoiceDeliveryMode(
                            effect.type,
                            effect.address
                        ),
                        null
                    )
                }

                else -> Unit
            }
        }
    }
}

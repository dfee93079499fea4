/*
 * Click handler that sends a newly created Reload effect each time it is invoked.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class ReloadLambda(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : Function0<Unit> by {
    onEffect(GoodsDetailsEffect.Reload())
}

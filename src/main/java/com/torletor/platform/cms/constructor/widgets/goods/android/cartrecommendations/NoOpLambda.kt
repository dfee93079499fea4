package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

/**
 * Action that does nothing, for slots that require a callback.
 */
internal class NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Function object with no arguments that does nothing when invoked.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

class NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}

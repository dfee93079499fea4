/*
 * Single-string handler that discards its argument and does nothing.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

class StringIgnoreLambda : (String) -> Unit {
    override fun invoke(unused: String) = Unit
}

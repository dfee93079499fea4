/*
 * Accepts a string and does nothing, for handlers that need no action.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

class SelectionGoodsNoOpStringAction : Function1<String, Unit> {

    override fun invoke(p1: String) = Unit
}

/*
 * Gives every index a null content type; an out-of-range index still throws from items[it].
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

class ListItemsTypeLambda(private val items: List<Any>) : (Int) -> Any? {
	override fun invoke(it: Int): Any? {
		items[it]
		return null
	}
}

package com.torletor.platform.catalog.filters.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Maps a position to key(items[position]); a non-number position throws ClassCastException.
 */
class HandleContentItemsDefault2(
	val key:Function1<Any?, Any?>,
	val items:List<Any?>,
):Lambda<Any?>(1),
	Function1<Any?, Any?>
{
	/**
	 * @param index position of the item in [items].
	 */
	override fun invoke(index:Any?):Any? = key(
		(index as Number).toInt()
			.let(items::get)
	)
}

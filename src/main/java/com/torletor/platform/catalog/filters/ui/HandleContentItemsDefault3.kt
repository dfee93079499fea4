package com.torletor.platform.catalog.filters.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Maps a position to contentType(items[position]); a position outside items throws
 * IndexOutOfBoundsException.
 */
class HandleContentItemsDefault3(
	val contentType:Function1<Any?, Any?>,
	val items:List<Any?>,
):Lambda<Any?>(1),
	Function1<Any?, Any?>
{
	/**
	 * @param index position of the item in [items].
	 */
	override fun invoke(index:Any?):Any? = contentType(
		(index as Number).toInt()
			.let(items::get)
	)
}

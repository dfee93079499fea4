/*
 * A one-argument function that ignores its argument and always returns null.
 */
package com.torletor.platform.catalog.filters.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object HandleContentItemsDefault1 : Lambda<Any?>(1), Function1<Any?, Any?>
{
    override fun invoke(_argument: Any?): Any? = null
}

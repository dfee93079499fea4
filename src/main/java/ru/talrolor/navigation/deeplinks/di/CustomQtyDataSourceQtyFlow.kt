/*
 * Exposes the source's qtyFlow as an untyped no-argument function, read again on every call.
 */
package ru.talrolor.navigation.deeplinks.di

import com.torletor.platform.goods.customquantity.CustomQtyDataSource

class CustomQtyDataSourceQtyFlow(
    private val source: CustomQtyDataSource,
) : () -> Any? {
    override fun invoke(): Any? = source.qtyFlow
}

/*
 * Turns a per-item content type function into a lookup by list index.
 */
package com.torletor.platform.cart.deliveryinterval

internal class DayChipsItemContent<T>(
    private val items: List<T>,
    private val contentType: (T) -> Any?,
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? = contentType(items[p1])
}

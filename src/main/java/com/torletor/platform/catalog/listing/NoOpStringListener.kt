/*
 * Receives a product code and discards it without any action.
 */
package com.torletor.platform.catalog.listing

internal class NoOpStringListener : (String) -> Unit {
    override fun invoke(productCode: String) {}
}

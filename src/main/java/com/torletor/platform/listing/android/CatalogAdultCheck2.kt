/*
 * Forwards a code to listeners' adultCheck for SquareRect rows; null listeners skip it.
 */
package com.torletor.platform.listing.android

internal class  CatalogAdultCheck2(private val listeners: UiCatalogListeners?) : (String) -> Unit {
    override fun invoke(code: String) {
        listeners?.adultCheck?.invoke(code)
    }
}

/*
 * Holds one no-product action in memory. It reads null until setNoProductAction is first called,
 * and the setter takes no null, so the value cannot be cleared here.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.NoProductLocalCartRepository

internal class NoProductLocalCartRepositoryImpl : NoProductLocalCartRepository {

    private var noProductAction: NoProductAction? = null

    override fun noProductAction(): NoProductAction? {
        return noProductAction
    }

    override fun setNoProductAction(value: NoProductAction) {
        noProductAction = value
    }
}

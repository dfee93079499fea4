/*
 * Keeps one in-memory flag that starts false and is not persisted; its setter accepts both values,
 * so callers can set and reset it.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.OnesAddedToCartRepository

internal class OnesAddedToCartRepositoryImpl : OnesAddedToCartRepository {

    private var isAddedInEditOrderMode: Boolean = false

    override fun isAddedInEditOrderMode(): Boolean {
        return isAddedInEditOrderMode
    }

    override fun setAddedInEditOrderMode(value: Boolean) {
        isAddedInEditOrderMode = value
    }
}

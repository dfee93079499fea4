/*
 * Stores the cart source in memory, starting at OTHER_SCREEN; a caller may set it to null, and
 * reads return whatever was set last.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.CartFinishSource
import com.torletor.platform.cart.NavigateSourceToCartRepository
import kotlinx.coroutines.flow.MutableStateFlow

class NavigateSourceToCartRepositoryImpl : NavigateSourceToCartRepository {

    private val sourceState = MutableStateFlow<CartFinishSource?>(CartFinishSource.OTHER_SCREEN)

    override var source: CartFinishSource?
        get() = sourceState.value
        set(value) {
            sourceState.value = value
        }
}

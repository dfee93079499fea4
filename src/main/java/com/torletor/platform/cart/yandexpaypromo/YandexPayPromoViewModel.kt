/*
 * Forwards the screen's back press to the router as CartCommand.Back and holds no other state.
 */
package com.torletor.platform.cart.yandexpaypromo

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.navigation.Router

internal class YandexPayPromoViewModel(
    private val router: Router
) : ViewModel() {

    fun back() {
        router.navigate(CartCommand.Back)
    }

}

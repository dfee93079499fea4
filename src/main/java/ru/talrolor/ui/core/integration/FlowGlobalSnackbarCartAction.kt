/*
 * Works as a no-argument callback that issues two navigation commands, in a fixed order, each time
 * it is invoked.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.tab.TabCommand

/**
 * Переключает таб на корзину и открывает CartFinish.
 */
internal class FlowGlobalSnackbarCartAction(
    private val notificator: FlowGlobalSnackbarNotificator,
) : () -> Unit {
    override fun invoke() {
        // The router is fetched from the provider on every call rather than held, so each
        // invocation uses whatever the provider returns at that moment.
        val router: Router = notificator.routerProvider.get()
        router.navigate(TabCommand.SwitchToCartTab(false))
        router.navigate(CartCommand.OpenCartFinish())
    }
}

/*
 * Assembles a new ReceiveMethodFeatureLambda from the address service, a fresh
 * GoodsStockHttpClient, the core analytics and logger, and StandardAppDispatchers.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.catalog.service.GoodsStockHttpClient
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.receivemethod.ReceiveMethodFeatureLambda

class AppContainerLambda28(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val service = container.addressModule.component.service
        container.networkModule.v1
        val client = GoodsStockHttpClient()
        // Analytics and logger are both taken from this one core instance, which is read once per
        // call.
        val core = container.core
        return ReceiveMethodFeatureLambda(service, client, core.analytics, core.logger, StandardAppDispatchers)
    }
}

package com.torletor.kmp.root.app

import com.torletor.kmp.cart.service.read.CartGoodsMappingOptions
import outline.LogOutline0

class AppContainerLambda3(
    val container: AppContainer,
) : Function0<CartGoodsMappingOptions?> {
    /**
     * Without a listing platform this reports and returns null; otherwise mappingOptions is
     * invoked on each call.
     */
    override fun invoke(): CartGoodsMappingOptions? {
        val value = container.listingModule.platform.value
        return if (value != null) value.mappingOptions.invoke() else {
            LogOutline0.report("Не подключена платформа листингов")
            null
        }
    }
}

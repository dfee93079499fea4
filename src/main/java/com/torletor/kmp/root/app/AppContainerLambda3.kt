/*
 * Supplies cart goods mapping options from the listing platform that is attached to the container.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.cart.service.read.CartGoodsMappingOptions

class AppContainerLambda3(
    val container: AppContainer,
) : Function0<CartGoodsMappingOptions?> {
    override fun invoke(): CartGoodsMappingOptions? {
        val value = container.listingModule.platform.value
        // When no platform is attached, the call throws IllegalStateException rather than
        // returning null, even though the return type allows null.
        return if (value != null) value.mappingOptions.invoke() else error("Не подключена платформа листингов")
    }
}

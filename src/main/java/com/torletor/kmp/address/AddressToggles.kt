/*
 * Defines the address toggles, and both fall back to false.
 */
package com.torletor.kmp.address

import com.torletor.kmp.toggle.definition.BoolToggle
import com.torletor.kmp.toggle.definition.VariantToggle

internal object AddressToggles {
    val serviceOptimization: BoolToggle = BoolToggle(
        key = "addresses_service_optimization",
        fallback = false,
        details = "Включаем оптимизацию запросов в сервисе адресов",
    )

    /**
     * Variants map to the shop-mode flag: default and control give false, while test_b and test_c
     * give true. The fallback is false, as with control.
     */
    val newShopMode: VariantToggle<Boolean> = VariantToggle(
        key = "exp_mode_shop_v2",
        variants = mapOf(
            "default" to false,
            "control" to false,
            "test_b" to true,
            "test_c" to true,
        ),
        fallback = false,
        details = "Новый режим shop: default/control — старая логика, test_b/test_c — новая",
    )
}

/*
 * Holds the two available-discounts experiment toggles in one singleton. One is a variant toggle
 * that maps remote strings to ExpNewOfferNewUser values, and the other is a control-group toggle.
 */
package com.torletor.kmp.availablediscounts

import com.torletor.kmp.toggle.definition.ControlGroupToggle
import com.torletor.kmp.toggle.definition.VariantToggle
import com.torletor.platform.toggle.values.ExpNewOfferNewUser

object AvailableDiscountsToggles {

    /**
     * Both "default" and "control" map to DEFAULT, and so does the fallback. Only "test_a" and
     * "test_b" produce a distinct value.
     */
    val expNewOfferNewUserV1: VariantToggle<ExpNewOfferNewUser> =
        VariantToggle(
            key = "exp_new_offer_new_user_v1",
            variants = mapOf(
                "default" to ExpNewOfferNewUser.DEFAULT,
                "control" to ExpNewOfferNewUser.DEFAULT,
                "test_a" to ExpNewOfferNewUser.TEST_A,
                "test_b" to ExpNewOfferNewUser.TEST_B,
            ),
            fallback = ExpNewOfferNewUser.DEFAULT,
            details = "Новый оффер для новых пользователей (v1): " +
                "test_a — показ, test_b — скрытие",
        )

    val expNewPromoNetwork: ControlGroupToggle =
        ControlGroupToggle(
            key = "exp_new_promo_network",
            description = "Скидки пользователя с бэка (new_promo_network) вместо тогл-офферов",
        )
}

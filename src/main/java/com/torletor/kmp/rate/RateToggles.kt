/*
 * Declares the rate feature's toggles in one shared object, each bound to a fixed key. Three are
 * control-group toggles, and velroVio is a boolean toggle whose fallback is false.
 */
package com.torletor.kmp.rate

import com.torletor.kmp.toggle.definition.BoolToggle
import com.torletor.kmp.toggle.definition.ControlGroupToggle

object RateToggles {
    /**
     * isNewRate checks this toggle together with newPurchaseRate.
     */
    val newOrderRate = ControlGroupToggle(
        key = "exp_cl_new_csi",
        description = "Оценка онлайн заказа через агв",
    )
    val newPurchaseRate = ControlGroupToggle(
        key = "exp_cl_new_csat",
        description = "Оценка оффлайн покупки через агв",
    )

    val velroVio = BoolToggle(
        key = "is_velrovio",
        details = "Включает возможность отправлять чайвые сборщику и курьеру",
        fallback = false,
    )

    val visualCsatOptions = ControlGroupToggle(
        key = "exp_visual_csat_options",
        description = "Новые опции в оценке заказа/покупки по формату магазина",
    )
}

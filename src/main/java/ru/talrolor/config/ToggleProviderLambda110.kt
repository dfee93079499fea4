/*
 * For classId 0, reads the exp_main_page_new_mode_shop_v2 feature value from the ToggleProvider in
 * target, maps it through ExpValues and returns a Toggle describing that experiment. For any other
 * classId, target is treated as a StartPageEffect consumer: it is sent two bonus-card requests and
 * Unit is returned.
 */
package ru.talrolor.config

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda110(val target: Any, val classId: Int) : Function0<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // classId picks which of the merged lambdas this instance runs
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_main_page_new_mode_shop_v2"))
                val list = ExpValues.list()
                // The enabled flag comes from the mapped ExpValues value, not from the raw feature
                // string.
                val enabled = values.isEnabled
                Toggle(
                    "exp_main_page_new_mode_shop_v2",
                    values,
                    "Отвечает за передачу displayedDeliveryMode=shop в запросе GET /pages/types/1/widgets. \"default/control\" - не передается, \"test\" - передается",
                    list,
                    enabled
                )
            }
            else -> {
                val function = target as (StartPageEffect) -> Unit
                // The loyalty-info request is sent before the cards request, in this order, to the
                // same consumer.
                function(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
                function(StartPageEffect.BonusCard.Remote.GetCards(true, true))
                Unit
            }
        }
    }
}

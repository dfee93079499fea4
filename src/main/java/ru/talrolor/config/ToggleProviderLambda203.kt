/*
 * Builds the exp_import_goods_in_basket Toggle. The raw feature string goes through ExpValues.map,
 * and availableValues lists every ExpValues option.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda203(private val target: ToggleProvider) : Function0<Any?> {

    override fun invoke(): Any? {
        return with(target) {
            val value = ExpValues.map(getFeatureValue("exp_import_goods_in_basket"))
            Toggle(
                "exp_import_goods_in_basket",
                value,
                "PageView + автоперемещение товаров на корзине: default/control/test.",
                availableValues = ExpValues.list(),
                enabled = value.isEnabled,
            )
        }
    }
}

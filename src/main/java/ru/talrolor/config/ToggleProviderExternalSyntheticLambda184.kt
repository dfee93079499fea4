/*
 * Resolves the exp_price_for_item_cart feature value to an ExpPriceForItemCartValues entry and
 * returns it in a Toggle with the key, a description of the control and test layouts, and the list
 * of all entries.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.values.ExpPriceForItemCartValues
import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda184 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        var value: ExpPriceForItemCartValues? = null
        val entries = ExpPriceForItemCartValues.entries
        var i = 0
        // Walks the entries in declaration order and keeps the first whose value equals the
        // feature value, ignoring letter case.
        while (i < entries.size) {
            val candidate = entries[i]
            if (candidate.value.equals(this.provider.getFeatureValue("exp_price_for_item_cart"), ignoreCase = true)) {
                value = candidate
                break
            }
            i++
        }
        // Unmatched feature values fall back to DEFAULT, so the Toggle always gets a non-null
        // entry.
        if (value == null) {
            value = ExpPriceForItemCartValues.DEFAULT
        }
        val values = ExpPriceForItemCartValues.list()
        return Toggle(
            "exp_price_for_item_cart",
            value,
            "Карточка товара в корзине: default/control - крупно итог SKU, test - крупно цена за 1 ед., итог в каунтере",
            values,
            true
        )
    }
}

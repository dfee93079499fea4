/*
 * Builds a fresh Toggle on each call for the three-way shop-button experiment on the start screen.
 * It matches the provider's raw string to an ExpInStoreButtonValues constant.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.values.ExpInStoreButtonValues
import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda259(private val provider: ToggleProvider) : Function0<Toggle<ExpInStoreButtonValues>> {
    override fun invoke(): Toggle<ExpInStoreButtonValues> {
        val raw = provider.getFeatureValue("exp_main_page_new_button_shop_v2")
        // Takes the first constant whose value equals the raw string ignoring case, so "TEST_B"
        // and "test_b" pick the same constant. A string matching none yields DEFAULT rather than
        // an error.
        val value = ExpInStoreButtonValues.values().firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: ExpInStoreButtonValues.DEFAULT
        // Enabled is true only for TEST_B and TEST_C. DEFAULT and every other constant give false.
        return Toggle(
            key = "exp_main_page_new_button_shop_v2",
            value = value,
            description = "AB(C) кнопки магазина на разводящей: default/control — кнопки нет, test_b — старый баннер «Я в магазине», test_c — новый баннер «Покупки в магазине». Онбординг показывается в test_b и test_c.",
            availableValues = ExpInStoreButtonValues.list(),
            enabled = value == ExpInStoreButtonValues.TEST_B || value == ExpInStoreButtonValues.TEST_C
        )
    }
}

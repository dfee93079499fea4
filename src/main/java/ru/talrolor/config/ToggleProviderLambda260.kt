/*
 * Builds a fresh Toggle on each call for the new shop-mode experiment. It resolves the provider's
 * raw string to an ExpModeShopV2Values constant.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.values.ExpModeShopV2Values
import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda260(private val provider: ToggleProvider) : Function0<Toggle<ExpModeShopV2Values>> {
    override fun invoke(): Toggle<ExpModeShopV2Values> {
        val raw = provider.getFeatureValue("exp_mode_shop_v2")
        // The first constant whose value matches ignoring case wins. An unrecognised or
        // differently spelled string falls back to DEFAULT.
        val value = ExpModeShopV2Values.values().firstOrNull { it.value.equals(raw, ignoreCase = true) }
            ?: ExpModeShopV2Values.DEFAULT
        // Enabled uses the constant's own isEnabled instead of listing specific variants.
        return Toggle(
            key = "exp_mode_shop_v2",
            value = value,
            description = "Новый режим shop без клиентских подмен: default/control — старая логика, test_b — новый режим + баннер, test_c — без баннера.",
            availableValues = ExpModeShopV2Values.list(),
            enabled = value.isEnabled
        )
    }
}

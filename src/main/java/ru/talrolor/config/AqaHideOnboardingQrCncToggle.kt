/*
 * Builds the QR-code toggle from a stored preference rather than from a feature value, asking for
 * "aqa_hide_onboarding_qr_cnc" with "default" as the fallback and matching the result
 * case-insensitively to an ExpValuesWhenTestIsOff entry, with DEFAULT used when nothing matches.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class AqaHideOnboardingQrCncToggle(
    val provider: ToggleProvider,
) : () -> Toggle<ExpValuesWhenTestIsOff> {
    override fun invoke(): Toggle<ExpValuesWhenTestIsOff> {
        val key = "aqa_hide_onboarding_qr_cnc"

        val currentValue =
            provider.preferenceToggle.getToggleValue(
                key = key,
                defValue = "default",
            )

        val selectedItem =
            ExpValuesWhenTestIsOff.values().find { it.value.equals(currentValue, ignoreCase = true) }
                ?: ExpValuesWhenTestIsOff.DEFAULT

        // Enabled only when the chosen entry's value is exactly "default", compared
        // case-sensitively, unlike the lookup above.
        return Toggle(
            key = key,
            value = selectedItem,
            description = "QR-code получения заказа",
            availableValues = ExpValuesWhenTestIsOff.values().map { it.value }.toList(),
            enabled = selectedItem.value == "default",
            true,
        )
    }
}

/*
 * Resolves the map's default first-launch value. The view_map_first_launch string is matched
 * case-insensitively against each ExpViewMapFirstLaunchValues value, falling back on the active
 * application type's ordinal. The result is wrapped in a Toggle that offers all entries.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ViewMapFirstLaunchToggle(
    private val provider: ToggleProvider
) : () -> Toggle<ExpViewMapFirstLaunchValues> {
    override fun invoke(): Toggle<ExpViewMapFirstLaunchValues> {
        val experiment = provider.getFeatureValue("view_map_first_launch")
        // Without a matching remote value, the second and third application types default to SHOP
        val defaultValue: ExpViewMapFirstLaunchValues = ExpViewMapFirstLaunchValues
            .entries.find { it.value.equals(experiment, ignoreCase = true) }
            ?: when (provider.brandConfigProvider.activeApplicationType.ordinal) {
                // An empty or unmatched string makes find return null and reaches this fallback.
                // Ordinal 0, or 3 and above, gives DELIVERY.
                1, 2 -> ExpViewMapFirstLaunchValues.SHOP
                else -> ExpViewMapFirstLaunchValues.DELIVERY
            }
        // The last argument is true only when the resolved value is DELIVERY, whether it came from
        // the remote string or from the fallback.
        return Toggle(
            "view_map_first_launch",
            defaultValue,
            "Способ доставки по умолчанию для карты",
            ExpViewMapFirstLaunchValues.entries,
            defaultValue == ExpViewMapFirstLaunchValues.DELIVERY
        )
    }
}

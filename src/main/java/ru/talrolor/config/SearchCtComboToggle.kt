/*
 * Builds the exp_search_ct_combo experiment Toggle from the provider's raw value mapped through
 * ExpValues.map. The mapped value's isEnabled becomes the last argument, and the description is
 * two string literals joined with +.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class SearchCtComboToggle(
    private val provider: ToggleProvider
) : () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val expValue = ExpValues.map(provider.getFeatureValue("exp_search_ct_combo"))
        return Toggle(
            "exp_search_ct_combo",
            expValue,
            "Виджет \"Карусель комбо\" на плейсах Каталога/поиска." +
                " \"default\"/\"control\" - игнорируется, \"test\" - выводится.",
            ExpValues.list(),
            expValue.isEnabled
        )
    }
}

/*
 * Builds the exp_startpage_mainpage_new_address_design experiment Toggle. The raw feature string
 * is mapped to an ExpValues and offered with all ExpValues.list() options. The mapped value's
 * isEnabled becomes the last argument.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class NewAddressDesignToggle(
    private val provider: ToggleProvider
) : () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val expValue =
            ExpValues.map(provider.getFeatureValue("exp_startpage_mainpage_new_address_design"))
        return Toggle(
            "exp_startpage_mainpage_new_address_design",
            expValue,
            "Отвечает за то будет ли новый вариант отображения адресов. \"default\" - старый вариант, \"control\" - старый вариант, \"test\" - Новый вариант отображения адресов",
            ExpValues.list(),
            expValue.isEnabled
        )
    }
}

/*
 * Wraps the exp_auth_consent_config feature string, unparsed, in a string Toggle with an empty
 * option list.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class AuthConsentConfigToggle(
    private val provider: ToggleProvider
) : () -> Toggle<String> {
    override fun invoke(): Toggle<String> {
        val value = provider.getFeatureValue("exp_auth_consent_config")
        // Only blankness is checked, not JSON validity. For example, "" or "   " gives false for
        // the last Toggle argument, and any other text, valid or not, gives true.
        val isActual = value.isNotBlank()
        return Toggle(
            "exp_auth_consent_config",
            value,
            "Тексты и ссылки согласия и рассылок на экранах авторизации (GR-4338). Пусто или невалидно - прежние тексты. JSON {\"version\":1,\"allowedHosts\":[],\"brands\":{\"LENTA\":{\"android\":{\"consent\":{\"text\":\"\",\"links\":[]},\"marketing\":{\"text\":\"\",\"links\":[]}}}}}",
            emptyList<String>(),
            isActual
        )
    }
}

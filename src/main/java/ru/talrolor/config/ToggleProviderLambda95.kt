/*
 * Builds the hours_for_hard_update_token Toggle on each call, passing 168L with the key to
 * getFeatureValue. The toggle gets an empty option list and a fixed true last argument.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Builds the "hours_for_hard_update_token" toggle of [provider]. */
class ToggleProviderLambda95(private val provider: ToggleProvider) : () -> Any? {

    override fun invoke(): Any? {
        val value = provider.getFeatureValue(168L, "hours_for_hard_update_token")
        return Toggle(
            "hours_for_hard_update_token",
            value,
            "Значение в часах: интервал после последнего refresh/подтверждения push-токена, по истечении которого выполняется повторная проверка и переотправка токена.",
            emptyList(),
            true
        )
    }
}

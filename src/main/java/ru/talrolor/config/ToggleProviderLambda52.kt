/*
 * Each call returns an always-enabled Toggle under the key exp_. Its value is the experiments list
 * that growthBookExperimentsProvider currently reports for the backend.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda52(
    val provider: ToggleProvider
) : Function0<Any?> {
    override fun invoke(): Any? {
        return Toggle(
            "exp_",
            provider.growthBookExperimentsProvider.experimentsListForBackend,
            enabled = true
        )
    }
}

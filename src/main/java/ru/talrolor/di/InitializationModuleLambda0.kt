package ru.talrolor.di

import ru.talrolor.config.ToggleProvider
import ru.talrolor.config.growthbook.AndroidToggleSession

class InitializationModuleLambda0(
    provider: ToggleProvider,
    private val sessionLazy: dagger.Lazy<AndroidToggleSession>
) : () -> Unit {

    override fun invoke() {
        ToggleProvider.invalidateCachedToggles()
        val session = sessionLazy.get()
        session.applyPreferenceOverrides()
    }
}

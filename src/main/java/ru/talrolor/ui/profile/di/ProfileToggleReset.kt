package ru.talrolor.ui.profile.di

import dagger.Lazy
import ru.talrolor.config.ToggleProvider
import ru.talrolor.config.growthbook.AndroidToggleSession

/**
 * Invalidates cached toggles and re-applies preference overrides to the toggle session.
 */
class ProfileToggleReset(
    featureToggleRegistry: ToggleProvider,
    private val sessionLazy: Lazy<AndroidToggleSession>,
) : () -> Unit {

    /**
     * Cached toggles are invalidated before overrides are applied. The session is taken from the
     * Lazy only on the first invoke.
     */
    override fun invoke() {
        ToggleProvider.invalidateCachedToggles()
        sessionLazy.get().applyPreferenceOverrides()
    }
}

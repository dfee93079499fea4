/*
 * Builds a new startup state from the preferences on each call, holding whether the user is
 * authorized and has passed address selection. Nothing is cached, so each call reflects the stored
 * values at that moment.
 */
package ru.talrolor.runtime.brand

import com.torletor.platform.application.type.runtime.RuntimeBrandStartupState
import com.torletor.platform.application.type.runtime.RuntimeBrandStartupStateProvider
import com.torletor.platform.preferences.PreferencesApi

class RuntimeBrandStartupStateProviderImpl(
    private val preferencesApi: PreferencesApi,
) : RuntimeBrandStartupStateProvider {

    override fun current(): RuntimeBrandStartupState {
        return RuntimeBrandStartupState(
            isAuthorized = preferencesApi.getIsAuthorized(),
            isPassedAddressSelection = preferencesApi.isPassedAddressSelection,
        )
    }
}

/*
 * Defines the effects of the default-store selection flow as a sealed subtype of
 * SelectOnMapEffect, so a `when` over them can be exhaustive; the objects carry no data, and the
 * two data classes carry a decision flag or the stores switch with map arguments.
 */
package com.torletor.platform.receivemethod.map

sealed class UseDefaultStoreSelectionEffect : SelectOnMapEffect() {
    object TryToUseDefaultStore : UseDefaultStoreSelectionEffect()

    object FeatureConsumed : UseDefaultStoreSelectionEffect()

    object StoresFetchedSuccessfully : UseDefaultStoreSelectionEffect()

    object StoresFailed : UseDefaultStoreSelectionEffect()

    data class IsFeatureRequired(val shouldUseDefaultStore: Boolean) : UseDefaultStoreSelectionEffect()

    data class CheckIsFeatureRequired(
        val isStoresEnabled: Boolean,
        val storesMapArguments: StoresMapArguments
    ) : UseDefaultStoreSelectionEffect()
}

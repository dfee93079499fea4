/*
 * Applies default-store-selection effects to the useDefaultStore part of SelectOnMapState. The
 * trigger effects TryToUseDefaultStore and CheckIsFeatureRequired return the state unchanged. The
 * result effects record whether the feature is activated, whether the store fetch ended in SUCCESS
 * or FAIL, and that the feature has been consumed.
 */
package com.torletor.platform.receivemethod.map.reducer

import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.UseDefaultStoreSelectionEffect
import com.torletor.platform.receivemethod.map.UseDefaultStoreState

class UseDefaultStoreSelectionReducer : (UseDefaultStoreSelectionEffect, SelectOnMapState) -> SelectOnMapState {

	override fun invoke(
		effect: UseDefaultStoreSelectionEffect,
		state: SelectOnMapState
	): SelectOnMapState =
		when (effect) {
			is UseDefaultStoreSelectionEffect.TryToUseDefaultStore -> state
			is UseDefaultStoreSelectionEffect.IsFeatureRequired -> {
				state.copy(
					useDefaultStore = state.useDefaultStore.copy(
						isActivated = effect.shouldUseDefaultStore
					)
				)
			}
			is UseDefaultStoreSelectionEffect.CheckIsFeatureRequired -> state
			// Only the outcome of the fetch is recorded here; this reducer does not keep the
			// fetched stores.
			UseDefaultStoreSelectionEffect.StoresFetchedSuccessfully -> {
				state.copy(
					useDefaultStore = state.useDefaultStore.copy(
						storesFetchResult = UseDefaultStoreState.FetchResult.SUCCESS
					)
				)
			}
			UseDefaultStoreSelectionEffect.StoresFailed -> {
				state.copy(
					useDefaultStore = state.useDefaultStore.copy(
						storesFetchResult = UseDefaultStoreState.FetchResult.FAIL
					)
				)
			}
			// FeatureConsumed only sets the flag to true, and nothing in this reducer sets it back
			// to false.
			UseDefaultStoreSelectionEffect.FeatureConsumed -> {
				state.copy(
					useDefaultStore = state.useDefaultStore.copy(
						isFeatureConsumed = true
					)
				)
			}
		}
}

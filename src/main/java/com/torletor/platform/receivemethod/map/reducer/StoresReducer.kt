/*
 * Turns store-related effects on the select-on-map screen into a new immutable SelectOnMapState,
 * mostly by changing its storesState sub-state. Each effect produces one copy of the state.
 * Request effects such as GetCities leave the state unchanged, while fetch, failure and stock
 * results write the data and a Status. FilterChanged goes through selectNewFilters and then drops
 * the selected store if the new filters exclude it. TabChanged goes through
 * getAddressForTabChanged, which may also move the expected camera target, and the
 * useSimplifiedMapStoreFilters flag switches filters between a single choice and a toggled set.
 */
package com.torletor.platform.receivemethod.map.reducer

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.substates.StoresState

/**
 * Fallback camera point and zoom, used on a switch to tab index 0 when no user location is known.
 */
private const val EUROPE_LAT = 55.752572453453
private const val EUROPE_LNG = 37.624134534534
private const val EUROPE_ZOOM_LEVEL = 13.0f
/**
 * Closer zoom used when the camera is centred on the user's actual location.
 */
private const val MY_LOCATION_ZOOM = 17.0f

/**
 * The class implements a function type, so callers use it as a plain (effect, state) -> state
 * function; it keeps no state between calls.
 */
internal class StoresReducer : (SelectOnMapEffect.Stores, SelectOnMapState) -> SelectOnMapState {

	override fun invoke(effect: SelectOnMapEffect.Stores, state: SelectOnMapState): SelectOnMapState =
		when (effect) {
			is SelectOnMapEffect.Stores.CitiesFetched -> {
				state.copy(
					storesState = state.storesState.copy(cities = effect.cities)
				)
			}
			// Asking for cities changes nothing here; only CitiesFetched stores the result.
			SelectOnMapEffect.Stores.GetCities -> {
				state
			}
			// A load that starts after a failure is marked ErrorLoading instead of Loading, so a
			// retry can be told apart from a first load; any other status, Success included,
			// becomes Loading.
			SelectOnMapEffect.Stores.GetStores -> {
				state.copy(
					storesState = state.storesState.copy(
						status = when (state.storesState.status) {
							StoresState.Status.Error -> StoresState.Status.ErrorLoading
							else -> StoresState.Status.Loading
						}
					)
				)
			}
			is SelectOnMapEffect.Stores.StoresFetched -> {
				state.copy(
					storesState = state.storesState.copy(
						stores = effect.stores,
						storesLegend = effect.filters,
						status = StoresState.Status.Success,
					)
				)
			}
			is SelectOnMapEffect.Stores.StoresFailed -> {
				state.copy(
					storesState = state.storesState.copy(
						status = StoresState.Status.Error
					)
				)
			}
			is SelectOnMapEffect.Stores.CitiesFailed -> {
				// A failed city request leaves the state as it is, so cities fetched earlier stay
				// in place.
				state
			}
			is SelectOnMapEffect.Stores.FilterChanged -> {
				val newFilters = selectNewFilters(effect, state)

				state.copy(storesState = state.storesState.copy(
					selectedFilters = newFilters,
					// Если в текущий момент целевой магазин отфильтровался, то сбрасываем текущий магазин
					selectedStore = state.storesState.selectedStore
						?.takeIf { selectedStore ->
							state.storesState.filterStore(
								selectedStore,
								newFilters,
								state.useSimplifiedMapStoreFilters
							)
						},
				))
			}
			is SelectOnMapEffect.Stores.TabChanged -> {
				getAddressForTabChanged(state, effect)
			}
			is SelectOnMapEffect.Stores.SetStoresEnabled -> {
				state.copy(
					isStoresFeatureEnabled = effect.isStoresEnabled,
					isStoresTabSelected = effect.isStoresTabSelected,
					storesState = state.storesState.copy(
						selectedFilters = when {
							// In simplified mode the effect's initial filters are ignored, and the
							// selection is reset to the single "filter_all".
							state.useSimplifiedMapStoreFilters -> {
								listOf("filter_all")
							}
							else -> {
								effect.initialFilters
							}
						},
						needInitialAnimation = effect.isStoresTabSelected
					)
				)
			}
			// Stock effects update searchStockState only when it already exists; if it is null,
			// the ?.copy keeps it null.
			SelectOnMapEffect.Stores.GetStock.Start -> {
				state.copy(
					storesState = state.storesState.copy(
						searchStockState = state.storesState.searchStockState?.copy(
							status = when (state.storesState.searchStockState?.status) {
								StoresState.Status.Error -> StoresState.Status.ErrorLoading
								else -> StoresState.Status.Loading
							}
						)
					)
				)
			}
			is SelectOnMapEffect.Stores.GetStock.Success -> {
				state.copy(
					storesState = state.storesState.copy(
						searchStockState = state.storesState.searchStockState?.copy(
							initialStockShown = true,
							status = StoresState.Status.Success,
							currentStock = effect.count
						)
					)
				)
			}
			is SelectOnMapEffect.Stores.GetStock.Error -> {
				state.copy(
					storesState = state.storesState.copy(
						searchStockState = state.storesState.searchStockState?.copy(
							status = StoresState.Status.Error
						)
					)
				)
			}
			// Reload sets ErrorLoading directly, whatever the current stock status is.
			SelectOnMapEffect.Stores.GetStock.Reload -> {
				state.copy(
					storesState = state.storesState.copy(
						searchStockState = state.storesState.searchStockState?.copy(
							status = StoresState.Status.ErrorLoading
						)
					)
				)
			}
		}

	/**
	 * In simplified mode the tapped filter replaces the selection, so only one of "filter_all" or
	 * "filter_pickup" is active, and any other filter keeps the current selection. Otherwise a
	 * copy of the selection is toggled: with [a, b] selected, tapping b gives [a] and tapping c
	 * gives [a, b, c].
	 */
	private fun selectNewFilters(effect: SelectOnMapEffect.Stores.FilterChanged, state: SelectOnMapState): List<String> =
		if (state.useSimplifiedMapStoreFilters) {
			when (effect.filter) {
				"filter_all" -> {
					listOf("filter_all")
				}
				"filter_pickup" -> {
					listOf("filter_pickup") //only one filter available at once
				}
				else -> {
					state.storesState.selectedFilters
				}
			}
		} else {
			mutableListOf<String>().also { newFilters ->
				newFilters.addAll(state.storesState.selectedFilters)

				if (newFilters.contains(effect.filter)) {
					newFilters.remove(effect.filter)
				} else {
					newFilters.add(effect.filter)
				}
			}
		}


	/**
	 * Only when noChangedState is set does a tab switch move the camera and reset the store
	 * selection; otherwise only isStoresTabSelected changes, with index 1 treated as the stores
	 * tab.
	 */
	private fun getAddressForTabChanged(
		state: SelectOnMapState,
		effect: SelectOnMapEffect.Stores.TabChanged
	): SelectOnMapState =
		if (effect.noChangedState) {
			state.copy(
				expectedCameraTarget = when {
					// A known user location takes priority over the fallback, whichever tab index
					// was chosen.
					state.userActualLocation != null -> {
						CameraTarget(
							latLng = state.userActualLocation,
							zoom = MY_LOCATION_ZOOM
						)
					}
					// Without a location, index 0 jumps to the fallback point, and other indexes
					// keep the current target.
					effect.selectedIndex == 0 -> {
						CameraTarget(
							latLng = LatLng(EUROPE_LAT, EUROPE_LNG),
							zoom = EUROPE_ZOOM_LEVEL
						)
					}
					else -> {
						state.expectedCameraTarget
					}
				},
				isStoresTabSelected = effect.selectedIndex == 1,
				storesState = state.storesState.copy(
					selectedStore = when (effect.selectedIndex) {
						// The selected store is kept only when the switch is to index 1; every
						// other index clears it.
						1 -> {
							state.storesState.selectedStore
						}
						else -> {
							null
						}
					},
					needInitialAnimation = false
				),
			)
		} else {
			state.copy(
				isStoresTabSelected = effect.selectedIndex == 1,
			)
		}
}

/*
 * Computes the next action preview screen state from an effect and the current state, never
 * changing its inputs and building every result with copy. Bottom sheet effects switch the sheet
 * type between the page-info, addresses and cart change sheets and raise or clear its
 * isLoadingData flag. Store, address and basket effects edit the top-level fields instead.
 * Description effects go to DescriptionReducer, which edits widgets through updateWidgets.
 * Navigation, analytic and unmatched effects return the state unchanged.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.reducer

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.actionpreview.actionpreview.mvi.Addresses
import com.torletor.platform.actionpreview.actionpreview.mvi.BottomSheetState
import com.torletor.platform.actionpreview.actionpreview.mvi.BottomSheetState.BottomSheetType.AddressesBottomSheet
import com.torletor.platform.actionpreview.actionpreview.mvi.BottomSheetState.BottomSheetType.CartChangeMode
import com.torletor.platform.actionpreview.actionpreview.mvi.BottomSheetState.BottomSheetType.PagesTypesInfoBottomSheet
import com.torletor.platform.actionpreview.actionpreview.mvi.PagesTypesInfo

/**
 * Implements the two-argument function type, so an instance can be passed wherever a reducer
 * function is expected and called as reducer(effect, state).
 */
internal class ActionPreviewReducer : (ActionPreviewEffect, ActionPreviewState) -> ActionPreviewState {
    override fun invoke(effect: ActionPreviewEffect, state: ActionPreviewState): ActionPreviewState {
        // Each branch copies from this one snapshot of the sheet, so fields a branch does not
        // name, such as store or isLoadingData, carry over unchanged.
        val bottomSheetAssistant = state.bottomSheetState
        val bottomSheetType = bottomSheetAssistant.type
        return when (effect) {
            is ActionPreviewEffect.Navigation,
            is ActionPreviewEffect.Analytic,
            ActionPreviewEffect.InitBlock,
            ActionPreviewEffect.Nothing,
            -> state
            is ActionPreviewEffect.RefreshPagesTypesInfo -> state.copy(bottomSheetState = bottomSheetAssistant.copy(isLoadingData = true))

            is ActionPreviewEffect.PagesTypesInfo -> {
                // Maps each effect variant onto the matching state variant; the when has no else,
                // so it must cover every variant and a new one will not compile until it is
                // handled here.
                val pagesTypesInfo = when (effect) {
                    is ActionPreviewEffect.PagesTypesInfo.Success -> PagesTypesInfo.Success(
                        title = effect.title,
                        cmsConstructorScreenState = effect.cmsConstructorScreenState,
                    )

                    is ActionPreviewEffect.PagesTypesInfo.ActivityFalse -> PagesTypesInfo.ActivityFalse
                    is ActionPreviewEffect.PagesTypesInfo.NetworkError -> PagesTypesInfo.NetworkError(
                        baseNetworkError = effect.error,
                    )
                }
                // The sheet always shows the result and stops loading, but the top-level
                // pagesTypesInfo keeps only a Success; ActivityFalse or NetworkError set it to
                // null.
                state.copy(
                    bottomSheetState = bottomSheetAssistant.copy(
                        type = PagesTypesInfoBottomSheet(pagesTypesInfo),
                        isLoadingData = false,
                    ),
                    pagesTypesInfo = (effect as? ActionPreviewEffect.PagesTypesInfo.Success)?.let {
                        PagesTypesInfo.Success(
                            title = it.title,
                            cmsConstructorScreenState = it.cmsConstructorScreenState,
                        )
                    },
                )
            }

            is ActionPreviewEffect.Description -> DescriptionReducer.invoke(effect, state)

            is ActionPreviewEffect.CheckTextForInfoBlock -> {
                (bottomSheetType as? PagesTypesInfoBottomSheet)?.pagesTypesInfo
                    ?.let { it as? PagesTypesInfo.Success }
                    ?.copy(
                        selectors = PagesTypesInfo.Success.Selectors(
                            promoTextSelector = effect.promoTextSelector,
                            nonClickAreaSelector = effect.nonClickAreaSelector,
                            previewActionButtonSelector = effect.previewActionButtonSelector,
                        ),
                    )
                    ?.let {
                        // Only the sheet's copy gets the selectors, and the top-level
                        // pagesTypesInfo keeps its value. If the sheet is not showing a Success
                        // page, the chain yields null and the state is returned as is.
                        state.copy(
                            bottomSheetState = bottomSheetAssistant.copy(
                                type = PagesTypesInfoBottomSheet(it),
                            ),
                        )
                    }
                    ?: state
            }

            is ActionPreviewEffect.StoreInformation.Success -> {
                // A store result is kept only while the page-info sheet is open; once the sheet
                // has switched to another type, the result is dropped.
                if (bottomSheetType is PagesTypesInfoBottomSheet) {
                    state.copy(
                        bottomSheetState = bottomSheetAssistant.copy(
                            store = effect.store,
                        ),
                    )
                } else {
                    state
                }
            }

            is ActionPreviewEffect.SelectStore -> {
                state.copy(
                    myStores = state.myStores?.map {
                        // Selection is exclusive by id: for stores with ids 1, 2, 3 and effect.id
                        // 2, only store 2 ends up selected; an id that matches none deselects all,
                        // and a null list stays null.
                        it.copy(isSelected = effect.id == it.id)
                    },
                )
            }

            is ActionPreviewEffect.SelectAddress -> {
                state.copy(
                    myAddresses = state.myAddresses?.map {
                        // Same exclusive rule as for stores, applied to addresses through their
                        // selected field.
                        it.copy(selected = effect.id == it.id)
                    },
                )
            }

            is ActionPreviewEffect.Addresses.Loading -> {
                // Opens the addresses sheet in its loading state, replacing whatever sheet type
                // was shown.
                val addressesState = Addresses.Loading
                state.copy(
                    bottomSheetState = bottomSheetAssistant.copy(
                        type = AddressesBottomSheet(addressesState),
                        isLoadingData = true,
                    ),
                )
            }

            is ActionPreviewEffect.Addresses.NetworkError -> {
                val addressesState = Addresses.NetworkError(effect.error)
                state.copy(
                    bottomSheetState = bottomSheetAssistant.copy(
                        type = AddressesBottomSheet(addressesState),
                        isLoadingData = false,
                    ),
                )
            }

            is ActionPreviewEffect.Addresses.PickupSuccess -> {
                // The sheet keeps the full list, while myStores holds only the entries that are
                // PickupStore, so other kinds never reach later SelectStore calls.
                val addressesState = Addresses.PickupSuccess(effect.stores)
                state.copy(
                    bottomSheetState = bottomSheetAssistant.copy(
                        type = AddressesBottomSheet(addressesState),
                        isLoadingData = false,
                    ),
                    myStores = effect.stores.filterIsInstance<PickupStore>(),
                )
            }

            is ActionPreviewEffect.Addresses.AddressSuccess -> {
                val addressesState = Addresses.AddressSuccess(effect.addresses)
                val newBottomSheetType = AddressesBottomSheet(addressesState)
                // Unlike the other branches, this builds a new BottomSheetState instead of
                // copying, so every field but type, including store and isLoadingData, falls back
                // to the constructor defaults.
                state.copy(
                    bottomSheetState = BottomSheetState(type = newBottomSheetType),
                    myAddresses = effect.addresses,
                )
            }

            is ActionPreviewEffect.BackToPagesTypesInfo -> {
                // Puts the page-info sheet back into Loading and marks data as loading until a
                // PagesTypesInfo effect replaces it.
                val loading = PagesTypesInfo.Loading
                state.copy(
                    bottomSheetState = bottomSheetAssistant.copy(
                        type = PagesTypesInfoBottomSheet(loading),
                        isLoadingData = true,
                    ),
                )
            }

            is ActionPreviewEffect.Choose -> state.copy(
                bottomSheetState = bottomSheetAssistant.copy(isLoadingData = true),
            )

            is ActionPreviewEffect.BottomSheet.CartChange.Show -> {
                // The switch always starts unchecked; afterEffect, cancelNavigationEffect,
                // marketType and zoneType are stored in the sheet type so later effects can read
                // them from the state.
                state.copy(
                    bottomSheetState = bottomSheetAssistant.copy(
                        type = CartChangeMode(
                            checked = false,
                            afterEffect = effect.afterEffect,
                            cancelNavigationEffect = effect.cancelNavigationEffect,
                            marketType = effect.marketType,
                            zoneType = effect.zoneType,
                        ),
                        isLoadingData = false,
                    ),
                )
            }

            is ActionPreviewEffect.BottomSheet.CartChange.SwitchChanged -> {
                // Only the cart change sheet carries the switch; any other sheet stays as it is
                val cartChangeMode = if (bottomSheetType is CartChangeMode) {
                    bottomSheetType.copy(checked = effect.checked)
                } else {
                    bottomSheetType
                }
                // Only the sheet type is replaced here; isLoadingData and store keep their current
                // values.
                state.copy(
                    bottomSheetState = bottomSheetAssistant.copy(
                        type = cartChangeMode,
                    ),
                )
            }

            is ActionPreviewEffect.CartLookup.Success -> {
                // Replaces the basket wholesale and leaves the sheet untouched.
                state.copy(basket = effect.basket)
            }

            is ActionPreviewEffect.BottomSheet.LoadingData -> state.copy(
                bottomSheetState = bottomSheetAssistant.copy(
                    isLoadingData = true,
                ),
            )

            else -> state
        }
    }
}

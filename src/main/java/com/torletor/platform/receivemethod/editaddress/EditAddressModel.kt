/*
 * Builds the edit-address store from a saved address. The constructor maps the address into an
 * initial state and wires it with the injected middleware functions and EditAddressReducer in
 * StoreData. The Store then runs in the main-dispatcher scope this class delegates to. Screens
 * read stateFlow and push effects through effect, which only forwards to the store.
 */
package com.torletor.platform.receivemethod.editaddress

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.receivemethod.editaddress.reducer.EditAddressReducer
import com.torletor.platform.useraddress.data.formattingCharsInput
import com.torletor.platform.useraddress.data.formattingDigitsInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class EditAddressModel(
    reducers: Set<(Flow<EditAddressEffect>, Flow<EditAddressState>) -> Flow<EditAddressEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    address: UserAddress,
    mode: EditAddressDisplayMode,
    editAddressBackNavigation: String,
    useOnlineReceiveFlow: Boolean
) : EditAddressInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Null fields become empty strings. Flat and intercom go through formattingCharsInput with
     * lengths 5 and 20, and floor goes through formattingDigitsInput. The comment keeps its first
     * 200 characters, so a 250-character note loses its last 50. isAuthorized always starts false
     * here.
     */
    private val storeData = StoreData(
        middlewares = reducers,
        initialState = EditAddressState(
            id = address
                .id,
            flatInput = formattingCharsInput(
                string = address
                    .flatNumber
                    .orEmpty(),
                length = 5
            ),
            isFlatInputError = false,
            entranceInput = address
                .entranceNumber
                .orEmpty(),
            floorInput = formattingDigitsInput(
                string = address
                    .flatFloor
                    .orEmpty()
            ),
            isPrivateHouse = when (mode) {
                EditAddressDisplayMode.EDIT -> address
                    .isVacationHome

                // Clarify mode starts as not a private house, whatever the address holds.
                EditAddressDisplayMode.CLARIFY -> false
            },
            isDeletingRequest = false,
            isSaving = false,
            comment = address
                .information
                .orEmpty()
                .take(
                    200
                ),
            saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted,
            intercomInput = formattingCharsInput(
                string = address
                    .intercom
                    .orEmpty(),
                length = 20
            ),
            useOnlineReceiveFlow = useOnlineReceiveFlow,
            editAddressBackNavigation = editAddressBackNavigation,
            isAuthorized = false
        ),
        initialEffects = emptyList(),
        logger = logger,
        reducer = EditAddressReducer,
        dispatchers = dispatchers
    )

    /**
     * Uses this model as its scope, so the store's coroutines share the lifetime of the
     * ModelCoroutineScopeMain delegate.
     */
    private val store = Store(
        coroutineScope = this,
        data = storeData,
    )

    override val stateFlow: StateFlow<EditAddressState> = store.stateFlow
    override fun effect(effect: EditAddressEffect) = store.effect(effect)
}

/*
 * Keeps the screen state and the pending edit in two separate channels. The state is a StateFlow
 * that each setter overwrites. The edit is an atomic reference paired with a counter flow.
 * setAddressEdited stores the edit before it bumps the counter, so a collector that reacts to the
 * new counter value already finds the edit stored. consumeAddressEditedFor then clears that edit
 * for at most one matching caller.
 */
package com.torletor.platform.cart.editaddress

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EditAddressEditRepositoryImpl : EditAddressEditRepository {
    private val _state = MutableStateFlow<EditAddressState>(EditAddressState.Idle)
    override val editState: StateFlow<EditAddressState> = _state.asStateFlow()

    // событие редактирования
    private val pendingAddressEdited = AtomicReference<EditAddressEditResult.AddressEdited?>(null)
    /**
     * Goes up by one for each posted edit, for example from 1 to 2. Each post therefore gives a
     * new value, which a StateFlow would otherwise drop as equal to the last one.
     */
    private val _addressEditedSignal = MutableStateFlow(0L)
    override val addressEditedSignal: StateFlow<Long> = _addressEditedSignal.asStateFlow()

    override fun reset() {
        _state.value = EditAddressState.Idle
    }

    override fun requestCloseScreen() {
        _state.value = EditAddressState.CloseRequested
    }

    override fun setSaveError(isInappropriateException: Boolean, throwable: Throwable) {
        _state.value = EditAddressState.SaveError(
            isInappropriateException = isInappropriateException,
            throwable = throwable,
        )
    }

    override fun setSaveBaseError(error: BaseNetworkError) {
        _state.value = EditAddressState.SaveBaseError(error)
    }

    override fun setAddressEdited(
        address: UserAddress,
        orderId: String?,
        source: EditAddressCheckoutArguments.Source
    ) {
        // A newer edit replaces an older one that was never consumed; only the latest edit is
        // kept.
        pendingAddressEdited.set(
            EditAddressEditResult.AddressEdited(address, orderId, source)
        )
        _addressEditedSignal.update { it + 1 }
    }

    override fun consumeAddressEditedFor(
        source: EditAddressCheckoutArguments.Source,
        orderId: String?
    ): EditAddressEditResult.AddressEdited? {
        while (true) {
            val current = pendingAddressEdited.get() ?: return null
            // On a mismatch the edit stays in place for its own consumer, and this call returns
            // null.
            if (current.source != source || current.orderId != orderId) return null
            // The edit is cleared only if it is still the object that was read. If another thread
            // replaced it, the loop reads again, so no edit goes to two callers.
            if (pendingAddressEdited.compareAndSet(current, null)) return current
        }
    }
}

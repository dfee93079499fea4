package com.torletor.platform.cart.findpickuplocation

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationReducer
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class FindPickupLocationReducerTest {

    private val reducer = FindPickupLocationReducer()
    private val error: BaseNetworkError = InternetError.SOCKET_TIMEOUT
    private val idle = FindPickupLocationState(
        isStoreInfoLoading = false,
        store = null,
        storeLegend = emptyList(),
        storeRequestError = null,
        isPickupPlaceLoading = false,
        pickupPlaceInfo = null,
        pickupPlaceInfoRequestError = null,
    )

    @Test
    fun storeErrorStopsBothLoadsAndStaysThroughARetryUntilSuccess() {
        val loading = idle.copy(isStoreInfoLoading = true, isPickupPlaceLoading = true)
        val failed = reducer(FindPickupLocationEffect.GetStoreInfo.Error(error), loading)
        val retrying = reducer(FindPickupLocationEffect.GetStoreInfo.Start, failed)
        val pickupFailed = reducer(FindPickupLocationEffect.GetPickupPlaceInfo.Error(error), retrying)

        assertFalse(failed.isStoreInfoLoading)
        assertFalse(failed.isPickupPlaceLoading)
        assertSame(error, retrying.storeRequestError)
        assertFalse(pickupFailed.isStoreInfoLoading)
        assertSame(error, pickupFailed.pickupPlaceInfoRequestError)
        assertNull(reducer(FindPickupLocationEffect.GetPickupPlaceInfo.Success(null), pickupFailed).pickupPlaceInfoRequestError)
        assertSame(idle, reducer(FindPickupLocationEffect.Reload, idle))
    }
}

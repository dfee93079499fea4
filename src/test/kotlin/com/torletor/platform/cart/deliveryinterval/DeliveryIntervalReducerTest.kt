package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalReducer
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import com.torletor.platform.view.state.LifecycleState
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DeliveryIntervalReducerTest {

    private val reducer = DeliveryIntervalReducer()
    private val monday = Date(1_800_000_000_000L)
    private val tuesday = Date(1_800_086_400_000L)
    private val ready = DeliveryIntervalState(
        userAddressId = "address",
        selectedIntervalId = "morning",
        initialSelectedIntervalId = "morning",
        days = listOf(monday, tuesday),
        selectedDay = monday,
        availableIntervals = emptyMap(),
        isIntervalsLoading = false,
        saveInProgress = false,
        fullscreenError = null,
        lifecycleState = LifecycleState.RESUMED,
        source = DeliveryIntervalArguments.Source.CHECKOUT,
        isPickup = false,
        isIntervalJumped = false,
        isCanAcceptEarlySnackbarShown = false,
        canAcceptEarlyState = DeliveryIntervalState.CanAcceptEarlyState(false, false),
    )

    @Test
    fun picksWaitWhileSavingOrLoadingAndAFailedSaveFreesThem() {
        val saving = reducer(DeliveryIntervalEffect.Save.InProgress, ready)!!
        assertSame(saving, reducer(DeliveryIntervalEffect.IntervalSelect("evening"), saving))

        val loading = reducer(DeliveryIntervalEffect.IntervalsLoadStarted, ready)!!
        assertSame(loading, reducer(DeliveryIntervalEffect.DaySelect(tuesday), loading))

        val failed = reducer(DeliveryIntervalEffect.Save.Error(IllegalStateException("busy"), false), saving)!!
        assertEquals("evening", reducer(DeliveryIntervalEffect.IntervalSelect("evening"), failed)!!.selectedIntervalId)
    }
}

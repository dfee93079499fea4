package com.torletor.platform.rate.di.rateorder

import com.torletor.platform.rate.rateorder.viewstate.RateOrderPhotoState
import kotlinx.coroutines.flow.MutableStateFlow

public object RateOrderModule {

    class RateOrderInteractorModule {

        // Supplies the currently picked photos from the shared photo state.
        fun photosProvider(photosState: MutableStateFlow<RateOrderPhotoState>) = { photosState.value.photos }
    }
}

package com.torletor.platform.rate.app.rateappbottomsheet

import com.torletor.platform.rate.app.analytics.RateAppSource

interface RateAppBottomSheetComponent {

    interface Factory {
        /**
         * Each call builds a component for the given source.
         */
        fun create(source: RateAppSource): RateAppBottomSheetComponent
    }
}

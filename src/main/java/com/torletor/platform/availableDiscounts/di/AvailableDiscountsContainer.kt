/*
 * Builds the feature's entry point: a DoubleCheckContainer that turns
 * AvailableDiscountsDependencies into the Dagger component and exposes it as
 * AvailableDiscountsApi.
 */
package com.torletor.platform.availableDiscounts.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.availableDiscounts.AvailableDiscountsApi
import com.torletor.platform.availableDiscounts.di.info.InfoModule
import com.torletor.platform.availableDiscounts.di.promocode.AvailableDiscountsPromocodeModule
import com.torletor.platform.availableDiscounts.di.`DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl` as AvailableDiscountsComponentImpl

object AvailableDiscountsContainer : DoubleCheckContainer<AvailableDiscountsApi, AvailableDiscountsDependencies>(
    { dependencies ->
        AvailableDiscountsComponentImpl(
            InfoModule(),
            AvailableDiscountsPromocodeModule(),
            dependencies
        )
    }
)

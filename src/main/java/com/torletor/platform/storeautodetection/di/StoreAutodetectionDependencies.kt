/*
 * Declares what the store autodetection feature needs from the host app: cart and address data,
 * navigation, snackbar notices, analytics with its screen source, logging, dispatchers, an Android
 * context, the sheet repository and feature toggles. StoreAutodetectionContainer is typed on this
 * interface, and the lambda that builds its component receives an instance of it.
 */
package com.torletor.platform.storeautodetection.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.overlay.orchestrator.StoreAutodetectionSheetRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalytics
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider
import com.torletor.platform.toggle.TogglesRepository

interface StoreAutodetectionDependencies : Dependencies {

    val cartRepository: CartRepository

    val addressesService: AddressesService

    val router: Router

    val globalSnackbar: GlobalSnackbarNotificator

    /**
     * Analytics calls for the sheet being shown, its buttons and its closing are made through this
     * object.
     */
    val storeAutodetectionAnalytics: StoreAutodetectionAnalytics

    /**
     * Tells which screen the sheet is shown on, so sheetShown can be given a source.
     */
    val storeAutodetectionAnalyticsSourceProvider: StoreAutodetectionAnalyticsSourceProvider

    val logger: LentaLogger

    /**
     * Supplies the AppDispatchers type whose io dispatcher the view model maps state on.
     */
    val dispatchers: AppDispatchers

    val context: Context

    /**
     * Sheet repository taken from the overlay orchestrator package, owned outside this feature.
     */
    val storeAutodetectionSheetRepository: StoreAutodetectionSheetRepository

    val togglesRepository: TogglesRepository
}

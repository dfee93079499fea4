/*
 * Plain holder that implements StoreAutodetectionDependencies with constructor properties, one for
 * each member of the interface, so the host can hand its own objects to the feature container.
 */
package com.torletor.platform.storeautodetection.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.overlay.orchestrator.StoreAutodetectionSheetRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalytics
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider
import com.torletor.platform.toggle.TogglesRepository

/**
 * Internal, so only code in this module can build it; each value is stored exactly as passed, with
 * no checks or defaults, and each property overrides the interface member of the same name.
 */
internal class StoreAutodetectionDependenciesImpl(
    override val cartRepository: CartRepository,
    override val addressesService: AddressesService,
    override val router: Router,
    override val globalSnackbar: GlobalSnackbarNotificator,
    override val storeAutodetectionAnalytics: StoreAutodetectionAnalytics,
    override val storeAutodetectionAnalyticsSourceProvider: StoreAutodetectionAnalyticsSourceProvider,
    override val logger: LentaLogger,
    override val dispatchers: AppDispatchers,
    override val context: Context,
    override val storeAutodetectionSheetRepository: StoreAutodetectionSheetRepository,
    override val togglesRepository: TogglesRepository,
) : StoreAutodetectionDependencies

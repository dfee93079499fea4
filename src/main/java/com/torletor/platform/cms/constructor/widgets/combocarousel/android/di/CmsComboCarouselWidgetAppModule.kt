/*
 * Dagger module that assembles the combo carousel widget's dependency bundle from bindings in the
 * app graph. Its single provider takes every needed service as a parameter and returns an
 * anonymous object implementing CmsComboCarouselWidgetDependencies. Each property of that object
 * just holds the instance passed in, so the bundle adds no logic of its own. The result has the
 * dependencies type that the widget container passes to the Dagger component factory.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.android.MultiAddRepository
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.combo.ComboAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.user.CachedUserRepository
import dagger.Module
import dagger.Provides

@Module
object CmsComboCarouselWidgetAppModule {

    /**
     * No scope annotation is present, so Dagger may build a fresh bundle each time it is
     * requested. Every parameter must have a binding in the graph, otherwise Dagger reports a
     * missing binding when the graph is compiled.
     */
    @Provides
    fun providesCmsComboCarouselWidgetDependencies(
        context: Context,
        router: Router,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
        multiAddRepository: MultiAddRepository,
        paginationInteractor: CmsConstructorPaginationInteractor,
        cartCache: CartCache,
        cartRepository: CartRepository,
        cartCleanedRepository: CartCleanedRepository,
        stampsRepository: StampsRepository,
        cachedUserRepository: CachedUserRepository,
        addressesService: AddressesService,
        globalSnackbarNotificator: GlobalSnackbarNotificator,
        comboAnalytics: ComboAnalytics,
        cartItemAnalytics: CartItemAnalytics
    ): CmsComboCarouselWidgetDependencies = object : CmsComboCarouselWidgetDependencies {
        override val context: Context = context
        override val router: Router = router
        override val dispatchers: AppDispatchers = dispatchers
        override val logger: LentaLogger = logger
        override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader = cmsConstructorWidgetsReader
        val multiAddRepository: MultiAddRepository = multiAddRepository
        override val paginationInteractor: CmsConstructorPaginationInteractor = paginationInteractor
        override val cartCache: CartCache = cartCache
        override val cartRepository: CartRepository = cartRepository
        override val cartCleanedRepository: CartCleanedRepository = cartCleanedRepository
        override val stampsRepository: StampsRepository = stampsRepository
        override val cachedUserRepository: CachedUserRepository = cachedUserRepository
        override val addressesService: AddressesService = addressesService
        override val globalSnackbarNotificator: GlobalSnackbarNotificator = globalSnackbarNotificator
        override val comboAnalytics: ComboAnalytics = comboAnalytics
        val cartItemAnalytics: CartItemAnalytics = cartItemAnalytics
    }
}

/*
 * Declares the external services the combo carousel widget needs from the host app. The app module
 * implements this contract, and the container hands the implementation to the component factory.
 * Every member is a read-only property, so an implementation only has to return existing
 * instances.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.combo.ComboAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.user.CachedUserRepository

/**
 * Extends Dependencies so this type fits the dependencies slot of the widget's
 * DoubleCheckContainer.
 */
interface CmsComboCarouselWidgetDependencies : Dependencies {

    /**
     * Any member added here must also be overridden in the app module's anonymous implementation,
     * or that object will not compile.
     */
    val context: Context

    val router: Router

    val dispatchers: AppDispatchers

    val logger: LentaLogger

    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader

    val paginationInteractor: CmsConstructorPaginationInteractor

    val cartCache: CartCache

    val cartRepository: CartRepository

    val cartCleanedRepository: CartCleanedRepository

    val stampsRepository: StampsRepository

    val cachedUserRepository: CachedUserRepository

    val addressesService: AddressesService

    val globalSnackbarNotificator: GlobalSnackbarNotificator

    val comboAnalytics: ComboAnalytics
}

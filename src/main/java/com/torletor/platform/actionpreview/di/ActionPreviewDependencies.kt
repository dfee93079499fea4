/*
 * Lists the external services that the action preview Dagger component takes from outside, each as
 * a read-only property. ActionPreviewContainer passes an object of this type to the component
 * builder through withDependencies. Each property added here must also be supplied by every
 * implementation, such as ActionPreviewDependenciesImpl.
 */
package com.torletor.platform.actionpreview.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.actionpreview.ActionPreviewAnalytics
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.StartPageShellPolicy
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository

interface ActionPreviewDependencies : Dependencies {
    /**
     * Names and types here must match the overrides in ActionPreviewDependenciesImpl. Removing a
     * property leaves an override with nothing to override, which fails to compile.
     */
    val router: Router
    val logger: LentaLogger
    val context: Context
    val dispatchers: AppDispatchers
    val startPageShellPolicy: StartPageShellPolicy
    val togglesRepository: TogglesRepository
    val authStatusDataSource: AuthStatusDataSource
    val cartLookupRepository: CartLookupRepository
    val actionPreviewAnalytics: ActionPreviewAnalytics
    val actionPreviewUTMRepository: ActionPreviewUTMRepository
    val cartCache: CartCache
    val cmsConstructorRepository: CmsConstructorRepository
    val notificationBasketRepository: NotificationBasketRepository
    val stampsRepository: StampsRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val addressesService: AddressesService

}

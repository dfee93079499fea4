/*
 * Declares the outside services the personal promo widget needs, which reach the Dagger component
 * factory through the container. The interactor factory reads them to build the middlewares and
 * the model, so a member added here must also be supplied by
 * CmsPersonalPromoWidgetDependenciesImpl or it will not compile.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.CmsPersonalPromoWidgetAnalytics
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.personalpromo.PersonalPromotionsRepository
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository

public interface CmsPersonalPromoWidgetDependencies : Dependencies {
    public val context: Context
    public val router: Router
    public val dispatchers: AppDispatchers
    public val logger: LentaLogger
    public val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    public val togglesRepository: TogglesRepository
    /**
     * Drives promo activation through ActivatePersonalPromoMiddleware.
     */
    public val personalPromoRepository: PersonalPromotionsRepository
    /**
     * Source of cached promos, read by ObservePersonalPromoCacheMiddleware together with the
     * bucket taken from navigation.
     */
    public val personalPromotionsStore: PersonalPromotionsStore
    /**
     * Read once for the model's starting delivery type, and also handed to
     * ObserveDeliveryTypeMiddleware.
     */
    public val addressesService: AddressesService
    public val globalSnackbarNotificator: GlobalSnackbarNotificator
    public val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository
    /**
     * Shared by AnalyticsMiddleware and the activation adapter.
     */
    public val widgetAnalytics: CmsPersonalPromoWidgetAnalytics
}

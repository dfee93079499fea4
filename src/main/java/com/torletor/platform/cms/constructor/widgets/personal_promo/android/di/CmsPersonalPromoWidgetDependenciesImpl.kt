/*
 * Plain holder that implements CmsPersonalPromoWidgetDependencies by storing each constructor
 * argument as a property. Callers assemble the widget's dependencies by hand and pass this object
 * to the container.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.CmsPersonalPromoWidgetAnalytics
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.personalpromo.PersonalPromotionsRepository
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository

/**
 * cmsWidgetPayloadSource is the one property the interface does not declare. Code typed as
 * CmsPersonalPromoWidgetDependencies, such as the interactor factory, therefore cannot reach it.
 */
public class CmsPersonalPromoWidgetDependenciesImpl(
    public override val context: Context,
    public override val router: Router,
    public override val dispatchers: AppDispatchers,
    public override val logger: LentaLogger,
    public val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    public override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    public override val togglesRepository: TogglesRepository,
    public override val personalPromoRepository: PersonalPromotionsRepository,
    public override val personalPromotionsStore: PersonalPromotionsStore,
    public override val addressesService: AddressesService,
    public override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    public override val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository,
    public override val widgetAnalytics: CmsPersonalPromoWidgetAnalytics,
) : CmsPersonalPromoWidgetDependencies

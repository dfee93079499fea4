package com.torletor.platform.cms.constructor.widgets.personal_promo.middleware

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetEffect
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import com.torletor.platform.personalpromo.toBucket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

/**
 * Middleware, который подписывается на in-memory кэш [PersonalPromotionsStore] и эмитит
 * [CmsPersonalPromoWidgetEffect.OnPersonalPromosChanged] каждый раз, когда содержимое нужного
 * bucket'а меняется.
 *
 * При `bucketOverride = null`:
 *  - читает `PersonalPromo.promoType` из [CmsConstructorWidgetsReader] по [widgetInstanceId];
 *  - пока блок не появился или не того типа — использует [PersonalPromoRequestType.ALL];
 *  - при смене `promoType` переключается на соответствующий bucket и эмитит снапшот.
 *
 * При заданном `bucketOverride` bucket фиксирован, чтение конструктор-стейта не нужно.
 */
class ObservePersonalPromoCacheMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId?,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val store: PersonalPromotionsStore,
    private val bucketOverride: PersonalPromoBucket?,
) : (Flow<Any>, Flow<Any>) -> Flow<CmsPersonalPromoWidgetEffect.OnPersonalPromosChanged> {
    override fun invoke(
        actions: Flow<Any>,
        state: Flow<Any>,
    ): Flow<CmsPersonalPromoWidgetEffect.OnPersonalPromosChanged> {
        // Copying the property into a local val lets the compiler smart-cast it to non-null.
        val fixed = bucketOverride
        if (fixed != null) {
            // With a fixed bucket the widget reader is never subscribed to, and widgetInstanceId
            // is ignored.
            return store
                .observe(fixed)
                .mapLatest { snapshot ->
                    CmsPersonalPromoWidgetEffect.OnPersonalPromosChanged(snapshot)
                }
        }

        // The store is re-subscribed only when promoType actually changes, because
        // distinctUntilChanged drops widget updates that keep the same type. flatMapLatest then
        // cancels the old bucket's subscription, so snapshots from a previous bucket stop
        // arriving. A missing entry or a widget of another type maps to ALL.
        return cmsConstructorWidgetsReader
            .stream(widgetInstanceId!!)
            .map { entry ->
                (entry?.widget as? CmsConstructorWidget.PersonalPromo)?.promoType
                    ?: PersonalPromoRequestType.ALL
            }.distinctUntilChanged()
            .flatMapLatest { type -> store.observe(type.toBucket()) }
            .mapLatest { snapshot ->
                CmsPersonalPromoWidgetEffect.OnPersonalPromosChanged(snapshot)
            }
    }
}

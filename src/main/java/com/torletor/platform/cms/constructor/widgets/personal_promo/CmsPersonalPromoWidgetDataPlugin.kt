/*
 * Supplies the data for the personal promo widget and is available only to authorized users.
 * shouldEnsure asks for a reload unless the held widget already matches the route's relation id
 * and has its init flag set. ensure takes the promo type, name and color from the held widget, or
 * loads the widget config from the gateway when none is held. loadPromotions then fetches the
 * promotions and returns an Upsert that builds the widget. Paging ends at once.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.models.errors.UnsupportedRouteError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.plugins.EnsureUpdate
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.personalpromo.PersonalPromotionsRepository

internal class CmsPersonalPromoWidgetDataPlugin(
    private val personalPromoRepository: PersonalPromotionsRepository,
    private val authStatusDataSource: AuthStatusDataSource,
    private val cmsConstructorGateway: CmsConstructorGateway,
    private val logger: LentaLogger
) : CmsWidgetDataPlugin {

    override val type: WidgetType = WidgetType.PERSONAL_PROMO

    override fun shouldEnsure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): Boolean {
        // Only PersonalPromoRoute.Cms and CmsDefaultRoute carry a relation id. Any other route
        // gives null and falls through to true, so ensure then returns UnsupportedRouteError.
        val relationId = when (route) {
            is PersonalPromoRoute.Cms -> route.relationId
            is CmsDefaultRoute -> route.relationId
            else -> null
        }
        if (relationId != null) {
            val currentWidget = widget as? CmsConstructorWidget.PersonalPromo
            if (currentWidget != null && currentWidget.relationId == relationId) {
                // Example: the held widget and the route both have relationId 5. The flag true
                // gives false, so there is no reload, and the flag false gives a reload. A
                // different id or another widget type returns true.
                return !currentWidget.initOrUpdateFlag
            }
        }
        return true
    }

    override fun isAvailable(): Boolean = authStatusDataSource.isAuthorized()

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): NetworkResult<EnsureUpdate, BaseError> {
        val relationId = when (route) {
            is PersonalPromoRoute.Cms -> route.relationId
            is CmsDefaultRoute -> route.relationId
            else -> null
        }
        // A route without a relation id is logged at debug level and fails before any network
        // call.
        if (relationId == null) {
            val errorText = "Unsupported route for $type: $route"
            logger.logDebug(CmsPersonalPromoWidgetDataPlugin::class.java.simpleName, errorText)
            return NetworkResult.Error(error = UnsupportedRouteError)
        }
        val currentWidget = widget as? CmsConstructorWidget.PersonalPromo
        // A held PersonalPromo widget supplies its own settings, so the gateway request for widget
        // data is skipped.
        if (currentWidget != null) {
            return loadPromotions(
                id,
                relationId,
                currentWidget.promoType,
                currentWidget.widgetName,
                currentWidget.backgroundColor
            )
        }
        return when (val result = cmsConstructorGateway.loadWidgetData(relationId, null)) {
            is NetworkResult.Success -> {
                // If the gateway returns another widget type, the result is a success with
                // WithoutUpdate and its traceId, and no promotions are requested.
                val widgetFromApi = result.data as? CmsConstructorWidget.PersonalPromo
                    ?: return NetworkResult.Success(
                        data = EnsureUpdate.WithoutUpdate,
                        traceId = result.traceId
                    )
                loadPromotions(
                    id,
                    relationId,
                    widgetFromApi.promoType,
                    widgetFromApi.widgetName,
                    widgetFromApi.backgroundColor
                )
            }

            is NetworkResult.Error -> {
                // The error and traceId are re-wrapped because the success type differs from the
                // gateway's.
                NetworkResult.Error(error = result.error, traceId = result.traceId)
            }
        }
    }

    /**
     * The widget has a single page, so nextPage always reports EndReached.
     */
    override suspend fun nextPage(
        route: WidgetRoute,
        limit: OffsetLimit,
        widget: CmsConstructorWidget?
    ) = PageResult.EndReached

    private suspend fun loadPromotions(
        id: CmsWidgetInstanceId,
        relationId: Int,
        promoType: PersonalPromoRequestType,
        widgetName: String,
        backgroundColor: String?
    ): NetworkResult<EnsureUpdate, BaseError> {
        // Only promoType drives the request. relationId, the name and the color are only copied
        // into the built widget.
        return when (val promosResult = personalPromoRepository.load(promoType)) {
            is NetworkResult.Success -> {
                // Each loaded promotion is wrapped with false as its second argument.
                val promotions = promosResult.data.map { PersonalPromotionWrapper(it, false) }
                // The Upsert lambda receives whatever widget is present when the update is applied
                // and merges into it.
                NetworkResult.Success(
                    data = EnsureUpdate.Upsert(id) { widget ->
                        val existing = widget as? CmsConstructorWidget.PersonalPromo
                        // A non-empty existing name, the existing promoType and background color,
                        // and the chip are kept over the passed values. The promo list is always
                        // replaced, and the flag is set to true so shouldEnsure skips this
                        // relation id. Example: with an existing name of "", the passed widgetName
                        // is used.
                        CmsConstructorWidget.PersonalPromo(
                            relationId = relationId,
                            widgetName = existing?.widgetName?.takeIf { it.isNotEmpty() } ?: widgetName,
                            promoType = existing?.promoType ?: promoType,
                            promo = promotions,
                            selectedChipType = existing?.selectedChipType,
                            initOrUpdateFlag = true,
                            backgroundColor = existing?.backgroundColor ?: backgroundColor
                        )
                    },
                    traceId = promosResult.traceId
                )
            }

            is NetworkResult.Error -> {
                // A failed promotions load is passed through with its error and traceId.
                NetworkResult.Error(
                    error = promosResult.error,
                    traceId = promosResult.traceId
                )
            }
        }
    }

}

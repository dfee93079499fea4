/*
 * Turns the widget's analytics effects into tracking calls and consumes them, so they never travel
 * downstream. For each such effect it reads the first state the state flow yields. It then sorts
 * the user into one of four analytics types from auth status, loyalty membership and chosen
 * categories. Next it logs a shown or pressed event with that type and with the source taken from
 * the screen context. A press may also log a follow-up event, and effects of any other kind are
 * filtered out.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetEffect
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetEffect.Analytics.FavoriteCategoriesPressed
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetEffect.Analytics.FavoriteCategoriesShown
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetState
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.CmsFavoriteCategoriesWidgetAnalytics
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsAnalyticsType.CATEGORIES_SELECTED
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsAnalyticsType.NEED_LOYALTY_ACTIVATION
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsAnalyticsType.SELECT_CATEGORIES
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsAnalyticsType.UNAUTHORIZED
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.favoriteCategoriesSourceAnalytics
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsShownSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Acts as a function from the effect and state flows to a new effect flow, so it can be plugged in
 * wherever such a transform is expected.
 */
internal class CmsFavoriteCategoriesAnalyticsMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
    private val widgetAnalytics: CmsFavoriteCategoriesWidgetAnalytics,
    context: CmsScreenContext,
) : (Flow<CmsFavoriteCategoriesWidgetEffect>, Flow<CmsFavoriteCategoriesWidgetState>) -> Flow<CmsFavoriteCategoriesWidgetEffect> {

    /**
     * Computed once at construction, so every event from this instance carries the same source.
     */
    private val favoriteCategoriesShownSource: FavoriteCategoriesCmsShownSource =
        context.favoriteCategoriesSourceAnalytics()

    /**
     * With flatMapLatest, a new analytics effect cancels the block still handling the previous
     * one, for example one still waiting in states.first(), so that earlier event may never be
     * logged.
     */
    override fun invoke(
        effects: Flow<CmsFavoriteCategoriesWidgetEffect>,
        states: Flow<CmsFavoriteCategoriesWidgetState>,
    ): Flow<CmsFavoriteCategoriesWidgetEffect> = effects.filterIsInstance<CmsFavoriteCategoriesWidgetEffect.Analytics>()
        .flatMapLatest { effect ->
            val content = states.first().base.phase.getContentOrNull()
            // While the state has no content, no event is logged for the effect.
            if (content != null) {
                // Checks run in order and the first match wins: an unauthorized user is
                // UNAUTHORIZED even as a member with categories, and an authorized non-member is
                // NEED_LOYALTY_ACTIVATION whatever the categories.
                val type = when {
                    !authStatusDataSource.isAuthorized() ->
                        UNAUTHORIZED
                    !content.isNewLoyaltyProgramMember ->
                        NEED_LOYALTY_ACTIVATION
                    // A null category list counts as empty and falls through to SELECT_CATEGORIES.
                    !content.categories.isNullOrEmpty() ->
                        CATEGORIES_SELECTED
                    else ->
                        SELECT_CATEGORIES
                }
                when (effect) {
                    is FavoriteCategoriesShown -> {
                        widgetAnalytics.favoriteCategoriesShown(
                            source = favoriteCategoriesShownSource,
                            type = type,
                        )
                    }
                    is FavoriteCategoriesPressed -> {
                        widgetAnalytics.favoriteCategoriesPressed(
                            source = favoriteCategoriesShownSource,
                            type = type,
                        )
                        // The pressed event is logged first, and only the two types that invite an
                        // action log a second event.
                        when (type) {
                            UNAUTHORIZED -> Unit
                            NEED_LOYALTY_ACTIVATION -> {
                                widgetAnalytics.loyaltyActivation(
                                    source = favoriteCategoriesShownSource,
                                )
                            }
                            SELECT_CATEGORIES -> {
                                widgetAnalytics.selectCategoriesPressed(
                                    source = favoriteCategoriesShownSource,
                                )
                            }
                            CATEGORIES_SELECTED -> Unit
                        }
                    }
                }
            }
            // Analytics effects are consumed here and produce no further effects.
            emptyFlow<CmsFavoriteCategoriesWidgetEffect>()
        }
}

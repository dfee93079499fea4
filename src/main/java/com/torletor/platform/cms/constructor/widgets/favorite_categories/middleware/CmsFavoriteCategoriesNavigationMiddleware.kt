/*
 * Turns this widget's effects, its state and external loyalty and category-selection events into
 * navigation calls and flow-stage effects. invoke merges five streams: launch requests, the
 * post-login signal, registration completion, registration cancel and category-picker results.
 * Each stream reads one state snapshot through states.first() and checks its flowStage to decide
 * whether the event belongs to the current step. Each step emits its stage before it navigates, so
 * later repository events can be matched against that stage. Every stream uses transformLatest, so
 * a newer trigger cancels an unfinished reaction to an older one.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.middleware

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetEffect
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetState
import com.torletor.platform.cms.constructor.widgets.favorite_categories.FavoriteCategoriesFlowStage
import com.torletor.platform.cms.constructor.widgets.favorite_categories.reload.CmsFavoriteCategoriesSelfRefreshPolicy
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.loyalty.LoyaltyNavigationCommand
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.favoriteCategoriesSourceAnalytics
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsShownSource
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository
import com.torletor.platform.loyalty.api.CategorySelectionExternalResult
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.analytics.LoyaltyRegistrationOpenSource
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationArguments
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware for the cms favorite categories flow (launch, post-auth, post-loyalty reg, post-picker, reload).
 *
 * @param context Cms screen context.
 * @property router Router for navigation.
 * @property authStatusDataSource Source of authentication status.
 * @property completionLoyaltyRegistrationRepository Completion events of the loyalty registration orchestration flow.
 * @property categoriesSelectionResultRepository Result repository of cms favorite categories selection cycles.
 * @property widgetSpecificReloadPolicyEmitter Reload policies emitter.
 */
internal class CmsFavoriteCategoriesNavigationMiddleware(
    context: CmsScreenContext,
    private val router: Router,
    private val authStatusDataSource: AuthStatusDataSource,
    private val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
    private val categoriesSelectionResultRepository: CategoriesSelectionResultRepository,
    private val widgetSpecificReloadPolicyEmitter: CmsWidgetSpecificReloadPolicyEmitter,
) : (
    Flow<CmsFavoriteCategoriesWidgetEffect>,
    Flow<CmsFavoriteCategoriesWidgetState>
) -> Flow<CmsFavoriteCategoriesWidgetEffect> {

    /**
     * An explicit value in context.params wins only if it has exactly this type, because the as?
     * cast turns any other type into null. Otherwise the screen type is mapped, and any unlisted
     * type falls back to MAIN_PAGE. Example: a PROFILE screen with no param gives PROFILE, and an
     * ORDER_HISTORY screen whose param is a String also gives ORDER_HISTORY.
     */
    private val favoriteCategoriesOpenSource: CategoriesOpenScreenSource =
        context.params["favoriteCategoriesOpenSource"] as? CategoriesOpenScreenSource
        ?: when (context.screenType) {
            CmsScreenType.MAIN_PAGE -> CategoriesOpenScreenSource.MAIN_PAGE
            CmsScreenType.PROFILE -> CategoriesOpenScreenSource.PROFILE
            CmsScreenType.ORDER_HISTORY -> CategoriesOpenScreenSource.ORDER_HISTORY
            else -> CategoriesOpenScreenSource.MAIN_PAGE
        }

    /**
     * Uses the same override-then-map rule as the categories source above. It is only passed into
     * the loyalty registration arguments when a signed-in user who is not yet a new-program member
     * starts the flow.
     */
    private val loyaltyRegistrationOpenSource: LoyaltyRegistrationOpenSource =
        context.params["loyaltyRegOpenSource"] as? LoyaltyRegistrationOpenSource
        ?: when (context.screenType) {
            CmsScreenType.MAIN_PAGE -> LoyaltyRegistrationOpenSource.MAIN_PAGE
            CmsScreenType.PROFILE -> LoyaltyRegistrationOpenSource.PROFILE
            CmsScreenType.ORDER_HISTORY -> LoyaltyRegistrationOpenSource.ORDER_HISTORY
            else -> LoyaltyRegistrationOpenSource.MAIN_PAGE
        }

    /**
     * Only used to choose the phone-entry source for unauthorised users. The when that reads it
     * has no else branch, so any new value of this type will need its own branch there.
     */
    private val favoriteCategoriesShownSource: FavoriteCategoriesCmsShownSource =
        context.favoriteCategoriesSourceAnalytics()

    /**
     * merge collects all five streams concurrently and forwards their effects as they come, with
     * no defined order between streams. Each stream picks its own trigger type or repository, so a
     * given action is handled only by the stream that filters for it.
     */
    override fun invoke(
        actions: Flow<CmsFavoriteCategoriesWidgetEffect>,
        states: Flow<CmsFavoriteCategoriesWidgetState>
    ): Flow<CmsFavoriteCategoriesWidgetEffect> = merge(
        startedOrchestrationFlowEffectsFlow(
            actions = actions,
            states = states
        ),
        authenticatedEffectsFlow(
            actions = actions,
            states = states
        ),
        loyaltyRegistrationCompletedEffectsFlow(states = states),
        loyaltyRegistrationCanceledEffectsFlow(
            actions = actions,
            states = states
        ),
        categoriesSelectedEffectsFlow(
            actions = actions,
            states = states
        ),
    )

    //region Launch & Auth

    private fun startedOrchestrationFlowEffectsFlow(
        actions: Flow<CmsFavoriteCategoriesWidgetEffect>,
        states: Flow<CmsFavoriteCategoriesWidgetState>,
    ): Flow<CmsFavoriteCategoriesWidgetEffect> = actions
        .filterIsInstance<CmsFavoriteCategoriesWidgetEffect.StartOrchestrationFlow>()
        .transformLatest {
            // first() takes a single snapshot of the state. State changes made while navigation is
            // in progress are not seen by this run.
            val state = states.first()

            val widget = state
                .base
                .phase
                .getContentOrNull()
                ?: run {
                    // When the widget content is not loaded there is nothing to decide on, so the
                    // launch is dropped with no stage change and no navigation.
                    emitAll(emptyFlow())
                    return@transformLatest
                }

            emitAll(flow {
                when {
                    // Three outcomes for a signed-in user, checked in order: not yet a loyalty
                    // member, already has categories, or has no categories. An unauthorised user
                    // only goes to phone entry.
                    authStatusDataSource.isAuthorized() -> {
                        when {
                            !widget.isNewLoyaltyProgramMember -> {
                                // The stage is set before navigating, so that
                                // loyaltyRegistrationCompletedEffectsFlow and
                                // loyaltyRegistrationCanceledEffectsFlow recognise the repository
                                // events that follow as belonging to this flow.
                                emit(CmsFavoriteCategoriesWidgetEffect.FlowStageChanged(FavoriteCategoriesFlowStage.WaitingRegistrationCompletion))

                                router.navigate(
                                    command = ProfileCommand.OpenLoyaltyRegistration(
                                        arguments = LoyaltyRegistrationArguments(loyaltyRegistrationOpenSource)
                                    )
                                )
                            }
                            // Membership is checked first, so a non-member with saved categories
                            // still goes to registration. A null list is treated like an empty one
                            // and leads to the picker.
                            !widget.categories.isNullOrEmpty() -> {
                                // Finished comes before navigation because the listing screen
                                // returns no result that this middleware waits for.
                                emit(CmsFavoriteCategoriesWidgetEffect.FlowStageChanged(FavoriteCategoriesFlowStage.Finished))

                                router.navigate(
                                    command = CatalogNavigationCommand.OpenGoodsListing(
                                        title = "Товары из любимых категорий",
                                        goodsListingName = GoodsListingName.FAVORITE_CATEGORIES,
                                        additionalSearchSource = SearchSource.FAVORITE_CATEGORIES,
                                    )
                                )
                            }
                            else -> {
                                // refreshOnCancel is false here: when a member who has no
                                // categories cancels the picker, categoriesSelectedEffectsFlow
                                // only emits Finished. The path after registration sets it to
                                // true, so there a cancel still reloads the widget.
                                emit(
                                    CmsFavoriteCategoriesWidgetEffect.FlowStageChanged(
                                        FavoriteCategoriesFlowStage.WaitingCategoriesResult(
                                            refreshOnCancel = false
                                        )
                                    )
                                )

                                router.navigate(
                                    command = LoyaltyNavigationCommand.OpenCategories(
                                        openScreenSource = favoriteCategoriesOpenSource,
                                        analyticsSelectionShownTypes = CategoriesSelectionShownTypes.CURRENT_MONTH
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        // WaitingAuthCompletion is the only stage in which
                        // authenticatedEffectsFlow reacts, so it must be emitted before the phone
                        // screen opens.
                        emit(CmsFavoriteCategoriesWidgetEffect.FlowStageChanged(FavoriteCategoriesFlowStage.WaitingAuthCompletion))

                        router.navigate(
                            command = AuthCommand.OpenEnterPhone(
                                source = when (favoriteCategoriesShownSource) {
                                    FavoriteCategoriesCmsShownSource.MAIN_PAGE -> EnterPhoneSource.FAVORITE_CATEGORIES_MAIN_PAGE
                                    FavoriteCategoriesCmsShownSource.PROFILE -> EnterPhoneSource.FAVORITE_CATEGORIES_PROFILE
                                    FavoriteCategoriesCmsShownSource.ORDER_HISTORY ->
                                        EnterPhoneSource.FAVORITE_CATEGORIES_ORDER_HISTORY
                                }
                            )
                        )
                    }
                }
            })
        }

    private fun authenticatedEffectsFlow(
        actions: Flow<CmsFavoriteCategoriesWidgetEffect>,
        states: Flow<CmsFavoriteCategoriesWidgetState>,
    ): Flow<CmsFavoriteCategoriesWidgetEffect> = actions
        .filterIsInstance<CmsFavoriteCategoriesWidgetEffect.FavoriteCategoriesLoaded>()
        .transformLatest {
            // FavoriteCategoriesLoaded serves as the post-login signal only while the snapshot
            // stage is WaitingAuthCompletion. In any other stage it is dropped.
            val state = states.first()

            val flowStage = state
                .flowStage
                .takeIf {
                    it == FavoriteCategoriesFlowStage.WaitingAuthCompletion
                }
                ?: run {
                    emitAll(emptyFlow())
                    return@transformLatest
                }

            emitAll(flow {
                // Idle is emitted first so that the stage leaves WaitingAuthCompletion. Then
                // StartOrchestrationFlow is emitted to run the launch logic again, this time with
                // the user authorised.
                emit(CmsFavoriteCategoriesWidgetEffect.FlowStageChanged(FavoriteCategoriesFlowStage.Idle))

                emit(CmsFavoriteCategoriesWidgetEffect.StartOrchestrationFlow)
            })
        }

    private fun loyaltyRegistrationCompletedEffectsFlow(
        states: Flow<CmsFavoriteCategoriesWidgetState>,
    ): Flow<CmsFavoriteCategoriesWidgetEffect> = completionLoyaltyRegistrationRepository
        .isCompleted
        .transformLatest {
            // Only true values act. A false value emits nothing, but it still cancels any pending
            // reaction to an earlier true value, because of transformLatest.
            if (!it) {
                emitAll(emptyFlow())
                return@transformLatest
            }

            val state = states.first()

            emitAll(
                when (state.flowStage) {
                    // Only a registration started by this widget leads on to the category picker.
                    // refreshOnCancel is true because the user state has already changed by then.
                    FavoriteCategoriesFlowStage.WaitingRegistrationCompletion -> {
                        flow {
                            emit(
                                CmsFavoriteCategoriesWidgetEffect.FlowStageChanged(
                                    FavoriteCategoriesFlowStage.WaitingCategoriesResult(
                                        refreshOnCancel = true
                                    )
                                )
                            )

                            router.navigate(
                                command = LoyaltyNavigationCommand.OpenCategories(
                                    openScreenSource = favoriteCategoriesOpenSource,
                                    analyticsSelectionShownTypes = CategoriesSelectionShownTypes.CURRENT_MONTH
                                )
                            )
                        }
                    }
                    else -> {
                        // A completion seen in any other stage, for example Idle after a
                        // registration started from a different screen, reloads the widget:
                        // RefreshingWidget, then the reload policy, then Finished. If no content
                        // is loaded, only Finished is emitted.
                        refreshWidgetFlow(state = state)
                    }
                }
            )
        }

    /**
     * Every cancel event passes. A cancel outside WaitingRegistrationCompletion is ignored.
     * Inside it, the flow finishes without a refresh.
     */
    private fun loyaltyRegistrationCanceledEffectsFlow(
        actions: Flow<CmsFavoriteCategoriesWidgetEffect>,
        states: Flow<CmsFavoriteCategoriesWidgetState>,
    ): Flow<CmsFavoriteCategoriesWidgetEffect> = completionLoyaltyRegistrationRepository
        .isCanceled
        .transformLatest {
            // Unlike isCompleted, the emitted value is not checked, so any emission is handled.
            val state = states.first()

             state
                 .flowStage
                 .takeIf {
                     it == FavoriteCategoriesFlowStage.WaitingRegistrationCompletion
                 }
                 ?: run {
                     emitAll(emptyFlow())
                     return@transformLatest
                 }

            emitAll(finishFlow())
        }

    //endregion

    //region Reload

    private fun categoriesSelectedEffectsFlow(
        actions: Flow<CmsFavoriteCategoriesWidgetEffect>,
        states: Flow<CmsFavoriteCategoriesWidgetState>,
    ): Flow<CmsFavoriteCategoriesWidgetEffect> = categoriesSelectionResultRepository
        .observeResults()
        .transformLatest { result ->
            val state = states.first()

            // A result that arrives when this widget is not waiting for one still refreshes it.
            // Example: categories changed through a picker opened elsewhere while the stage is
            // Idle gives RefreshingWidget and then Finished.
            val flowStage = (state.flowStage as? FavoriteCategoriesFlowStage.WaitingCategoriesResult)
                ?: run {
                    emitAll(refreshWidgetFlow(state))
                    return@transformLatest
                }

            emitAll(when (result) {
                // Worked cases: CANCELLED with refreshOnCancel false gives only Finished, while
                // IGNORE with refreshOnCancel true gives the full refresh sequence.
                CategorySelectionExternalResult.CANCELLED,
                CategorySelectionExternalResult.IGNORE -> {
                    // CANCELLED and IGNORE are handled the same way. Whether they refresh or just
                    // finish depends on refreshOnCancel.
                    if (flowStage.refreshOnCancel) {
                        refreshWidgetFlow(state)
                    } else {
                        finishFlow()
                    }
                }
                // A real change always reloads the widget, whatever the value of refreshOnCancel.
                CategorySelectionExternalResult.CATEGORIES_CHANGED -> {
                    refreshWidgetFlow(state)
                }
            })
        }

    /**
     * Ends the flow with no navigation and no reload. It is shared by the cancel paths and by
     * refreshes that find no content.
     */
    private fun finishFlow(): Flow<CmsFavoriteCategoriesWidgetEffect> = flow {
        emit(CmsFavoriteCategoriesWidgetEffect.FlowStageChanged(FavoriteCategoriesFlowStage.Finished))
    }

    private fun refreshWidgetFlow(
        state: CmsFavoriteCategoriesWidgetState,
    ): Flow<CmsFavoriteCategoriesWidgetEffect> {
        // The content check runs when the flow is built, not when it is collected. With no
        // content, no reload policy is sent and only Finished is emitted.
        state
            .base
            .phase
            .getContentOrNull()
            ?: run {
                return finishFlow()
            }

        return flow {
            emit(CmsFavoriteCategoriesWidgetEffect.FlowStageChanged(FavoriteCategoriesFlowStage.RefreshingWidget))

            // Finished is emitted only after this emit call returns. widgetInstanceId limits the
            // self-refresh to this widget instance on the screen.
            widgetSpecificReloadPolicyEmitter.emit(
                CmsFavoriteCategoriesSelfRefreshPolicy(
                    widgetInstanceId = state.base.widgetInstanceId
                )
            )

            emit(CmsFavoriteCategoriesWidgetEffect.FlowStageChanged(FavoriteCategoriesFlowStage.Finished))
        }
    }

    //endregion
}

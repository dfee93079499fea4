/*
 * Drives the FAQ list screen by building a shared screen model from the feature session and
 * keeping the support bottom sheet state beside it. The screen arguments become the model's
 * config, and the navigation and support middleware receive the router, analytics and auth source.
 * UI intents become model effects, except bottom sheet intents, which first pass through the
 * reducer on the local state and may then emit a model effect or an analytics call. uiState merges
 * the model's public state with the bottom sheet state. The feature is acquired at construction,
 * the model is started in init, and both are torn down in onCleared.
 */
package com.torletor.platform.faq.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.faq.FaqFeature
import com.torletor.kmp.faq.analytics.FaqEntrySource
import com.torletor.kmp.faq.list.mvi.FaqListConfig
import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.kmp.faq.list.mvi.FaqListState
import com.torletor.kmp.faq.list.mvi.FaqLocation
import com.torletor.kmp.faq.list.mvi.FaqTopic
import com.torletor.kmp.faq.list.publicstate.FaqListPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.faq.FaqFeatureSession
import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.common.bottomsheet.BottomSheetReducer
import com.torletor.platform.faq.common.bottomsheet.BottomSheetState
import com.torletor.platform.faq.common.bottomsheet.toFaqSupportDestination
import com.torletor.platform.faq.faq.FaqScreenArguments
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.faq.faq.FaqTopic as PlatformFaqTopic
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.middleware.faqListNavigationMiddleware
import com.torletor.platform.faq.list.middleware.faqListSupportMiddleware
import com.torletor.platform.faq.list.viewstate.FaqListViewState
import com.torletor.platform.faq.list.viewstate.toViewState
import com.torletor.platform.navigation.Router
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class FaqListViewModel(
    private val faqFeatureSession: FaqFeatureSession,
    private val arguments: FaqScreenArguments,
    router: Router,
    source: SupportMethodsDataSource,
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val authStatusDataSource: AuthStatusDataSource,
) : ViewModel() {
    /**
     * Property initializers run top to bottom, so the feature is acquired before the model below
     * is created from it; onCleared releases it once per view model.
     */
    private val feature: FaqFeature = faqFeatureSession.acquire()
    private val bottomSheetReducer = BottomSheetReducer
    /**
     * A null or blank url gives no destination, so a url of "   " yields null, while any non-blank
     * string becomes FaqLocation.Url.
     */
    private val model: ScreenModel<FaqListState, FaqListEffect, FaqListPublicState> = feature.createList(
        config = FaqListConfig(
            topic = arguments.topic.toModel(),
            source = arguments.source.toModel(),
            destination = arguments.url?.takeIf(String::isNotBlank)?.let(FaqLocation::Url),
        ),
        middleware = setOf(
            faqListNavigationMiddleware(
                arguments = arguments,
                router = router,
            ),
            faqListSupportMiddleware(
                router = router,
                supportMethodsAnalytics = supportMethodsAnalytics,
                authStatusDataSource = authStatusDataSource,
            ),
        ),
    )
    /**
     * The bottom sheet state is kept here rather than in the model, and its support methods are
     * read from the data source once, at construction.
     */
    private val platformState = MutableStateFlow(
        BottomSheetState(
            supportViewState = source.faqSupportMethodsState(),
        ),
    )
    /**
     * Auth status is read on each access, so the initial view state, every combined update and
     * analytics use the current value.
     */
    private val authorized get() = authStatusDataSource.isAuthorized()
    /**
     * Both inputs are StateFlows, so combine emits as soon as it is collected; Lazily starts it at
     * the first subscriber and keeps it running until viewModelScope is cancelled, and the initial
     * value gives collectors a state before that first emission.
     */
    val uiState: StateFlow<FaqListViewState> = combine(model.publicStateFlow, platformState) { publicState, state ->
        publicState.toViewState(
            isAskQuestionButtonVisible = arguments.isAskQuestionButtonVisible,
            bottomSheetState = state,
            isAuthorized = authorized,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = model.publicStateFlow.value.toViewState(
            isAskQuestionButtonVisible = arguments.isAskQuestionButtonVisible,
            bottomSheetState = platformState.value,
            isAuthorized = authorized,
        ),
    )

    /**
     * The init block runs after the property initializers above, so the initial uiState is built
     * from the model's public state as it was before start.
     */
    init {
        model.start()
    }

    /**
     * Every intent except BottomSheet maps one to one onto a model effect, so only the model and
     * its middleware change state for those.
     */
    fun accept(intent: FaqListIntent) {
        when (intent) {
            FaqListIntent.Retry -> model.effect(FaqListEffect.Retry)
            is FaqListIntent.SelectSection -> model.effect(FaqListEffect.SelectSection(intent.index))
            is FaqListIntent.SelectQuestion -> model.effect(FaqListEffect.SelectQuestion(intent.questionId))
            FaqListIntent.OpenChat -> model.effect(FaqListEffect.Navigation.OpenChat)
            FaqListIntent.NavigateBack -> model.effect(FaqListEffect.Navigation.Back)
            is FaqListIntent.BottomSheet -> handleSupportMethods(intent.intent)
        }
    }

    private fun handleSupportMethods(intent: BottomSheetIntent) {
        // The reducer runs before any effect or analytics call, so the local sheet state is
        // already updated when they happen; update may call the reducer more than once if another
        // update races with it.
        platformState.update { bottomSheetReducer.invoke(intent, it) }
        when (intent) {
            // These three intents only change the local sheet state through the reducer.
            BottomSheetIntent.Open -> Unit
            BottomSheetIntent.Close -> Unit
            BottomSheetIntent.AskedAuthorization -> Unit
            BottomSheetIntent.Navigation.LogIn -> model.effect(FaqListEffect.Support.OpenLogin)
            is BottomSheetIntent.Navigation.Support ->
                model.effect(FaqListEffect.Support.OpenSupport(intent.command.toFaqSupportDestination()))
            // The auth status is read at click time, so the analytics event carries the current
            // value.
            BottomSheetIntent.Analytics.SupportClick ->
                supportMethodsAnalytics.supportPressed(key = "faq", isAuthorized = authorized)
            is BottomSheetIntent.Analytics.SupportShown -> supportMethodsAnalytics.supportShown(options = intent.methods)
        }
    }

    override fun onCleared() {
        // The model's Job is cancelled only if its coroutine context has one; a context without a
        // Job makes this a no-op.
        model.coroutineContext[Job]?.cancel()
        faqFeatureSession.release()
        super.onCleared()
    }
}

// Platform topics map to model topics by their declaration order.
private fun PlatformFaqTopic.toModel(): FaqTopic = when (ordinal) {
    // An ordinal of 2 gives SBP; any ordinal above 6 throws, and adding or reordering platform
    // topics changes this mapping.
    0 -> FaqTopic.GENERAL
    1 -> FaqTopic.LOYALTY
    2 -> FaqTopic.SBP
    3 -> FaqTopic.SUBSCRIPTIONS
    4 -> FaqTopic.ZOO_CLUB
    5 -> FaqTopic.DISCOVERY_CLUB
    6 -> FaqTopic.REFERRAL_PROMOCODE
    else -> throw NoWhenBranchMatchedException()
}

// Platform sources map to analytics entry sources by their declaration order.
private fun FaqSource.toModel(): FaqEntrySource = when (ordinal) {
    // An ordinal of 12 gives ONBOARDING; any ordinal above 12 throws, and adding or reordering
    // platform sources changes this mapping.
    0 -> FaqEntrySource.FAQ
    1 -> FaqEntrySource.SBP
    2 -> FaqEntrySource.PROFILE
    3 -> FaqEntrySource.ORDER_DETAIL
    4 -> FaqEntrySource.ORDER_HISTORY
    5 -> FaqEntrySource.ORDER_STATUS
    6 -> FaqEntrySource.SUBSCRIPTIONS
    7 -> FaqEntrySource.CLUBS
    8 -> FaqEntrySource.ZOO_CLUB
    9 -> FaqEntrySource.DISCOVERY_CLUB
    10 -> FaqEntrySource.POINTS_HISTORY
    11 -> FaqEntrySource.DEEPLINK
    12 -> FaqEntrySource.ONBOARDING
    else -> throw NoWhenBranchMatchedException()
}

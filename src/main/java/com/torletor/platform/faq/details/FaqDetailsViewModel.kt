/*
 * Drives the FAQ detail screen. It takes a FaqFeature from the session and builds a detail screen
 * model for either inline HTML or a URL, adding navigation and support middlewares. It merges that
 * model's public state with local bottom-sheet state and an asynchronously loaded stylesheet into
 * one view state for the UI. Intents from the UI go through FaqDetailsIntentHandler, which is
 * given this view model. The feature taken at construction is released in onCleared, after the
 * model's job is cancelled.
 */
package com.torletor.platform.faq.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.faq.FaqFeature
import com.torletor.kmp.faq.details.mvi.FaqDetailContent
import com.torletor.kmp.faq.details.mvi.FaqDetailEffect
import com.torletor.kmp.faq.details.mvi.FaqDetailState
import com.torletor.kmp.faq.details.publicstate.FaqDetailPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.faq.FaqFeatureSession
import com.torletor.platform.faq.common.bottomsheet.BottomSheetReducer
import com.torletor.platform.faq.common.bottomsheet.BottomSheetState
import com.torletor.platform.faq.data.FaqStylesheetRepository
import com.torletor.platform.faq.details.intent.FaqDetailsIntent
import com.torletor.platform.faq.details.middleware.faqDetailsNavigationMiddleware
import com.torletor.platform.faq.details.middleware.faqDetailsSupportMiddleware
import com.torletor.platform.faq.details.ui.FaqDetailsIntentHandler
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState
import com.torletor.platform.faq.details.viewstate.toViewState
import com.torletor.platform.faq.faq.FaqDetailData
import com.torletor.platform.navigation.Router
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FaqDetailsViewModel(
    private val faqFeatureSession: FaqFeatureSession,
    private val data: FaqDetailData,
    private val stylesheetRepository: FaqStylesheetRepository,
    router: Router,
    source: SupportMethodsDataSource,
    internal val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val authStatusDataSource: AuthStatusDataSource
) : ViewModel() {

    /**
     * Paired with release in onCleared, so each view model instance holds one acquisition for its
     * whole lifetime.
     */
    private val feature: FaqFeature = faqFeatureSession.acquire()
    /**
     * Inline content carries the title along with the HTML, while a link passes only the URL, so
     * in that case the title never reaches the model.
     */
    internal val model: ScreenModel<FaqDetailState, FaqDetailEffect, FaqDetailPublicState> = feature.createDetail(
        content = when (val content = data.content) {
            is FaqDetailData.FaqDetailContent.Default ->
                FaqDetailContent.Inline(
                    title = data.title,
                    html = content.html
                )

            is FaqDetailData.FaqDetailContent.Link ->
                FaqDetailContent.Link(
                    url = content.link
                )
        },
        extraMiddlewares = setOf(
            faqDetailsNavigationMiddleware(router),
            faqDetailsSupportMiddleware(
                router = router,
                supportMethodsAnalytics = supportMethodsAnalytics,
                authStatusDataSource = authStatusDataSource
            )
        )
    )

    internal val bottomSheetReducer = BottomSheetReducer

    /**
     * The support methods state is read from the data source once, when the view model is built.
     */
    internal val platformState = MutableStateFlow(
        BottomSheetState(supportViewState = source.faqSupportMethodsState())
    )
    /**
     * Stays empty until getStyleSheet finishes in init, so the first view states carry an empty
     * stylesheet.
     */
    private val stylesheetState = MutableStateFlow("")
    /**
     * Read on each access, so a later login or logout is reflected on this screen.
     */
    internal val authorized: Boolean get() = authStatusDataSource.isAuthorized()

    /**
     * Declared after model, platformState and stylesheetState because its initial value reads all
     * three during construction. authorized is read again on each combined emission; it is not
     * observed as a flow.
     */
    val uiState: StateFlow<FaqDetailsViewState> =
        combine(
            model.publicStateFlow,
            platformState,
            stylesheetState,
            transform = { state, bottomSheetState, stylesheetState ->
                state.toViewState(
                    isAskQuestionButtonVisible = data.isAskQuestionButtonVisible,
                    stylesheet = stylesheetState,
                    bottomSheetState = bottomSheetState,
                    isAuthorized = authorized
                )
            }
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = model.publicStateFlow.value.toViewState(
                isAskQuestionButtonVisible = data.isAskQuestionButtonVisible,
                stylesheet = stylesheetState.value,
                bottomSheetState = platformState.value,
                isAuthorized = authorized
            )
        )

    init {
        // Launched before model.start() and not awaited, so the model starts without waiting for
        // the stylesheet to load.
        viewModelScope.launch {
            stylesheetState.value = stylesheetRepository.getStyleSheet()
        }
        model.start()
    }

    /**
     * Created after every property above it, because it receives this view model and Kotlin
     * initializes properties in declaration order.
     */
    private val intentHandler = FaqDetailsIntentHandler(this)

    fun accept(intent: FaqDetailsIntent) = intentHandler(intent)

    override fun onCleared() {
        // Cancels the model's coroutines, if its context has a Job, before the feature they use is
        // released.
        model.coroutineContext[Job]?.cancel()
        faqFeatureSession.release()
        super.onCleared()
    }
}

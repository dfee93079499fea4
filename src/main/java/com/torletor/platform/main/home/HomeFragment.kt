/*
 * Hosts the home screen as a Compose view backed by a HomeViewModel. The view model is built from
 * the app-level MainApi component's factory and from arguments read out of the fragment bundle,
 * both resolved lazily on first access. Lifecycle stops, view destruction and tab reselection are
 * forwarded to the view model's interactor as home effects. Telemetry for screen rendering starts
 * in onCreate.
 */
package com.torletor.platform.main.home

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.feature.api.ReselectableTab
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.main.MainApi
import com.torletor.platform.main.home.content.HomeScreenContent
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.view.state.LifecycleState

class HomeFragment : Fragment(), ReselectableTab {

    /**
     * These unsynchronized lazy values resolve on first use, which requires the fragment to be
     * attached to a context.
     */
    private val viewModelFactory: HomeComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(MainApi::class.java)
            .homeComponentFactory
    }

    /**
     * Converted from the parcelable under HOME_PAGE_ARGUMENT_KEY; a missing bundle or a missing
     * entry throws, so every launch must attach a HomePageParcelable.
     */
    private val fragmentArguments: HomePageArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments()
            .getParcelable<HomePageParcelable>(HOME_PAGE_ARGUMENT_KEY)
            ?.let { parcelable ->
                HomePageArguments(
                    source = parcelable.source,
                    initialFlags = parcelable.initialFlags,
                    scrollToRelationId = parcelable.scrollToRelationId
                )
            } ?: throw IllegalArgumentException("Arguments must be set")
    }

    private val viewModel by viewModels<HomeViewModel> {
        HomeViewModelFactory(
            homeComponentFactory = viewModelFactory,
            fragmentArguments = fragmentArguments
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OpenTelemetryAnalytics.onScreenRenderStart(
            screenName = HOME_SCREEN_NAME
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            HomeScreenContent(viewModel)
        }
    }

    override fun onDestroyView() {
        viewModel.interactor.effect(HomeEffect.OnLifecycleChanged(LifecycleState.DESTROYED))
        super.onDestroyView()
    }

    override fun onStop() {
        viewModel.interactor.effect(HomeEffect.OnLifecycleChanged(LifecycleState.STOPPED))
        super.onStop()
    }

    override fun onTabReselected() {
        // Reselection can arrive while the fragment is not added; returning early avoids touching
        // the view model, whose lazy setup needs an attached fragment.
        if (!isAdded) return
        viewModel.interactor.effect(HomeEffect.ScrollToTop(true))
    }

    companion object {
        const val HOME_PAGE_ARGUMENT_KEY = "arguments"

        const val HOME_SCREEN_NAME = "home"
    }
}

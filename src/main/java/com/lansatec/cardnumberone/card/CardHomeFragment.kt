/*
 * Hosts the card home screen as a Compose view backed by CardHomeViewModel, which is built on
 * first access from a factory taken from the application's component and the parcelable arguments.
 * It opens a Firebase trace and an OpenTelemetry render span in onCreate and closes both in
 * onResume, so together they cover the time until the screen is resumed. Results from the
 * categories and achievements screens come back through fragment result listeners, and each result
 * that reports a change sends the view model an effect to reload achievements. Tab reselection and
 * destruction are also turned into calls on the view model or its dependencies.
 */
package com.lansatec.cardnumberone.card

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CardNumberOneApi
import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.card.content.CardHomeScreenContent
import com.lansatec.core.feature.getComponent
import com.lansatec.feature.api.ReselectableTab
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.loyalty.api.CategorySelectionResult

class CardHomeFragment : Fragment(), ReselectableTab {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        OpenTelemetryAnalytics.onScreenRenderStart("card_number_one")
        // screenLoadTrace is already set here because property initializers run when the fragment
        // is constructed, before onCreate.
        screenLoadTrace.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            CardHomeScreenContent(viewModel)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A bundle without a CategorySelectionResult is ignored. Only CATEGORIES_CHANGED triggers
        // a reload; any other value leaves achievements as they are.
        setFragmentResultListener("CATEGORIES_SCREEN_TO_PARENT_RESULT") { _, bundle ->
            val result = bundle.getParcelable<CategorySelectionResult>("CATEGORIES_SCREEN_TO_PARENT_RESULT_DATA")
                ?: return@setFragmentResultListener
            if (result == CategorySelectionResult.CATEGORIES_CHANGED) {
                viewModel.effect(
                    CardHomeStore.Effect.Achievements.GetAchievements(
                        loyaltyParams = null,
                        isCommonLoading = false
                    )
                )
            }
        }
        // A missing flag defaults to false, so achievements are reloaded only when the
        // achievements screen explicitly reports true.
        setFragmentResultListener("ACHIEVEMENTS_SCREEN_TO_CARD_SCREEN_RESULT") { _, bundle ->
            if (bundle.getBoolean("ACHIEVEMENTS_SCREEN_TO_CARD_SCREEN_RESULT_DATA", false)) {
                viewModel.effect(
                    CardHomeStore.Effect.Achievements.GetAchievements(
                        loyaltyParams = null,
                        isCommonLoading = false
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        // Reading viewModel here creates it if nothing has touched it yet, so the deeplink is
        // cleared in every case.
        viewModel.dependencies.omloyDeeplinkRepository.removeDeeplink()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first one, so the trace and render span are
        // stopped again each time the fragment comes back to the foreground.
        OpenTelemetryAnalytics.onScreenRenderFinished("card_number_one")
        screenLoadTrace.stop()
    }

    override fun onTabReselected() {
        viewModel.effect(CardHomeStore.Effect.NeedScrollToTop(needScroll = true))
    }

    private val screenLoadTrace: Trace = FirebasePerformance.getInstance().newTrace("card_one_load_trace")

    /**
     * The lazy is not synchronized and must only be read on the main thread, where lifecycle
     * callbacks run. It fails with an error if "ARGUMENTS" is absent or null.
     */
    private val fragmentArguments: CardOneArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<CardOneArgumentsParcelable>("ARGUMENTS")?.let {
            CardOneArguments(
                isFromPush = it.isFromPush,
                needToShowAuth = it.needToShowAuth,
                needScrollToCoupons = it.needScrollToCoupons,
                needSendDeeplinkAnalytics = it.needSendDeeplinkAnalytics,
                source = it.source
            )
        } ?: error("Arguments must be set")
    }

    private val viewModelFactory: CardHomeComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        val app = requireContext().applicationContext as Application
        app.getComponent(CardNumberOneApi::class.java).cardNumberOneFactory
    }
    /**
     * The factory lambda runs only when no CardHomeViewModel is stored yet. A retained instance
     * skips it, so the arguments are read only on first creation.
     */
    private val viewModel: CardHomeViewModel by viewModels {
        CardHomeViewModelFactory(viewModelFactory, fragmentArguments)
    }
}

/*
 * Shows the achievements screen as a Compose view inside a fragment. The entry point comes from
 * the fragment arguments. That entry point and the factory from the loyalty component build the
 * view model through AchievementsViewModelFactory. Once the view exists, the fragment reports the
 * screen-open analytics event. It then turns the categories screen's result into view model
 * effects and, for the card entry point, passes a change flag back.
 */
package com.torletor.platform.loyalty.achievements

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.loyalty.LoyaltyApi
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.analytics.additional.AchievementsOpenScreenSource
import com.torletor.platform.loyalty.api.CategorySelectionResult
import kotlin.LazyThreadSafetyMode.NONE

class AchievementsFragment : Fragment() {

    /**
     * This lazy is unsynchronized, and its first read needs an attached fragment because
     * requireContext throws otherwise.
     */
    private val viewModelFactory by lazy(NONE) {
        viewModelFactoryProvider()
    }

    /**
     * The view model is built on first access, from composition or onViewCreated, so both lazies
     * are first read after attachment.
     */
    private val viewModel: AchievementsViewModel by viewModels {
        AchievementsViewModelFactory(
            factory = viewModelFactory,
            screenName = screenName
        )
    }

    /**
     * Read once from the arguments; a missing or wrongly typed argument throws on first access.
     */
    private val screenName: WhereComeFromToAchievements by lazy(NONE) {
        screenNameProvider()
    }

    private fun viewModelFactoryProvider(): AchievementsComponent.Factory =
        (requireContext().applicationContext as Application)
            .getComponent(LoyaltyApi::class.java)
            .achievementsFactory

    @Suppress("DEPRECATION")
    private fun screenNameProvider(): WhereComeFromToAchievements =
        requireArguments().getSerializable("isProfile") as WhereComeFromToAchievements

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AchievementsScreenContent(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The analytics source follows the declaration order of the entry points
        viewModel.loyaltyAnalytics.loyaltyDetailShown(
            when (screenName.ordinal) {
                0 -> AchievementsOpenScreenSource.PROFILE
                1 -> AchievementsOpenScreenSource.START_PAGE
                else -> AchievementsOpenScreenSource.CARD1
            }
        )

        // The listener is bound to this fragment's lifecycle, so results arrive only while it is
        // started and the listener is dropped on destroy; a bundle without data is ignored.
        parentFragmentManager.setFragmentResultListener(
            /* requestKey = */ "CATEGORIES_SCREEN_TO_PARENT_RESULT",
            /* lifecycleOwner = */ this
        ) { _, result ->
            val data: CategorySelectionResult =
                result.getParcelable("CATEGORIES_SCREEN_TO_PARENT_RESULT_DATA")
                    ?: return@setFragmentResultListener
            when (data) {
                CategorySelectionResult.CANCELLED -> {
                    // Cancelling the category selection closes this screen as well.
                    viewModel.effect(AchievementsEffect.Navigation.Back)
                }
                CategorySelectionResult.CATEGORIES_CHANGED -> {
                    // Only the card entry point is told that categories changed, while every entry
                    // point refetches with the next-month tab shown.
                    if (screenName == WhereComeFromToAchievements.CARD_1) {
                        parentFragmentManager.setFragmentResult(
                            /* requestKey = */ "ACHIEVEMENTS_SCREEN_TO_CARD_SCREEN_RESULT",
                            /* result = */ bundleOf("ACHIEVEMENTS_SCREEN_TO_CARD_SCREEN_RESULT_DATA" to true)
                        )
                    }
                    viewModel.effect(
                        AchievementsEffect.Data.FetchAchievements(
                            showNextMonthTab = true,
                            isFromCategoriesChanged = true
                        )
                    )
                }
                CategorySelectionResult.IGNORE -> Unit
            }
        }
    }
}

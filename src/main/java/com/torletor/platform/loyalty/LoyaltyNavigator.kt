/*
 * Carries out LoyaltyNavigationCommand requests on Android. A caller first asks canExecute, then
 * calls execute, which casts the command and branches on its type. Achievements, tutorial and
 * categories commands get a fresh fragment with its inputs packed into a Bundle before being
 * handed to LoyaltyAndroidNavigation. Back, listing and QnA commands go to that navigation object
 * directly, with no fragment built here.
 */
package com.torletor.platform.loyalty

import androidx.core.os.bundleOf
import com.torletor.platform.loyalty.achievements.AchievementsFragment
import com.torletor.platform.loyalty.api.LoyaltyAndroidNavigation
import com.torletor.platform.loyalty.categories.CategoriesArgumentsParcelable
import com.torletor.platform.loyalty.categories.CategoriesFragment
import com.torletor.platform.loyalty.tutorial.TutorialArgumentsParcelable
import com.torletor.platform.loyalty.tutorial.TutorialFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class LoyaltyNavigator(
    val androidNavigation: LoyaltyAndroidNavigation
) : Navigator {
    /**
     * Accepts every subclass of LoyaltyNavigationCommand and nothing else, which is the
     * precondition execute relies on.
     */
    override fun canExecute(command: Command): Boolean {
        return when (command) {
            is LoyaltyNavigationCommand -> true
            else -> false
        }
    }

    override fun execute(command: Command) {
        // The unchecked cast throws ClassCastException for any other Command, so execute must only
        // be reached after canExecute returned true. It also smart-casts command for the when
        // below.
        command as LoyaltyNavigationCommand
        // The when covers each sealed subclass, so adding a new command type requires a matching
        // branch here.
        when (command) {
            LoyaltyNavigationCommand.Back -> androidNavigation.back()

            is LoyaltyNavigationCommand.OpenAchievements -> {
                val fragment = AchievementsFragment().apply {
                    // The key "isProfile" holds the WhereComeFromToAchievements value from
                    // screenName; AchievementsFragment has to read it under that same key.
                    val arguments = bundleOf(
                        "isProfile" to command.screenName
                    )
                    setArguments(arguments)
                }
                androidNavigation.openAchievements(
                    fragment = fragment,
                    isFullScreen = command.isFullScreen
                )
            }

            is LoyaltyNavigationCommand.OpenListing -> androidNavigation.openListing(
                title = command.title,
                pageId = command.pageId,
                listingName = command.listingName
            )

            is LoyaltyNavigationCommand.OpenQnA -> {
                // Only the full-screen flag is forwarded; the QnA screen itself is created by the
                // navigation implementation.
                androidNavigation.openQnA(command.isFullScreen)
            }

            is LoyaltyNavigationCommand.OpenTutorial -> {
                val fragment = TutorialFragment().apply {
                    // All tutorial inputs travel as one parcelable under "ARGUMENTS"; isFullScreen
                    // reaches the fragment only this way, since openTutorial takes no flag.
                    arguments = bundleOf(
                        "ARGUMENTS" to TutorialArgumentsParcelable(
                            openScreenSource = command.openScreenSource,
                            isFirstTime = command.isFirstTime,
                            isFullScreen = command.isFullScreen
                        )
                    )
                }
                androidNavigation.openTutorial(fragment)
            }

            is LoyaltyNavigationCommand.OpenCategories -> {
                val fragment = CategoriesFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to CategoriesArgumentsParcelable(
                            skipSelectCancellation = command.skipSelectCancellation,
                            openScreenSource = command.openScreenSource,
                            analyticsSelectionShownTypes = command.analyticsSelectionShownTypes,
                            isFullScreen = command.isFullScreen
                        )
                    )
                }
                // isFullScreen is used twice, once inside the fragment's arguments and again for
                // the transition, so both sides see the same value.
                androidNavigation.openCategories(fragment, command.isFullScreen)
            }
        }
    }
}

/*
 * Adapts the bonus history navigation contract to the app Navigator by opening the screen full
 * screen and going back through it.
 */
package ru.talrolor.ui.bonushistory.integration

import com.torletor.platform.bonushistory.BonusHistoryFragment
import com.torletor.platform.bonushistory.api.BonusHistoryAndroidNavigation

import ru.talrolor.navigation.Navigator

class BonusHistoryAndroidNavigationImpl(
    private val navigator: Navigator
) : BonusHistoryAndroidNavigation {

    override fun openBonusHistory(fragment: BonusHistoryFragment) {
        // The tag is fixed, so every opening uses the same key.
        navigator.navigateToFullScreen(fragment, "BonusHistoryFragment")
    }

    override fun navigateBack() {
        navigator.back()
    }
}

/*
 * Treats in-shop onboarding as two preference flags. It counts as shown only when both flags are
 * set, and marking it shown sets both.
 */
package ru.talrolor.ui.main.integration

import com.torletor.platform.main.android.OnBoardingInShopRepository
import com.torletor.platform.preferences.PreferencesApi

class OnBoardingInShopRepositoryImpl(
    private val preferences: PreferencesApi
) : OnBoardingInShopRepository {

    override fun isShownOnBoardingInShop(): Boolean =
        preferences.isOnBoardingInShopShown && preferences.isOnBoardingInShopV2Shown

    override fun setShownOnBoardingInShop() {
        preferences.setOnBoardingInShopShow()
        preferences.setOnBoardingInShopV2Show()
    }
}

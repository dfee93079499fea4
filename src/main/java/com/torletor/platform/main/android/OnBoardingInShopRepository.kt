/*
 * Reads and sets a flag recording whether in-shop onboarding was shown.
 */
package com.torletor.platform.main.android

interface OnBoardingInShopRepository {
    fun isShownOnBoardingInShop(): Boolean
    fun setShownOnBoardingInShop()
}

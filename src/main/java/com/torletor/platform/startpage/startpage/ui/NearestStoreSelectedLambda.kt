/*
 * Maps a boolean to a pickup nearest-store choice effect, using the position and selected flag
 * fixed when the instance was built.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.main.home.HomePageAdditionalFlow
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class NearestStoreSelectedLambda(private val position: Int, private val selected: Boolean) :
    Function1<Boolean, StartPageEffect> {

    /**
     * The call argument is passed before the stored selected flag, so the two booleans must not be
     * swapped.
     */
    override fun invoke(bool: Boolean): StartPageEffect = StartPageEffect.ChooseNearestStore(
        position,
        StartPageEffect.Navigation.ToMain(
        initialFlags = listOf(HomePageAdditionalFlow.START_PAGE_NEAREST_STORE_SELECTED)),
        DeliveryType.pickup,
        bool,
        selected
    )
}

/*
 * Dagger factory contract that builds the pop-up navigation subcomponent from the given screen
 * arguments.
 */
package com.torletor.platform.goods.shopnavigation

import com.torletor.platform.goods.ShowPopUpNavigationArguments
import com.torletor.platform.goods.di.DaggerGoodsComponent

interface ShowPopUpNavigationComponent {
    interface Factory {
        fun create(ShowPopUpArguments: ShowPopUpNavigationArguments): DaggerGoodsComponent.ShowPopUpNavigationSubComponentImpl
    }
}

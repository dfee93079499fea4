/*
 * Declares a factory that builds the clickable badge Dagger subcomponent from the given
 * ClickableBadgeArguments.
 */
package com.torletor.platform.goods.clickablebadge

import com.torletor.platform.goods.ClickableBadgeArguments
import com.torletor.platform.goods.di.DaggerGoodsComponent

interface ClickableBadgeComponent {

    interface Factory {

        fun create(
            arguments: ClickableBadgeArguments,
        ): DaggerGoodsComponent.ClickableBadgeSubComponentImpl
    }
}

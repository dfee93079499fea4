/*
 * Groups an empty interactor module class and a subcomponent whose Factory only extends
 * ClickableBadgeComponent.Factory.
 */
package com.torletor.platform.goods.di.clickablebadge

import com.torletor.platform.goods.clickablebadge.ClickableBadgeComponent

class ClickableBadgeModule {

    class ClickableBadgeInteractorModule

    interface ClickableBadgeSubComponent {

        interface Factory : ClickableBadgeComponent.Factory
    }
}

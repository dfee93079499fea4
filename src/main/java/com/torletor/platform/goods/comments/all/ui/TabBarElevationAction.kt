/*
 * Wraps the visibility flag for the tab bar elevation in a ChangeTabBarElevationVisibility intent
 * and sends it on.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent

class TabBarElevationAction(
    private val function: (CommentsAllIntent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        function(CommentsAllIntent.ChangeTabBarElevationVisibility(visible))
    }
}

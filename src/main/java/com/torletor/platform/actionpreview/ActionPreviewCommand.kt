/*
 * Defines the navigation commands for the action preview flow, which ActionPreviewNavigator
 * handles: open the preview, open action details with prepared arguments, or go back.
 */
package com.torletor.platform.actionpreview

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.navigation.Command
import com.torletor.platform.receivemethod.entity.MarketType

sealed interface ActionPreviewCommand : Command {

    /**
     * Every field has a default, so the command can be built with no arguments; both ids then are
     * 0.
     */
    data class OpenActionPreview(
        val typeId: Int = 0,
        val pageId: Int = 0,
        val deliveryType: DeliveryType? = null,
        val marketType: MarketType? = null,
    ) : ActionPreviewCommand

    data class OpenActionDetails(
        val args: ActionDetailsArguments
    ) : ActionPreviewCommand

    data object Back : ActionPreviewCommand
}

/*
 * Declares a component contract: its factory builds an ActionDetailsSubComponentImpl from
 * ActionDetailsArguments, and its nested ViewModel interface has no members.
 */
package com.torletor.platform.goods_action.action_details

import com.torletor.platform.goods_action.DaggerGoodsActionComponent.ActionDetailsSubComponentImpl
import com.torletor.platform.goods_action.model.ActionDetailsArguments

interface ActionDetailsComponent {

    interface ViewModel

    interface Factory {
        fun create(actionDetailsArguments: ActionDetailsArguments): ActionDetailsSubComponentImpl
    }
}

/*
 * Declares a single-method factory that builds the action detail subcomponent from
 * ActionDetailArguments.
 */
package com.torletor.platform.goods_action.legacy

import com.torletor.platform.goods_action.DaggerGoodsActionComponent

interface ActionDetailComponent {

    fun interface Factory {

        fun create(arguments: ActionDetailArguments): DaggerGoodsActionComponent.ActionDetailSubComponentImpl
    }
}

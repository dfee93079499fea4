/*
 * Declares how the goods action list is wired for injection: a factory builds a subcomponent from
 * list arguments, and ViewModel tags the screen's model.
 */
package com.torletor.platform.goods_action.goods_action_list

import com.torletor.platform.goods_action.DaggerGoodsActionComponent.GoodsActionListSubComponentImpl
import com.torletor.platform.goods_action.model.GoodsActionListArguments

interface GoodsActionListComponent {

    interface Factory {
        fun create(
            args: GoodsActionListArguments
        ): GoodsActionListSubComponentImpl
    }

    interface ViewModel {
    }
}

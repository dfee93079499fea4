/*
 * Lists the navigation commands of the goods-action module. GoodsActionNavigator accepts any
 * Command of this sealed type and turns each one into a call on GoodsActionAndroidNavigation.
 */
package com.torletor.platform.goods_action

import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.goods_action.model.GoodsActionListArguments
import com.torletor.platform.navigation.Command

sealed interface GoodsActionCommand : Command {

    class DeepLink : GoodsActionCommand

    data object Back : GoodsActionCommand

    data class OpenGoodsActionList(val arguments: GoodsActionListArguments) : GoodsActionCommand

    /**
     * Takes the same arguments as OpenGoodsActionList, but the navigator replaces the top screen
     * with the list instead of using the plain list navigation call.
     */
    data class ReplaceWithGoodsActionList(val arguments: GoodsActionListArguments) : GoodsActionCommand

    data class OpenAdvertisingBottomSheet(
        val text: String,
        val reference: String,
    ) : GoodsActionCommand

    /**
     * Переход на легаси экран с детальным описанием акции.
     */
    data class OpenActionDetailLegacy(val args: ActionDetailArguments) : GoodsActionCommand

    /**
     * Carries arguments for both detail screens because the navigator picks one at execution time
     * from the expNewActionPages toggle; the other set goes unused.
     */
    data class OpenActionDetail(
        val newArgs: ActionDetailsArguments,
        val legacyArgs: ActionDetailArguments,
    ) : GoodsActionCommand

    /**
     * Переход на новую страницу с детальным описанием акции.
     */
    data class OpenActionDetails(val args: ActionDetailsArguments) : GoodsActionCommand
}

/*
 * Turns goods-action commands into screens. canExecute claims only GoodsActionCommand, and execute
 * builds the matching fragment, puts a parcelable copy of the command's arguments under the
 * ARGUMENTS key, then hands the fragment to GoodsActionAndroidNavigation. Detail commands end in
 * one of two private helpers, one for the legacy detail screen and one for the new one, and
 * OpenActionDetail chooses between them from a toggle on each call. Back and the advertising sheet
 * are forwarded without building a fragment.
 */
package com.torletor.platform.goods_action

import androidx.core.os.bundleOf

import com.torletor.platform.goods_action.goods_action_details.android.ActionDetailsArgumentsParcelable
import com.torletor.platform.goods_action.goods_action_details.android.ActionDetailsFragment
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionListArgumentsParcelable
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListFragment
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.legacy.ActionDetailArgumentsParcelable
import com.torletor.platform.goods_action.legacy.ActionDetailFragment
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.toggle.TogglesRepository

class GoodsActionNavigator(
    private val goodsActionDetailsNavigation: GoodsActionAndroidNavigation,
    private val togglesRepository: TogglesRepository,
) : Navigator {

    /**
     * Gates execute: only GoodsActionCommand subtypes match a branch there, so any other Command
     * passed to execute would silently do nothing.
     */
    override fun canExecute(command: Command): Boolean {
        return command is GoodsActionCommand
    }

    @Suppress("LongMethod")
    override fun execute(command: Command) {
        when (command) {
            is GoodsActionCommand.OpenActionDetail -> {
                // The toggle is queried on every OpenActionDetail. If it returns true,
                // ActionDetailsFragment opens with newArgs; if false, ActionDetailFragment opens
                // with legacyArgs.
                if (togglesRepository.expNewActionPages()) {
                    navigateToNewActionDetails(command.newArgs)
                } else {
                    navigateToLegacyActionDetails(command.legacyArgs)
                }
            }

            is GoodsActionCommand.OpenActionDetails -> navigateToNewActionDetails(command.args)
            is GoodsActionCommand.OpenActionDetailLegacy -> navigateToLegacyActionDetails(command.args)
            is GoodsActionCommand.OpenGoodsActionList -> {
                // Only source and place are copied into the parcelable. The fragment receives them
                // under the ARGUMENTS key, the same key the detail helpers use.
                val fragment = GoodsActionsListFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to GoodsActionListArgumentsParcelable(
                            source = command.arguments.source,
                            place = command.arguments.place,
                        ),
                    )
                }
                goodsActionDetailsNavigation.navigateToGoodsActionList(fragment)
            }

            is GoodsActionCommand.ReplaceWithGoodsActionList -> {
                // Builds the same fragment as OpenGoodsActionList; only the navigation call that
                // follows is different.
                val fragment = GoodsActionsListFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to GoodsActionListArgumentsParcelable(
                            source = command.arguments.source,
                            place = command.arguments.place,
                        ),
                    )
                }
                goodsActionDetailsNavigation.replaceTopWithGoodsActionList(fragment)
            }

            is GoodsActionCommand.DeepLink -> throw NullPointerException()
            is GoodsActionCommand.OpenAdvertisingBottomSheet -> {
                goodsActionDetailsNavigation.navigateToAdvertisingBottomSheet(
                    advertisingFundingText = command.text,
                    advertisingReferenceText = command.reference,
                )
            }

            is GoodsActionCommand.Back -> goodsActionDetailsNavigation.back()
        }
    }

    /**
     * Copies all seven legacy fields, banner data included, into ActionDetailArgumentsParcelable.
     * It is reached from OpenActionDetailLegacy and from OpenActionDetail when the toggle is off.
     */
    private fun navigateToLegacyActionDetails(arguments: ActionDetailArguments) {
        val fragment = ActionDetailFragment().apply {
            // The explicit this is required because, inside apply, the parameter named arguments
            // shadows the fragment's own arguments property.
            this.arguments = bundleOf(
                "ARGUMENTS" to ActionDetailArgumentsParcelable(
                    bannerPlace = arguments.bannerPlace,
                    pageVisitSource = arguments.pageVisitSource,
                    bannerNumber = arguments.bannerNumber,
                    title = arguments.title,
                    actionId = arguments.actionId,
                    bannerId = arguments.bannerId,
                    bannerName = arguments.bannerName,
                ),
            )
        }
        goodsActionDetailsNavigation.navigateToActionDetailLegacy(fragment)
    }

    /**
     * Copies actionId, pageVisitSource, place and the widget id and name. It is reached from
     * OpenActionDetails and from OpenActionDetail when the toggle is on.
     */
    private fun navigateToNewActionDetails(arguments: ActionDetailsArguments) {
        val fragment = ActionDetailsFragment().apply {
            this.arguments = bundleOf(
                "ARGUMENTS" to ActionDetailsArgumentsParcelable(
                    actionId = arguments.actionId,
                    pageVisitSource = arguments.pageVisitSource,
                    place = arguments.place,
                    widgetId = arguments.widgetId,
                    widgetName = arguments.widgetName,
                ),
            )
        }
        goodsActionDetailsNavigation.navigateToGoodsActionDetails(fragment)
    }
}

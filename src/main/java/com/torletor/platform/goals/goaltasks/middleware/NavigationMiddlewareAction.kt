/*
 * Turns navigation effects from the goal-tasks screen into Router commands. For each effect it
 * first awaits the current GoalTasksState to read the goal. It then maps Navigation subtypes to
 * screen arguments for order rating, goods listing, adding a child, deep links, notifications and
 * email editing. Missing inputs, such as an unknown order or a goal without a BUY_GOODS task, end
 * the call without navigating. OpenRewardBarcode is left to ChromeMiddlewareAction, which copies
 * the reward into platform state.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.children.ChildrenSource
import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.children.childprofile.ChildProfileMode
import com.torletor.platform.enable.notifications.EnableNotificationsCommand
import com.torletor.platform.goals.GoalsCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.goods_action.model.GoodsActionListArguments
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.analytics.ProfileSource
import com.torletor.platform.profile.userEmail.BackNavigation
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import com.torletor.platform.toggle.TogglesRepository

import java.net.URI

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class NavigationMiddlewareAction(
    private val router: Router,
    private val togglesRepository: TogglesRepository,
    private val orderProvider: (String) -> Order?,
    private val states: Flow<GoalTasksState>,
) {
    suspend operator fun invoke(effect: GoalTasksEffect) {
        // states.first() is awaited for every effect, including non-navigation ones, so each
        // effect waits until the state flow has emitted once; goal itself may still be null.
        val goal = states.first().goal
        when (effect) {
            is GoalTasksEffect.Navigation -> {
                when (effect) {
                    GoalTasksEffect.Navigation.Back -> {
                        router.navigate(GoalsCommand.Back)
                    }

                    is GoalTasksEffect.Navigation.OpenRateOrder -> {
                        // An order the provider does not know ends the call without navigating.
                        val orderInfo = orderProvider(effect.orderId) ?: return
                        // A null deliveryDate throws IllegalStateException through error() instead
                        // of navigating. goalsId comes from goal?.scheduleId.toString(), which
                        // gives the text "null" when there is no goal.
                        val args =
                            OpenRateOrderArguments(
                                source = RateSource.GOAL,
                                orderId = orderInfo.id,
                                goodsPictures = orderInfo.orderItemList.map { it.imageSmallUrl ?: "" },
                                deliveryDate = orderInfo.deliveryDate
                                    ?: error("Order deliveryDate can't be null"),
                                goodsCount = orderInfo.goodsCount,
                                paySum = orderInfo.paySum,
                                stateCode = orderInfo.state?.code,
                                tipsSentToPicker = orderInfo.tipsSentToPicker,
                                tipsSentToCourier = orderInfo.tipsSentToCourier,
                                pickerPhone = orderInfo.pickerPhone,
                                pickerName = orderInfo.pickerName,
                                courierPhone = orderInfo.courierPhone,
                                courierName = orderInfo.courierName,
                                deliveryType = orderInfo.deliveryType,
                                isOfflinePurchase = false,
                                goalsId = goal?.scheduleId.toString(),
                                autoShow = false,
                            )
                        router.navigate(RateCommand.OpenRateOrderFullScreen(args))
                    }

                    GoalTasksEffect.Navigation.OpenGoodsListing -> {
                        // The listing is tied to the first task of kind BUY_GOODS; without a goal
                        // or without such a task the call returns and nothing is opened.
                        val taskGoToCatalog = goal?.taskList?.find { it.kind == GoalTaskKind.BUY_GOODS } ?: return
                        if (goal != null) {
                            // goalId is filled with the task's taskId, and goalScheduleId with the
                            // goal's scheduleId.
                            val args = GoodsListingMode.Goals(goalId = taskGoToCatalog.taskId, goalScheduleId = goal.scheduleId)
                            val cmd = GoodsListingName.GOALS
                            router.navigate(
                                CatalogNavigationCommand.OpenGoodsListing(
                                    appBarText = "",
                                    mode = args,
                                    listingName = cmd,
                                    source = SearchSource.GOALS,
                                ),
                            )
                        }
                    }

                    GoalTasksEffect.Navigation.OpenAddChildren -> {
                        // Opens the add-child form in AddNew mode without a skip button, and asks
                        // for the children list to open after a child is added.
                        val args =
                            ChildProfileArguments(
                                source = ChildrenSource.Goals,
                                shouldOpenListAfterAdding = true,
                                childProfileMode = ChildProfileMode.AddNew,
                                isSkipButtonVisible = false
                            )
                        router.navigate(GoalsCommand.OpenAddChild(args))
                    }

                    is GoalTasksEffect.Navigation.OpenDeeplink -> {
                        val deeplink = effect.uri
                        // Branches are tried in order and the first matching condition picks the
                        // command; the else branch opens the raw link through
                        // GoalsCommand.OpenDeeplink.
                        val command =
                            when {
                                deeplink.contains("action/detail") -> {
                                    // The id is the last path segment without a trailing slash or
                                    // query: a link ending in /detail/45?src=x gives "45", and one
                                    // ending in /detail/45/ also gives "45".
                                    val id = deeplink.trimEnd('/').substringAfterLast('/').substringBefore('?')
                                    GoodsActionCommand.OpenActionDetail(
                                        newArgs =
                                            ActionDetailsArguments(
                                                actionId = id.toIntOrNull() ?: 0,
                                                pageVisitSource = PageVisitSource.DEEPLINK,
                                                place = GoodsActionPlace.MAIN_PAGE,
                                                widgetId = null,
                                                widgetName = null,
                                            ),
                                        legacyArgs =
                                            ActionDetailArguments(
                                                title = "",
                                                actionId = id,
                                            ),
                                    )
                                }
                                deeplink.contains("") -> {
                                    // The link is parsed with java.net.URI inside runCatching, so
                                    // a malformed link gives null instead of throwing
                                    // URISyntaxException. The last segment is kept only when it is
                                    // non-empty and made of digits alone.
                                    val productId =
                                        runCatching { URI(deeplink).path }
                                            .getOrNull()
                                            ?.trim('/')
                                            ?.split(*charArrayOf())
                                            ?.lastOrNull()
                                            ?.split(*charArrayOf())
                                            ?.lastOrNull()
                                            ?.takeIf { product -> product.isNotEmpty() && product.all { it.isDigit() } }

                                    // A numeric id opens a promo-action goods listing; otherwise
                                    // the raw link is handed to GoalsCommand.OpenDeeplink.
                                    if (productId != null) {
                                        CatalogNavigationCommand.OpenGoodsListing(
                                            appBarText = "",
                                            pageId = productId,
                                            listingName = GoodsListingName.PROMOACTION,
                                            source = SearchSource.DEEP_LINK,
                                            pageVisitSource = PageVisitSource.DEEPLINK,
                                        )
                                    } else {
                                        GoalsCommand.OpenDeeplink(deeplink)
                                    }
                                }

                                deeplink.contains("action") && togglesRepository.expNewActionPages() -> {
                                    GoodsActionCommand.OpenGoodsActionList(
                                        GoodsActionListArguments(
                                            source = PageVisitSource.DEEPLINK,
                                            place = GoodsActionPlace.MAIN_PAGE,
                                        ),
                                    )
                                }

                                else -> GoalsCommand.OpenDeeplink(deeplink)
                            }

                        // Exactly one command is navigated to, whichever branch produced it.
                        router.navigate(command)
                    }

                    GoalTasksEffect.Navigation.OpenEnableNotifications -> {
                        router.navigate(EnableNotificationsCommand.OpenEnableNotifications("goals"))
                    }

                    is GoalTasksEffect.Navigation.OpenChangeEmail -> {
                        // The email carried by the effect goes to the profile email screen with
                        // BackNavigation.NONE and ProfileSource.GOALS.
                        val args =
                            UserEmailArguments(
                                email = effect.email,
                                backCommand = BackNavigation.NONE,
                                source = ProfileSource.GOALS,
                            )
                        router.navigate(ProfileCommand.OpenEmail(args))
                    }

                    is GoalTasksEffect.Navigation.OpenRewardBarcode -> Unit
                }
            }
            else -> {}
        }
    }
}

/*
 * Reacts to the links widget's navigation effects by sending matching router commands and drops
 * every other effect. The class is itself a two-flow function: invoke filters the effect flow down
 * to Navigation values and opens a screen for each one inside onEach. Navigation therefore happens
 * as a side effect, and only while the returned flow is being collected. The action-list case also
 * depends on a toggle, which is read from TogglesRepository each time such an effect arrives.
 */
package com.torletor.platform.cms.constructor.widgets.links.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetEffect
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.goods_action.model.GoodsActionListArguments
import com.torletor.platform.main.MainCommand
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Both dependencies are held for the object's whole life; the router is used for every command,
 * and the toggles repository only for the actions list.
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val togglesRepository: TogglesRepository
) : (Flow<CmsLinksWidgetEffect>, Flow<Any>) -> Flow<Any> {

    /**
     * Effects are handled one at a time in arrival order, so a second navigation starts only after
     * router.navigate has returned for the first.
     */
    override fun invoke(
        effect: Flow<CmsLinksWidgetEffect>,
        newsAction: Flow<Any>
    ): Flow<Any> {
        return effect.filterIsInstance<CmsLinksWidgetEffect.Navigation>().onEach { navigation ->
            when (navigation) {
                // ToLast carries no data, so the My Choice screen always opens on the
                // already-bought tab, with the main page as source and an empty map of previous
                // goods.
                CmsLinksWidgetEffect.Navigation.ToLast ->
                    router.navigate(
                        ProfileCommand.OpenMyChoice(
                            arguments = MyChoiceArguments(
                                preselectedTab = TabName.ALREADY_BOUGHT,
                                source = MyChoiceSource.MAIN_PAGE,
                                previousLocalGoods = emptyMap()
                            )
                        )
                    )
                is CmsLinksWidgetEffect.Navigation.HandleDeepLink -> {
                    // The deep link and its three analytics values are forwarded unchanged.
                    router.navigate(
                        command = MainCommand.OpenDeeplink(
                            uri = navigation.deepLink,
                            pageVisitSource = navigation.pageVisitSource,
                            marketingInstrumentPlace = navigation.marketingInstrumentPlace,
                            widgetAnalyticsData = navigation.widgetAnalyticsData
                        )
                    )
                }
                is CmsLinksWidgetEffect.Navigation.ToActionDetail -> {
                    // The new arguments keep the effect's place, widget id and widget name, which
                    // the legacy arguments below do not carry.
                    val data = ActionDetailsArguments(
                        actionId = navigation.actionId,
                        pageVisitSource = navigation.pageVisitSource,
                        place = navigation.place,
                        widgetId = navigation.widgetId,
                        widgetName = navigation.widgetName,
                    )
                    // The legacy argument reuses actionId as a string (actionId 42
                    // gives "42"). It always reports BannerPlace.MAIN_UNSPECIFIED rather than
                    // navigation.place.
                    router.navigate(
                        GoodsActionCommand.OpenActionDetail(
                            newArgs = data,
                            legacyArgs = ActionDetailArguments(
                                "",
                                actionId = navigation.actionId.toString(),
                                pageVisitSource = navigation.pageVisitSource,
                                bannerPlace = BannerPlace.MAIN_UNSPECIFIED
                            )
                        )
                    )
                }
                is CmsLinksWidgetEffect.Navigation.ToActionsList -> {
                    // When the toggle is off, the effect is consumed with no navigation and no
                    // fallback screen; the toggle is checked per effect, so a change applies from
                    // the next one.
                    if (togglesRepository.expNewActionPages()) {
                        router.navigate(
                            GoodsActionCommand.OpenGoodsActionList(
                                arguments = GoodsActionListArguments(
                                    source = navigation.source,
                                    place = navigation.place
                                )
                            )
                        )
                    }
                }
            }
        }.emptyFlatMap()
    }
}

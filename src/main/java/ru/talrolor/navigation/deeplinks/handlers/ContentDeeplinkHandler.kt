/*
 * Turns content deep links (actions, the main screen, stories, games, goals, recipes and combos)
 * into navigation commands. `handle` reads the URI, the target tab and the clear-back-stack flag
 * from its inputs and dispatches on the link type. Simple types are built inline, while action,
 * game and recipe links go through the public suspend helpers below. Most branches wrap their
 * commands in `DeeplinkRoutingSupport.tabCommand`, falling back to the HOME tab, and a feature
 * toggle or brand flag can leave that list empty. Action links may instead store UTM data and
 * return null, game links may first yield an auth command, and recipe purchase links fetch details
 * over the network.
 */
package ru.talrolor.navigation.deeplinks.handlers

import android.net.Uri

import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.receipe.RecipeDetails
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.goods_action.model.GoodsActionListArguments
import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.home.HomePageArguments
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.recipes.RecipesCommand
import com.torletor.platform.recipes.recipedetails.RecipeDetailsArguments
import com.torletor.platform.recipes.recipedetails.RecipeDetailsSource
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsArguments
import com.torletor.platform.recipes.recipeslist.RecipeListSource
import com.torletor.platform.recipes.repository.RecipesRepository
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.goals.GoalsCommand
import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goals.goaltasks.GoalTasksArguments
import com.torletor.platform.combo.ComboCommand
import com.torletor.platform.combo.analytics.ComboDetailsSource
import com.torletor.platform.combo.combolisting.ComboListingArguments
import com.torletor.platform.navigation.Command

import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeepLink
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler
import ru.talrolor.navigation.deeplinks.DeeplinkHandlerParams
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport
import ru.talrolor.navigation.deeplinks.routing.DeeplinkAuthGate

/**
 * The brand config, toggles and preferences decide which commands are allowed. The recipes
 * repository serves purchase links, the auth gate serves games, and the UTM repository receives
 * action preview data.
 */
class ContentDeeplinkHandler(
    private val brandConfigProvider: BrandConfigProvider,
    private val preferencesApi: PreferencesApi,
    private val togglesRepository: TogglesRepository,
    private val recipesRepository: RecipesRepository,
    private val deeplinkAuthGate: DeeplinkAuthGate,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    support: DeeplinkRoutingSupport,
) : DeeplinkFeatureHandler {

    /**
     * Only these types produce a command; `handle` returns null for any other type through its
     * `else` branch.
     */
    override val supportedTypes: Set<DeepLink.Type> = setOf(
        DeepLink.Type.ACTION,
        DeepLink.Type.MAIN,
        DeepLink.Type.MAINWITHSCROLL,
        DeepLink.Type.STORY,
        DeepLink.Type.GAME,
        DeepLink.Type.GOALS,
        DeepLink.Type.RECIPE,
        DeepLink.Type.RECIPES,
        DeepLink.Type.RECIPECATEGORY,
        DeepLink.Type.RECEPTY,
        DeepLink.Type.COMBOS,
    )

    override suspend fun handle(
        type: DeepLink.Type,
        data: DeeplinkData,
        params: DeeplinkHandlerParams,
    ): Command? {
        val uri = data.uri
        val tabId = params.tabId
        val clearTab = params.clearBackStack
        return when (type) {
            DeepLink.Type.ACTION -> handleAction(
                uri = uri,
                tabId = tabId,
                clearBackStack = clearTab,
                pageVisitSource = params.pageVisitSource,
                widgetAnalyticsData = params.widgetAnalyticsData,
            )

            DeepLink.Type.GAME -> handleGame(uri, tabId, clearTab)
            // Goals always target the HOME tab, whatever tab the params ask for. The goal tasks
            // command is kept only while the `expGoalsEmailPush` toggle is on, otherwise the list
            // is empty.
            DeepLink.Type.GOALS -> DeeplinkRoutingSupport.tabCommand(TabId.HOME, clearTab) {
                val command = GoalsCommand.OpenGoalTasks(
                    GoalTasksArguments(analyticSource = GoalsAnalyticSource.DEEPLINK),
                )
                val toggle = togglesRepository.expGoalsEmailPush()
                listOfNotNull(command.takeIf { toggle })
            }

            // The story id is the last path segment, so `.../story/abc` opens story "abc". A URI
            // with no path segments gives an empty list.
            DeepLink.Type.STORY -> DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, clearTab) {
                listOfNotNull(uri.lastPathSegment?.let { MainCommand.OpenDeepLinkStory(it) })
            }

            // MAIN ignores the URI and the requested tab and only switches to the main tab.
            DeepLink.Type.MAIN -> TabCommand.SwitchToMainTab(clearTab)

            DeepLink.Type.MAINWITHSCROLL -> {
                // Widget to scroll to: query parameter first, then the last path segment
                val relationId = uri.getQueryParameter("relationId")?.toIntOrNull()
                    ?: uri.pathSegments.lastOrNull()?.toIntOrNull()
                // For `?relationId=12` the result is 12. With no usable query value, a path ending
                // in `/7` gives 7. If neither part is an integer, `scrollToRelationId` is null.
                TabCommand.SwitchToMainTab(
                    clearTab,
                    listOf(MainCommand.OpenHome(HomePageArguments(scrollToRelationId = relationId), true)),
                )
            }

            DeepLink.Type.RECIPE -> handleRecipe(uri, tabId, clearTab)

            // Both types open the same recipe list; no category is read from the URI. The command
            // is dropped when the brand does not support recipes.
            DeepLink.Type.RECIPES,
            DeepLink.Type.RECIPECATEGORY -> DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, clearTab) {
                val open = RecipesCommand.OpenRecipes(RecipeListSource.DEEPLINK)
                listOfNotNull(open.takeIf { brandConfigProvider.deeplink().supportsRecipes })
            }

            // Same rule as RECIPES: the plain recipe list, only when the brand supports recipes.
            DeepLink.Type.RECEPTY -> DeeplinkRoutingSupport.tabCommand(
                tabId ?: TabId.HOME,
                clearTab,
            ) {
                val open = RecipesCommand.OpenRecipes(RecipeListSource.DEEPLINK)
                listOfNotNull(open.takeIf { brandConfigProvider.deeplink().supportsRecipes })
            }

            DeepLink.Type.COMBOS -> {
                // `.../combos/42` gives 42. A missing or non-numeric last segment, such as
                // `.../combos/abc`, gives 0, and the listing is still opened with that id.
                val comboId = uri.pathSegments.lastOrNull()?.toLongOrNull() ?: 0L
                DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, clearTab) {
                    val listing = ComboCommand.OpenComboListing(
                        ComboListingArguments(
                            comboId,
                            ComboDetailsSource.DEEPLINK,
                        ),
                    )
                    listOf(listing)
                }
            }

            else -> null
        }
    }

    /**
     * Has three outcomes. A query carrying the page id stores preview data and navigates nowhere.
     * A URI containing "action/detail" opens one action. Anything else opens the action list.
     */
    suspend fun handleAction(
        uri: Uri,
        tabId: TabId?,
        clearBackStack: Boolean,
        pageVisitSource: PageVisitSource?,
        widgetAnalyticsData: WidgetAnalyticsData?,
    ): Command? {
        // Produces the lowercase names of all `UTMKey` entries. `associateBy` followed by `.keys`
        // keeps only those names as a set.
        val keysSet = UTMKey.entries.associateBy { it.name.lowercase() }.keys
        // Each UTM name maps to its query value, or to null when the value is absent. For example
        // `alias=7` becomes "0007", while `alias=12345` is kept as is.
        val utmData: Map<String, String?> = keysSet.associateBy(
            keySelector = { it },
            valueTransform = { queryParameterName ->
                uri.getQueryParameter(queryParameterName)
                    ?.let { value ->
                        // Short aliases are left-padded with zeros to four characters
                        if (queryParameterName == UTMKey.ALIAS.name.lowercase() && value.length < 4) {
                            value.padStart(4, '0')
                        } else {
                            value
                        }
                    }
            },
        )
        val experimentalPageId = utmData[UTMKey.PAGE_ID.name.lowercase()]
        // True when the URI has no query at all or lacks the `page_id` parameter. Any other query
        // then falls through to the detail or list branches.
        val shouldNavigateToActionPage =
            uri.queryParameterNames.isEmpty() || experimentalPageId == null
        return when {
            // Preview path: nothing happens for users who are not authorized. Null UTM values are
            // dropped, and the remaining ones are stored in a `LinkedHashMap` that keeps the set's
            // iteration order. The data is stored before the preview state is switched on, and
            // null is returned, so no navigation command is issued here.
            !shouldNavigateToActionPage -> {
                val isAuthorized = preferencesApi.getIsAuthorized()
                if (!isAuthorized) return null
                actionPreviewUTMRepository.setUtmData(
                    utmData.entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(LinkedHashMap()),
                )
                actionPreviewUTMRepository.setStateToShowActionPreview()
                return null
            }

            // The match is a plain substring check on the whole URI string, so the text may appear
            // anywhere in it.
            uri.toString().contains("action/detail") -> {
                val alias = uri.pathSegments[uri.pathSegments.size - 1]
                // The detail is opened only when the new action pages toggle or brand legacy
                // support is on; otherwise the tab command carries an empty list. The numeric id
                // falls back to 0, while the legacy arguments keep the raw alias. For example,
                // `.../action/detail/15` gives actionId 15 and alias "15", and
                // `.../action/detail/abc` gives 0 and "abc".
                val openActionDetail: GoodsActionCommand.OpenActionDetail? = if (togglesRepository.expNewActionPages() || brandConfigProvider.deeplink().supportsLegacyActions) {
                    val actionId = alias.toIntOrNull() ?: 0
                    val openActionDetailArguments = ActionDetailsArguments(
                        actionId = actionId,
                        pageVisitSource = pageVisitSource ?: PageVisitSource.DEEPLINK,
                        place = GoodsActionPlace.MAIN_PAGE,
                        widgetId = widgetAnalyticsData?.widgetId,
                        widgetName = widgetAnalyticsData?.widgetName,
                    )
                    GoodsActionCommand.OpenActionDetail(openActionDetailArguments, ActionDetailArguments(actionId = alias))
                } else {
                    null
                }
                DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, clearBackStack) { listOfNotNull(openActionDetail) }
            }

            else -> DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, clearBackStack) {
                listOf(
                    GoodsActionCommand.OpenGoodsActionList(
                        GoodsActionListArguments(pageVisitSource ?: PageVisitSource.DEEPLINK, GoodsActionPlace.MAIN_PAGE),
                    ),
                )
            }
        }
    }

    /**
     * The order matters. The auth gate runs first and its command wins. If the user has not passed
     * address selection, only the game (possibly null) is returned. Without `clearTab` the result
     * is the game, or a plain switch to the main tab when `lg_code` is missing. Only with
     * `clearTab` is the game wrapped in a cleared tab command.
     */
    suspend fun handleGame(
        uri: Uri,
        tabId: TabId?,
        clearTab: Boolean,
    ): Command? {
        val authCommand = deeplinkAuthGate.requireAuthOrNull(uri.toString())
        if (authCommand != null) return authCommand
        val game = uri.getQueryParameter("lg_code")?.let(MainCommand::Game)
        if (!preferencesApi.isPassedAddressSelection) return game
        if (!clearTab) return game ?: TabCommand.SwitchToMainTab(false)
        return DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, true) {
            listOfNotNull(game)
        }
    }

    /**
     * The brand check comes before any path parsing, so unsupported brands never reach the
     * network. "buy" and "all" are searched anywhere in the segments, and "buy" is checked first.
     */
    suspend fun handleRecipe(uri: Uri, tabId: TabId?, clearTab: Boolean): Command? {
        val pathSegments = uri.pathSegments
        val command: RecipesCommand? = when {
            !brandConfigProvider.deeplink().supportsRecipes -> null

            pathSegments.contains("buy") -> {
                // The id is the segment before the last, so `/recipe/123/buy` gives "123". With a
                // single segment there is no id, and the whole method returns null instead of a
                // tab command.
                val id = pathSegments.getOrNull(pathSegments.size - 2) ?: return null
                when (val result = recipesRepository.getDetails(id)) {
                    is NetworkResult.Success -> {
                        val data: RecipeDetails = result.data
                        // The name comes from the first recipe in the details, or is empty when
                        // the list is empty. Every goods item id is passed along, and a network
                        // error leaves the command null.
                        val name = data.recipeList.firstOrNull()?.name.orEmpty()
                        val ids = data.goodsItemList.map { it.id }
                        val arguments = RecipeIngredientsArguments(id, name, ids)
                        RecipesCommand.OpenRecipeIngredients(arguments)
                    }

                    is NetworkResult.Error -> null
                }
            }

            pathSegments.contains("all") -> {
                RecipesCommand.OpenRecipes(RecipeListSource.DEEPLINK)
            }

            pathSegments.isEmpty() -> null

            else -> {
                // The recipe id is the last segment, and the name is passed as an empty string.
                val openRecipe = RecipesCommand.OpenRecipeDetail(
                    RecipeDetailsArguments(
                        pathSegments[pathSegments.size - 1].toString(),
                        "",
                        RecipeDetailsSource.DEEPLINK,
                    ))
                openRecipe
            }
        }
        // A null command still yields a tab command, with an empty list. This happens for
        // unsupported brands, empty paths and failed detail requests.
        return DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, clearTab) {
            listOfNotNull(command)
        }
    }
}

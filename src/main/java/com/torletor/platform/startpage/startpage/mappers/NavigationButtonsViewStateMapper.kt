/*
 * Turns the start page state into the bottom navigation bar's view state. `invoke` checks errors
 * first, then loading, and only then builds buttons, so an error yields None even while a skeleton
 * is showing. Each button carries its own list of effects for a tap, mixing navigation and
 * analytics. The toggle repository decides whether the last authorized button is game or profile.
 * The basket count decides whether a basket button appears at all.
 */
package com.torletor.platform.startpage.startpage.mappers

import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.analytics.ProfileButtonTap
import com.torletor.platform.startpage.startpage.NavigationButtonsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.isFullscreenErrorState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Маппер стейта [StartPageState] в стейт кнопок для нижней навигационной панели [NavigationButtonsViewState].
 * - при наличии [NavigationButtonsState.error] или полноэкранной ошибки возвращается
 * [NavigationButtonsViewState.None]
 * - при полном скелетоне или [NavigationButtonsState.isLoading] возвращается [NavigationButtonsViewState.Loading]
 * - иначе возвращается [NavigationButtonsViewState.Success] со списком кнопок для авторизованного
 * или неавторизованного пользователя
 */
public class NavigationButtonsViewStateMapper(
    private val togglesRepository: TogglesRepository,
) : (StartPageState) -> NavigationButtonsViewState {

    override fun invoke(state: StartPageState): NavigationButtonsViewState {
        // A count of 0 or below omits the basket button in both lists. For example, 3 positions
        // adds a basket button carrying 3, placed between the catalog button and the last button.
        val basketPositionsCount = state.navigationButtonsState.basket.positionsCount
        // This is read on every call, before any branch, so the toggle is queried even when the
        // result is None or Loading or the user is unauthorized.
        val isShowButtonGame = togglesRepository.showButtonGame()
        // Error takes priority over loading: either a section error or a fullscreen error gives
        // None, whatever the loading flags say.
        return if (state.navigationButtonsState.error != null || state.isFullscreenErrorState()) {
            NavigationButtonsViewState.None
        } else if (state.isFullScreenSkeleton || state.navigationButtonsState.isLoading) {
            NavigationButtonsViewState.Loading
        } else {
            // Null for unauthorized users, so the elvis at the Success result picks the guest
            // list. The guest list below is built on every successful call, even when this list is
            // the one used.
            val authorizedNavigationButtonsList: ImmutableList<NavigationButton>? =
                if (state.isAuthorized) {
                    // `buildList` keeps insertion order, so the order of the add calls below is
                    // the order of buttons in Success.
                    buildList<NavigationButton> {
                        add(
                            NavigationButton.SimpleNavigationButton(
                                icon = R.drawable.start_page_ic_main,
                                title = R.string.lp_start_page_navigation_button_main,
                                onClickEffect = listOf(
                                    StartPageEffect.TryToNavigate.ToMain,
                                    StartPageEffect.Analytic.MainPagePressed,
                                ),
                                testTag = "NavigationButtonMain"
                            )
                        )
                        add(
                            NavigationButton.SimpleNavigationButton(
                                icon = R.drawable.start_page_ic_catalog,
                                title = R.string.lp_start_page_navigation_button_catalog,
                                onClickEffect = listOf(
                                    StartPageEffect.TryToNavigate.ToCatalog,
                                    StartPageEffect.Analytic.CatalogPressed,
                                ),
                                testTag = "NavigationButtonCatalog"
                            )
                        )
                        if (basketPositionsCount > 0) {
                            add(
                                NavigationButton.BasketNavigationButton(
                                    onClickEffect = listOf(
                                        StartPageEffect.TryToNavigate.ToCart,
                                        StartPageEffect.Analytic.CartPressed,
                                    ),
                                    basketPositionsCount = basketPositionsCount,
                                )
                            )
                        }
                        // Authorized users get main, catalog, an optional basket, then either game
                        // or profile: three or four buttons, and never both game and profile.
                        if (isShowButtonGame) {
                            // Unlike the other buttons, this one lists analytics before
                            // navigation, and it uses Navigation rather than TryToNavigate.
                            add(
                                NavigationButton.GameNavigationButton(
                                    onClickEffect = listOf(
                                        StartPageEffect.Analytic.StartGameMainPagePressed,
                                        StartPageEffect.Navigation.ToGame,
                                    ),
                                )
                            )
                        } else {
                            // Profile analytics is tagged with `ProfileButtonTap.TABS` as its
                            // source.
                            add(
                                NavigationButton.SimpleNavigationButton(
                                    icon = R.drawable.start_page_ic_profile,
                                    title = R.string.lp_start_page_navigation_button_profile,
                                    onClickEffect = listOf(
                                        StartPageEffect.TryToNavigate.ToProfile,
                                        StartPageEffect.Analytic.ProfileButtonPressedPressed(
                                            ProfileButtonTap.TABS
                                        ),
                                    ),
                                    testTag = "NavigationButtonProfile"
                                )
                            )
                        }
                    }.toImmutableList()
                } else {
                    null
                }
            // Guests get support, catalog, an optional basket and authorization, so three or four
            // buttons. Support opens a bottom sheet instead of navigating.
            val notAuthorizedNavigationButtonsList: ImmutableList<NavigationButton> = buildList<NavigationButton> {
                add(
                    NavigationButton.SimpleNavigationButton(
                        icon = R.drawable.start_page_ic_help,
                        title = R.string.lp_start_page_navigation_button_help,
                        onClickEffect = listOf(
                            StartPageEffect.BottomSheet.Support,
                            StartPageEffect.Analytic.SupportPressed,
                        ),
                        testTag = "NavigationButtonSupport"
                    )
                )
                add(
                    NavigationButton.SimpleNavigationButton(
                        icon = R.drawable.start_page_ic_catalog,
                        title = R.string.lp_start_page_navigation_button_catalog,
                        onClickEffect = listOf(
                            StartPageEffect.TryToNavigate.ToCatalog,
                            StartPageEffect.Analytic.CatalogPressed,
                        ),
                        testTag = "NavigationButtonCatalog"
                    )
                )
                if (basketPositionsCount > 0) {
                    add(
                        NavigationButton.BasketNavigationButton(
                            onClickEffect = listOf(
                                StartPageEffect.TryToNavigate.ToCart,
                                StartPageEffect.Analytic.CartPressed,
                            ),
                            basketPositionsCount = basketPositionsCount,
                        )
                    )
                }
                // ToAuth is instantiated with no arguments, unlike the other effects, which are
                // referenced without a call.
                add(
                    NavigationButton.SimpleNavigationButton(
                        icon = R.drawable.start_page_ic_authorization,
                        title = R.string.lp_start_page_navigation_button_authorization,
                        onClickEffect = listOf(
                            StartPageEffect.Navigation.ToAuth(),
                            StartPageEffect.Analytic.LoginPressed,
                        ),
                        testTag = "NavigationButtonAuthorization"
                    )
                )
            }.toImmutableList()

            // The result is always one of the two immutable lists and is never empty, since each
            // holds at least three buttons.
            NavigationButtonsViewState.Success(
                buttons = authorizedNavigationButtonsList ?: notAuthorizedNavigationButtonsList,
            )
        }
    }
}

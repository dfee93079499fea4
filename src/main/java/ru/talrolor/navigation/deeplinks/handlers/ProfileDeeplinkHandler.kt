/*
 * Turns profile-area deeplinks into navigation commands. handle picks a branch by deeplink type,
 * and most branches wrap screen commands in a tab switch built by
 * DeeplinkRoutingSupport.tabCommand, using the profile tab when the params carry no tab id. Some
 * routes depend on authorization and address-selection flags from PreferencesApi, on the brand's
 * bottom-bar configuration, or on an auth gate that can return its own command instead. DOC
 * suspends to load a legal document and falls back to the legal info screen if loading fails,
 * while the referral and bonus-history routes also write to repositories. A null result means the
 * handler produced no command.
 */
package ru.talrolor.navigation.deeplinks.handlers

import android.net.Uri
import com.lansatec.cardnumberone.api.analytics.CardOneSource
import com.lansatec.cardnumberone.api.analytics.toAnalyticsNaming
import com.torletor.platform.bonushistory.BonusHistoryCommand
import com.torletor.platform.bonushistory.analytics.BonusHistoryOpenSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.mychoice.MyChoiceCommand
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.analytics.additional.NotificationsSource
import com.torletor.platform.orderhistory.OrderHistoryCommand
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.analytics.ProfileSource
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.profile.userEmail.BackNavigation
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.tab.TabCommand
import java.util.concurrent.CancellationException
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeepLink
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler
import ru.talrolor.navigation.deeplinks.DeeplinkHandlerParams
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport
import ru.talrolor.navigation.deeplinks.data.LegalDocumentDeeplinkDataSource
import ru.talrolor.navigation.deeplinks.routing.DeeplinkAuthGate

/**
 * Handles profile-related deeplinks (auth, my account, chat, settings, notifications, documents).
 * Without an explicit target tab, the profile tab is used.
 */
internal class ProfileDeeplinkHandler(
    private val preferencesApi: PreferencesApi,
    private val legalDocumentDeeplinkDataSource: LegalDocumentDeeplinkDataSource,
    private val profileDeeplinkRepository: ProfileDeeplinkRepository,
    private val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    private val deeplinkAuthGate: DeeplinkAuthGate,
    private val routingSupport: DeeplinkRoutingSupport,
) : DeeplinkFeatureHandler {

    /**
     * Each type listed here has its own branch in handle, so adding a type also needs a branch
     * there or handle will return null for it through else.
     */
    override val supportedTypes: Set<DeepLink.Type> = setOf(
        DeepLink.Type.AUTH,
        DeepLink.Type.CERTIFICATES,
        DeepLink.Type.FAVORITE,
        DeepLink.Type.NOTIFICATIONSETTINGS,
        DeepLink.Type.REGISTER,
        DeepLink.Type.TEMPLATES,
        DeepLink.Type.PROFILE,
        DeepLink.Type.FAVORITES,
        DeepLink.Type.PREVIOUS_ORDERS,
        DeepLink.Type.MESSAGE,
        DeepLink.Type.CHAT,
        DeepLink.Type.LAST,
        DeepLink.Type.NEW,
        DeepLink.Type.TOP_CUSTOMERS,
        DeepLink.Type.FAQ,
        DeepLink.Type.DOC,
        DeepLink.Type.MYACCOUNT,
        DeepLink.Type.LK,
        DeepLink.Type.SETTINGS,
        DeepLink.Type.NPL,
        DeepLink.Type.EMAIL_CONFIRM,
    )

    /**
     * Returns one command; when screens are involved it is usually a tab switch that carries the
     * screen commands to open inside that tab.
     */
    override suspend fun handle(
        deeplinkType: DeepLink.Type,
        data: DeeplinkData,
        params: DeeplinkHandlerParams,
    ): com.torletor.platform.navigation.Command? {
        val uri = data.uri
        // May be null; nearly every branch then uses TabId.PROFILE, though NPL, the grouped
        // profile types and several MYACCOUNT routes ignore this value.
        val targetTabId = params.tabId
        val clearTabBackStack = params.clearBackStack

        return when (deeplinkType) {
            // AUTH and REGISTER ignore the URI and target tab and return a profile command with no
            // tab switch, chosen only by the current authorization flag.
            DeepLink.Type.AUTH,
            DeepLink.Type.REGISTER,
            -> if (preferencesApi.getIsAuthorized()) {
                ProfileCommand.OpenAuthProfile()
            } else {
                ProfileCommand.UnAuthProfile
            }

            // The only branch that suspends on a data load; see handleDoc for how failures are
            // handled.
            DeepLink.Type.DOC -> handleDoc(uri, targetTabId, clearTabBackStack)

            // FAVORITE and PREVIOUS_ORDERS share one path that differs only in the preselected My
            // Choice tab, and both go through the auth gate first.
            DeepLink.Type.FAVORITE -> navigateMyChoiceCommand(uri, TabName.FAVORITES, targetTabId, clearTabBackStack)

            DeepLink.Type.PREVIOUS_ORDERS -> navigateMyChoiceCommand(uri, TabName.ALREADY_BOUGHT, targetTabId, clearTabBackStack)

            // A URI ending in "orders" opens the list on SectionType.ORDERS; any other last
            // segment, or a URI with no path, passes a null section.
            DeepLink.Type.MESSAGE ->
                DeeplinkRoutingSupport.tabCommand(targetTabId ?: TabId.PROFILE, clearTabBackStack) {
                    // The last path segment selects the notifications section; unknown ones open the default list.
                    val sectionType =
                        when (uri.lastPathSegment) {
                            "actions" -> SectionType.ACTIONS
                            "orders" -> SectionType.ORDERS
                            "all" -> SectionType.ALL
                            "promocodes" -> SectionType.PROMOCODES
                            else -> null
                        }
                    listOf(
                        NotificationsNavigationCommand.OpenNotificationsList(
                            source = NotificationsSource.PROFILE,
                            sectionType = sectionType,
                        ),
                    )
                }

            // Opens the same already-bought tab as PREVIOUS_ORDERS, but with no auth gate, through
            // ProfileCommand rather than MyChoiceCommand, and with the PROFILE analytics source.
            DeepLink.Type.LAST ->
                DeeplinkRoutingSupport.tabCommand(targetTabId ?: TabId.PROFILE, clearTabBackStack) {
                    listOf(
                        ProfileCommand.OpenMyChoice(
                            MyChoiceArguments(
                                preselectedTab = TabName.ALREADY_BOUGHT,
                                source = MyChoiceSource.PROFILE,
                                previousLocalGoods = emptyMap(),
                            ),
                        ),
                    )
                }

            // The FAQ source is always DEEPLINK, whichever tab hosts the screen.
            DeepLink.Type.FAQ ->
                DeeplinkRoutingSupport.tabCommand(targetTabId ?: TabId.PROFILE, clearTabBackStack) {
                    listOf(
                        FaqCommand.OpenFaq(
                            source = FaqSource.DEEPLINK,
                        ),
                    )
                }

            // Only the path segments are used; the query string and host play no part in choosing
            // the route.
            DeepLink.Type.MYACCOUNT -> getRoutingByMyAccount(uri.pathSegments, targetTabId, clearTabBackStack)

            DeepLink.Type.SETTINGS ->
                DeeplinkRoutingSupport.tabCommand(targetTabId ?: TabId.PROFILE, clearTabBackStack) {
                    listOf(ProfileCommand.OpenSettings)
                }

            // Always switches to the profile tab, whatever target tab the params give.
            DeepLink.Type.NPL -> {
                val pathSegments = uri.pathSegments
                val cmd: com.torletor.platform.navigation.Command? =
                    when {
                        // The checks run in order, so a path containing both "lenta-pay" and
                        // "edit" opens payment types and not My Data.
                        pathSegments.contains("lenta-pay") ->
                            LentaPayCommand.OpenPaymentTypes(
                                LentaPayPaymentTypesArguments(
                                    startScreen = PaymentStartScreen.PROFILE,
                                    preselectedTab = PaymentTypeTab.LENTA_PAY,
                                ),
                            )
                        pathSegments.contains("edit") -> ProfileCommand.OpenMyData
                        // Here "bonus-history" opens order history, while the same segment under
                        // MYACCOUNT opens the bonus history screen.
                        pathSegments.contains("bonus-history") -> OrderHistoryCommand.Open
                        else -> null
                    }
                // listOfNotNull drops a null command, so an unmatched path still switches to the
                // profile tab with an empty follow-up list.
                TabCommand.SwitchToProfileTab(clearTabBackStack, listOfNotNull(cmd))
            }

            DeepLink.Type.CHAT -> {
                // The whole raw query string goes into OpenChat as a single value; with no query
                // the no-argument constructor is used.
                val chatCommand = uri.query?.let { ProfileCommand.OpenChat(it) } ?: ProfileCommand.OpenChat()
                // Before the user has passed address selection, the chat command is returned bare
                // with no tab switch; afterwards it is wrapped in the target tab.
                if (!preferencesApi.isPassedAddressSelection) {
                    chatCommand
                } else {
                    DeeplinkRoutingSupport.tabCommand(targetTabId ?: TabId.PROFILE, clearTabBackStack) {
                        listOf(chatCommand)
                    }
                }
            }

            DeepLink.Type.EMAIL_CONFIRM ->
                DeeplinkRoutingSupport.tabCommand(targetTabId ?: TabId.PROFILE, clearTabBackStack) {
                    // The order matters: My Data is opened first and the email screen on top of
                    // it, so BACK_TO_MY_DATA has a screen to return to.
                    listOf(
                        ProfileCommand.OpenMyData,
                        ProfileCommand.OpenEmail(
                            arguments = UserEmailArguments(
                                backCommand = BackNavigation.BACK_TO_MY_DATA,
                                source = ProfileSource.DEEPLINK,
                            ),
                        ),
                    )
                }

            // These types need no screen of their own; each is a plain profile tab switch that
            // ignores the URI and the target tab.
            DeepLink.Type.CERTIFICATES,
            DeepLink.Type.NOTIFICATIONSETTINGS,
            DeepLink.Type.TEMPLATES,
            DeepLink.Type.PROFILE,
            DeepLink.Type.FAVORITES,
            DeepLink.Type.NEW,
            DeepLink.Type.TOP_CUSTOMERS,
            DeepLink.Type.LK,
            -> TabCommand.SwitchToProfileTab(
                clearTabBackStack,
                emptyList<com.torletor.platform.navigation.Command>(),
            )

            else -> null
        }
    }

    /**
     * Loads the legal document; any failure other than cancellation falls back to the legal info screen.
     */
    private suspend fun handleDoc(
        uri: Uri,
        targetTabId: TabId?,
        clearBackStack: Boolean,
    ): com.torletor.platform.navigation.Command? {
        val commands = try {
            // The full list of path segments is passed through; the data source decides which
            // document they select.
            val doc = legalDocumentDeeplinkDataSource.getLegalDocument(uri.pathSegments)
            listOf(
                ProfileCommand.OpenAgreementsWebWithTabBar(
                    title = doc.title,
                    content = doc.content,
                ),
            )
        } catch (ce: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not swallowed by the Throwable
            // catch below and turned into a navigation to legal info.
            throw ce
        } catch (e: Throwable) {
            // Any other error from loading the document opens the general legal info screen
            // instead of failing the deeplink.
            listOf(ProfileCommand.OpenLegalInfo)
        }
        // Unlike the other branches, this maps each TabId to its own switch command directly, and
        // because the when is an expression it must cover every TabId value.
        return when (targetTabId ?: TabId.PROFILE) {
            TabId.HOME -> TabCommand.SwitchToMainTab(clearBackStack, commands)
            // The catalog switch takes a plain source string and named arguments, unlike the other
            // tab switches here.
            TabId.CATALOG -> TabCommand.SwitchToCatalogTab(source = "DEEPLINK", continueNavigationCommand = commands, clearTab = clearBackStack)
            TabId.CARD_ONE ->
                TabCommand.SwitchToCardOneTab(CardOneSource.DEEPLINK.toAnalyticsNaming(), commands, clearBackStack)
            TabId.CART -> TabCommand.SwitchToCartTab(clearBackStack, continueNavigationCommand = commands)
            TabId.PROFILE -> TabCommand.SwitchToProfileTab(clearBackStack, commands)
        }
    }

    /**
     * The full URI string goes to the auth gate; a non-null command from the gate is returned as
     * is, and only a null result lets the My Choice screen open.
     */
    private suspend fun navigateMyChoiceCommand(
        uri: Uri,
        tabName: TabName,
        targetTabId: TabId?,
        clearTabBackStack: Boolean,
    ): com.torletor.platform.navigation.Command? =
        deeplinkAuthGate.requireAuthOrNull(uri.toString())
            ?: DeeplinkRoutingSupport.tabCommand(targetTabId ?: TabId.PROFILE, clearTabBackStack) {
                listOf(
                    MyChoiceCommand.OpenMyChoice(
                        MyChoiceArguments(
                            preselectedTab = tabName,
                            source = MyChoiceSource.DEEPLINK,
                            previousLocalGoods = emptyMap(),
                        ),
                    ),
                )
            }

    /**
     * Checks segments in a fixed order and stops at the first match, so a path with both
     * "referral" and "bonus-history" takes the referral route.
     */
    private suspend fun getRoutingByMyAccount(
        pathSegments: List<String>,
        targetTabId: TabId?,
        clearTabBackStack: Boolean,
    ): com.torletor.platform.navigation.Command? =
        when {
            pathSegments.contains("referral") -> {
                // Emitted before the command is built; the switch then always clears the back
                // stack and ignores the target tab and clearTabBackStack.
                profileDeeplinkRepository.emitDeeplink()
                TabCommand.SwitchToProfileTab(
                    true,
                    emptyList<com.torletor.platform.navigation.Command>(),
                )
            }

            pathSegments.contains("bonus-history") -> {
                // Only brands with five tabs in the bottom bar support this route; otherwise the
                // result is null and handle returns no command.
                if (routingSupport.brandConfigProvider.navigation().hasFiveTabsInBottomBar) {
                    // Authorized users get bonus history in the profile tab with the back stack
                    // kept; others go to the card one tab with a "bonus-history" query.
                    if (preferencesApi.getIsAuthorized()) {
                        // The opening source is recorded only when the command list is built.
                        DeeplinkRoutingSupport.tabCommand(TabId.PROFILE, clearBackStack = false) {
                            bonusHistoryOpeningSourceRepository.setSource(BonusHistoryOpenSource.DEEPLINK)
                            listOf(BonusHistoryCommand.OpenBonusHistory())
                        }
                    } else {
                        routingSupport.toCardOneTab(
                            query = "bonus-history",
                            extraArguments = emptyList<com.torletor.platform.navigation.Command>(),
                        )
                    }
                } else {
                    null
                }
            }

            pathSegments.contains("full-registration") -> {
                // Uses the same five-tab gate as bonus history but has no authorization check, so
                // every user on such brands goes to the card one tab.
                if (routingSupport.brandConfigProvider.navigation().hasFiveTabsInBottomBar) {
                    routingSupport.toCardOneTab(
                        query = "full-registration",
                        extraArguments = emptyList<com.torletor.platform.navigation.Command>(),
                    )
                } else {
                    null
                }
            }

            else -> {
                // With no recognised segment, authorized users get My Data and others get the
                // unauthorized profile screen, inside the target or profile tab.
                DeeplinkRoutingSupport.tabCommand(targetTabId ?: TabId.PROFILE, clearTabBackStack) {
                    listOf(if (preferencesApi.getIsAuthorized()) ProfileCommand.OpenMyData else ProfileCommand.UnAuthProfile)
                }
            }
        }
}

/*
 * Turns each profile navigation effect into router commands, sometimes after reading the latest
 * screen state, a feature toggle, brand config or the cached delivery mode. Per call, invoke takes
 * one snapshot of the state flow, then branches on the effect over Navigation, and each branch
 * calls navigate at most once. Some branches are guarded: the address screen is blocked while an
 * order is being edited, the referral sheet needs a promocode in state, and achievements redirect
 * to category selection when no category is filled. Two branches write to a repository before
 * navigating. Any Exception from reading state or navigating is logged rather than rethrown to the
 * caller.
 */
package com.torletor.platform.profile.authorized.middleware

import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.api.analytics.CardOneSource
import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource
import com.lansatec.cardnumberone.api.analytics.toAnalyticsNaming
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Navigation
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.bonushistory.BonusHistoryCommand
import com.torletor.platform.bonushistory.analytics.BonusHistoryOpenSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.can.not.change.CanNotChangeArguments
import com.torletor.platform.entity.refferal.RefferalPromocode
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.loyalty.LoyaltyNavigationCommand
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.analytics.additional.NotificationsSource
import com.torletor.platform.orderhistory.OrderHistoryCommand
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.about_service.AboutServiceArguments
import com.torletor.platform.profile.analytics.LoyaltyRegistrationOpenSource
import com.torletor.platform.profile.analytics.ProfileSource
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationArguments
import com.torletor.platform.profile.userEmail.BackNavigation
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Holds only injected collaborators and no mutable fields, so building a new instance per effect,
 * as the middleware does, carries no state across effects.
 */
internal class AuthorizedNavigationHandler(
    private val states: Flow<AuthorizedState>,
    private val router: Router,
    private val togglesRepository: TogglesRepository,
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val addressesService: AddressesService,
    private val omloyDeeplinkRepository: OmloyDeeplinkRepository,
    private val logger: LentaLogger
) {

    /**
     * Suspends until states emits at least once; if the flow completes without emitting, first
     * throws NoSuchElementException, which the catch logs, and no navigation happens.
     */
    suspend operator fun invoke(navigation: Navigation) {
        try {
            // One snapshot per effect: every branch that reads state sees this value, not any
            // later emission.
            val state = states.first()

            when (navigation) {
                Navigation.Catalog -> router.navigate(ProfileCommand.OpenCatalog())
                Navigation.Orders -> router.navigate(OrderHistoryCommand.Open)

                Navigation.Address -> {
                    // While an order is being edited the address cannot change, so a notice of
                    // type ADDRESS is shown instead and the method returns before opening the
                    // addresses screen.
                    if (state.isOrderEditing) {
                        router.navigate(CartCommand.ShowCanNotChange(CanNotChangeArguments(CanNotChangeArguments.Type.ADDRESS)))
                        return
                    }

                    router.navigate(
                        ReceiveMethodCommand.OpenMyAddresses(
                            source = MyAddressesShownSource.PROFILE,
                            preselectedTab =
                                if (addressesService.cachedDeliveryModeData?.type?.isPickupOrShop() == true) {
                                    MyAddressesPreselectedTab.PICKUP
                                } else {
                                    MyAddressesPreselectedTab.DELIVERY
                                }
                        )
                    )
                }

                Navigation.Payment -> {
                    // The alternative payment screen opens only when the experiment toggle and the
                    // brand profile's support flag are both true; otherwise the regular payment
                    // methods screen opens, and both commands get a null initial snackbar type.
                    if (togglesRepository.expLentaPay() && brandConfigProvider.profile().supportsLentaPay) {
                        router.navigate(ProfileCommand.OpenLentaPay(initialPaymentSnackbarType = null))
                    } else {
                        router.navigate(ProfileCommand.OpenPaymentMethods(initialPaymentSnackbarType = null))
                    }
                }

                Navigation.Favourites -> {
                    router.navigate(
                        ProfileCommand.OpenMyChoice(
                            MyChoiceArguments(
                                preselectedTab = TabName.ALREADY_BOUGHT,
                                source = MyChoiceSource.PROFILE,
                                previousLocalGoods = emptyMap()
                            )
                        )
                    )
                }

                Navigation.Notifications -> {
                    router.navigate(
                        NotificationsNavigationCommand.OpenNotificationsList(
                            source = NotificationsSource.PROFILE
                        )
                    )
                }

                Navigation.AboutService -> {
                    router.navigate(
                        ProfileCommand.OpenAboutService(
                            arguments = AboutServiceArguments(
                                isNpsDeeplink = false,
                                isLegalInfoScreen = false
                            )
                        )
                    )
                }

                Navigation.Settings -> router.navigate(ProfileCommand.OpenSettings)
                Navigation.Vacancies -> router.navigate(ProfileCommand.OpenBrowser("https://career.example/"))

                Navigation.Preferences -> router.navigate(ProfileCommand.OpenUserPreferences)
                Navigation.MyData -> router.navigate(ProfileCommand.OpenMyData)
                Navigation.Back -> router.navigate(ProfileCommand.Back)
                Navigation.Chat -> router.navigate(ProfileCommand.OpenChat())

                Navigation.Stamps -> {
                    router.navigate(
                        CardOneCommand.OpenProductForStamps(
                            ProductForStampsArguments(
                                source = ProductForStampsSource.PROFILE
                            )
                        )
                    )
                }

                Navigation.BonusHistory -> {
                    // The PROFILE source goes through the repository rather than the command,
                    // whose constructor takes no arguments here, so this write has to happen
                    // before the navigate call below.
                    bonusHistoryOpeningSourceRepository.setSource(
                        source = BonusHistoryOpenSource.PROFILE
                    )
                    router.navigate(BonusHistoryCommand.OpenBonusHistory())
                }

                Navigation.LoyaltyRegistration -> {
                    router.navigate(
                        ProfileCommand.OpenLoyaltyRegistration(
                            LoyaltyRegistrationArguments(
                                source = LoyaltyRegistrationOpenSource.PROFILE
                            )
                        )
                    )
                }

                Navigation.Promotion -> {
                    router.navigate(
                        ProfileCommand.OpenDeeplink(
                            brandConfigProvider.loyalty().promotionCategoryDeeplink
                        )
                    )
                }

                Navigation.Email -> {
                    router.navigate(
                        ProfileCommand.OpenEmail(
                            arguments = UserEmailArguments(
                                backCommand = BackNavigation.BACK_TO_PROFILE,
                                source = ProfileSource.BUTTON_ON_PROFILE
                            )
                        )
                    )
                }

                Navigation.UnAuth -> router.navigate(ProfileCommand.UnAuthProfile)

                Navigation.OpenOldReferral -> {
                    val promo = state.referralPromocode
                    // Without a referral promocode in state, this effect does nothing. minPrice is
                    // passed on as minPrice.
                    if (promo != null) {
                        // Fields are copied one to one, except that the state's forwardMessage is
                        // passed on as refferalForwardMessage.
                        router.navigate(
                            ProfileCommand.RefferalSheet(
                                RefferalPromocode(
                                    promocode = promo.promocode,
                                    discount = promo.discount,
                                    minPrice = promo.minPrice,
                                    bonusDiscount = promo.bonusDiscount,
                                    refferalForwardMessage = promo.forwardMessage,
                                    description = promo.description,
                                    bonusDescription = promo.bonusDescription
                                )
                            )
                        )
                    }
                }

                Navigation.CloseOldReferral -> {
                    router.navigate(
                        ProfileCommand.CloseRefferalSheet
                    )
                }

                is Navigation.CardOne -> {
                    // The deeplink is saved before the tab switch, because the switch command
                    // carries only the analytics source name and not the deeplink.
                    omloyDeeplinkRepository.saveDeeplink(navigation.deeplink)
                    router.navigate(
                        TabCommand.SwitchToCardOneTab(
                            source = CardOneSource.PROFILE.toAnalyticsNaming()
                        )
                    )
                }

                is Navigation.FavouriteCategories -> {
                    // Branch order matters: currentMonth wins over nextMonth, and only when both
                    // are false is the type NEXT_MONTH_EDIT; for example currentMonth=true and
                    // nextMonth=true give CURRENT_MONTH.
                    val type = when {
                        navigation.currentMonth -> {
                            CategoriesSelectionShownTypes.CURRENT_MONTH
                        }

                        navigation.nextMonth -> {
                            CategoriesSelectionShownTypes.NEXT_MONTH_NEW
                        }

                        else -> {
                            CategoriesSelectionShownTypes.NEXT_MONTH_EDIT
                        }
                    }
                    router.navigate(
                        LoyaltyNavigationCommand.OpenCategories(
                            openScreenSource = CategoriesOpenScreenSource.PROFILE,
                            analyticsSelectionShownTypes = type
                        )
                    )
                }

                is Navigation.Achievements -> {
                    // Counts as empty only when every entry's categoriesEmpty is true; the fold
                    // starts at true, so an empty list gives true and a null list falls back to
                    // true through the elvis. For example flags [true, false] give false and open
                    // achievements, while [true, true] give true and open category selection.
                    val categoriesEmpty = state.categories
                        ?.map { it.categoriesEmpty }
                        ?.fold(true) { current, result -> current && result }
                        ?: true
                    if (categoriesEmpty) {
                        // Same mapping as the FavouriteCategories branch; changing one without the
                        // other makes the two entry points report different shown types for the
                        // same flags.
                        val type = when {
                            navigation.currentMonth -> {
                                CategoriesSelectionShownTypes.CURRENT_MONTH
                            }

                            navigation.nextMonth -> {
                                CategoriesSelectionShownTypes.NEXT_MONTH_NEW
                            }

                            else -> {
                                CategoriesSelectionShownTypes.NEXT_MONTH_EDIT
                            }
                        }
                        router.navigate(
                            LoyaltyNavigationCommand.OpenCategories(
                                openScreenSource = CategoriesOpenScreenSource.PROFILE,
                                analyticsSelectionShownTypes = type
                            )
                        )
                    } else {
                        // At least one category is filled, so achievements open directly instead
                        // of category selection.
                        router.navigate(ProfileCommand.OpenAchievements)
                    }
                }

                is Navigation.Web -> {
                    router.navigate(
                        ProfileCommand.OpenWebView(
                            url = navigation.url
                        )
                    )
                }

                is Navigation.OpenFaq -> router.navigate(
                    FaqCommand.OpenFaqDetailsByLink(
                        url = "/promocode/referal",
                        isAskQuestionButtonVisible = false,
                        isFullScreen = false
                    )
                )

                is Navigation.Support -> {
                    // Each support method maps to exactly one command, and its analytics event
                    // with the profile tab name is sent before navigation: through also for CALL,
                    // CHAT and TELEGRAM, and as a plain call ahead of building the command for QA.
                    val command = when (navigation.method) {
                        AuthorizedEffect.AuthorizedSupportMethod.CALL -> SupportCommand.Phone.also {
                            supportMethodsAnalytics.callPressed(TAB)
                        }
                        AuthorizedEffect.AuthorizedSupportMethod.CHAT -> SupportCommand.Helpdesk(source = navigation.source).also {
                            supportMethodsAnalytics.chatPressed(TAB)
                        }
                        AuthorizedEffect.AuthorizedSupportMethod.QA -> {
                            supportMethodsAnalytics.faqPressed(TAB)
                            // navigation.source is read as a FaqSource constant name; an unknown
                            // string makes valueOf throw, and runCatching turns that into the
                            // PROFILE default. The CHAT branch passes the same string on unparsed.
                            SupportCommand.Faq(
                                source = runCatching { FaqSource.valueOf(navigation.source) }.getOrDefault(FaqSource.PROFILE)
                            )
                        }
                        AuthorizedEffect.AuthorizedSupportMethod.TELEGRAM -> SupportCommand.Telegram.also {
                            supportMethodsAnalytics.telegramPressed(TAB)
                        }
                    }

                    router.navigate(command)
                }
            }
        } catch (e: Exception) {
            // Catching here keeps one failed effect from ending the effect collection in the
            // middleware, since onEach there would otherwise rethrow it.
            logger.logError(e)
        }
    }


    companion object {
        /**
         * Tab name sent with every support-method analytics event from this handler.
         */
        private const val TAB = "profile"
    }
}

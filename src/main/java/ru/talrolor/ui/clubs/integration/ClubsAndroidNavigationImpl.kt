/*
 * Bridges the clubs feature's navigation calls onto the app. Screen fragments, back, tab-bar
 * visibility and deeplinks go through Navigator, while auth, loyalty registration, add-pet,
 * advertising info and FAQ are sent as command objects to the Router. The Router is fetched from
 * routerProvider on each call rather than held as a field, so it is resolved only when a command
 * is actually sent. String links are parsed into a Uri and wrapped in DeeplinkData before the
 * navigator sees them.
 */
package ru.talrolor.ui.clubs.integration

import android.net.Uri
import com.lansatec.addpet.AddPetCommand
import com.lansatec.clubs.ClubFaqType
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubFragment
import com.lansatec.clubs.barclub.BarClubFragment
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsFragment
import com.lansatec.clubs.zooclub.ZooClubFragment
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.clubs.api.ClubsAndroidNavigation
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.faq.faq.FaqTopic
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.analytics.LoyaltyRegistrationOpenSource
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationArguments
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext
import ru.talrolor.ui.clubs.di.RouterProvider

/**
 * Реализация ClubsAndroidNavigation.
 * Мостик между Clubs feature module и навигацией приложения.
 *
 * ## Маппинг методов
 *
 * | ClubsAndroidNavigation method        | Source
 * |--------------------------------------|---------------------------------------
 * | navigateToAuth()                     | Router.navigate(AuthCommand.OpenEnterPhone(...))
 * | showActionBar()                      | navigator.showTabBar()
 * | hideActionBar()                      | navigator.hideTabBar()
 * | openZooClub()                        | navigator.navigateTo(fragment, tag)
 * | openCouponsList()                    | navigator.navigateToFullScreen(fragment, tag)
 * | openBarClub()                        | navigator.navigateTo(fragment, tag)
 * | openAddPet()                         | Router.navigate(...)
 * | openAdvertisingBottomSheet()         | Router.navigate(...)
 * | openFaq()                            | Router.navigate(...)
 * | navigateToCompleteRegistration()     | Router.navigate(...)
 *
 * @see ru.talrolor.navigation.Navigator
 * @see com.torletor.platform.navigation.Router
 */
class ClubsAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: RouterProvider,
) : ClubsAndroidNavigation {

    override fun navigateBack() {
        navigator.back()
    }

    /**
     * The clubs API speaks of an action bar, but both show and hide toggle the navigator's tab
     * bar.
     */
    override fun showActionBar() {
        navigator.showTabBar()
    }

    override fun hideActionBar() {
        navigator.hideTabBar()
    }

    /**
     * Открывает зоо клуб.
     */
    override fun openZooClub(fragment: ZooClubFragment) {
        // The tag is a literal copy of the class name, so renaming the fragment class leaves the
        // tag unchanged.
        navigator.navigateTo(fragment, "ZooClubFragment")
    }

    /**
     * Открывает список всех купонов.
     */
    override fun openCouponsList(fragment: ZooAllCouponsFragment) {
        // Unlike the club screens, which use navigateTo, the coupons list goes through
        // navigateToFullScreen.
        navigator.navigateToFullScreen(fragment, "ZooAllCouponsFragment")
    }

    override fun openAppDiscoveryClub(fragment: AppDiscoveryClubFragment) {
        navigator.navigateTo(fragment, "AppDiscoveryClubFragment")
    }

    override fun openBarClub(fragment: BarClubFragment) {
        navigator.navigateTo(fragment, "BarClubFragment")
    }

    override fun navigateToPromotionList() {
        // Не реализовано
        throw NullPointerException()
    }

    override fun navigateToPromotionDetails() {
        // Не реализовано
        throw NullPointerException()
    }

    /**
     * Открывает ссылку через навигацию по диплинку.
     */
    override fun navigateToWebBrowser(
        url: String,
    ) {
        // The URL is not handed to a browser directly: it is parsed into a Uri and routed through
        // deeplink navigation with a null second argument.
        val deeplinkData = DeeplinkData(Uri.parse(url), null)
        navigator.navigateByDeeplink(deeplinkData = deeplinkData)
    }

    /**
     * Открывает экран ввода телефона для авторизации.
     */
    override fun navigateToAuth() {
        // The back key is the same string that openZooClub uses as its tag, so the two must change
        // together.
        routerProvider().navigate(
            AuthCommand.OpenEnterPhone(
                source = EnterPhoneSource.ZOO,
                backNavigationScreenKey = "ZooClubFragment",
            ),
        )
    }

    /**
     * Открывает полную регистрацию в программе лояльности из клуба.
     *
     * Источник открытия — [LoyaltyRegistrationOpenSource.ZOO].
     */
    override fun navigateToCompleteRegistration() {
        // The open source is fixed to ZOO for every caller, whichever club screen triggered the
        // registration.
        routerProvider().navigate(
            ProfileCommand.OpenLoyaltyRegistration(
                arguments = LoyaltyRegistrationArguments(
                    source = LoyaltyRegistrationOpenSource.ZOO,
                ),
            ),
        )
    }

    /**
     * Открывает диплинк с аналитическим контекстом листинга акций.
     */
    override fun navigateToDeeplink(
        deeplink: String,
        pageVisitSource: PageVisitSource?,
        marketingPlacement: MarketingInstrumentPlace?,
        widgetAnalyticsData: WidgetAnalyticsData?,
    ) {
        val deeplinkData = DeeplinkData(Uri.parse(deeplink), null)
        // The listing name is always PROMOACTION, while the three nullable analytics values pass
        // through unchanged, nulls included.
        val context = DeeplinkNavigationContext(
            deeplinkData = deeplinkData,
            pageVisitSource = pageVisitSource,
            listingName = GoodsListingName.PROMOACTION,
            marketingInstrumentPlace = marketingPlacement,
            widgetAnalyticsData = widgetAnalyticsData,
        )
        navigator.navigateByDeeplink(deeplinkNavigationContext = context)
    }

    /**
     * Открывает экран добавления питомца.
     */
    override fun openAddPet() {
        // The command is sent as is, with no data from the clubs side.
        routerProvider().navigate(AddPetCommand.OpenAddPet)
    }

    /**
     * Открывает bottom sheet с информацией о рекламе.
     */
    override fun openAdvertisingBottomSheet(
        advtText: String,
        advtReference: String,
    ) {
        // Only the text and reference come from the caller, and they fill the second and third
        // arguments.
        routerProvider().navigate(SharedOverlayCommand.OpenAdvertisingInfo("", advtText, advtReference))
    }

    /**
     * Открывает FAQ screen via Router.
     */
    override fun openFaq(
        type: ClubFaqType,
    ) {
        // The when is used as a value, so it must cover every ClubFaqType and a new type fails to
        // compile until it is mapped here; BAR does not get a bar-specific entry, it yields
        // DISCOVERY_CLUB as both source and topic.
        val (source, topic) = when (type) {
            ClubFaqType.ZOO -> FaqSource.ZOO_CLUB to FaqTopic.ZOO_CLUB
            ClubFaqType.BAR -> FaqSource.DISCOVERY_CLUB to FaqTopic.DISCOVERY_CLUB
        }
        routerProvider().navigate(
            FaqCommand.OpenFaq(source = source, topic = topic),
        )
    }
}

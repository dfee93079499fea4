/*
 * Gathers the Class objects of the generated HTTP API clients into one fixed, ordered list, taken
 * from two generated packages: the org.openapitools.client.apis clients and the
 * com.gateway.api.v2.api clients. Several gateway clients share a simple name with an openapitools
 * client (AuthApi, CartApi, OrderApi, PaymentsApi, UsersApi), so those imports are renamed with an
 * Ru prefix to let both sets appear side by side. The registry holds no state besides this list
 * and creates no client instances. Adding a client takes both an import and an entry in the list,
 * because nothing is discovered by scanning.
 */
package ru.talrolor.mock

import com.gateway.api.v2.api.AuthApi as RuAuthApi
import com.gateway.api.v2.api.CartApi as RuCartApi
import com.gateway.api.v2.api.OrderApi as RuOrderApi
import com.gateway.api.v2.api.PaymentsApi as RuPaymentsApi
import com.gateway.api.v2.api.UserApi as RuUserApi
import com.gateway.api.v2.api.UsersApi as RuUsersApi
import com.gateway.api.v2.api.UsersTokensApi as RuUsersTokensApi
import org.openapitools.client.apis.ArticlesApi
import org.openapitools.client.apis.AuthApi
import org.openapitools.client.apis.B2BApi
import org.openapitools.client.apis.B2BSurveyApi
import org.openapitools.client.apis.BannersApi
import org.openapitools.client.apis.BonusCardsApi
import org.openapitools.client.apis.CPSApi
import org.openapitools.client.apis.CartApi
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.apis.CitiesApi
import org.openapitools.client.apis.ContentApi
import org.openapitools.client.apis.CustomerGamesApi
import org.openapitools.client.apis.DefaultApi
import org.openapitools.client.apis.DeliveryApi
import org.openapitools.client.apis.FeedbackApi
import org.openapitools.client.apis.GiftCardsApi
import org.openapitools.client.apis.GoalsApi
import org.openapitools.client.apis.HelpdeskApi
import org.openapitools.client.apis.InfrastructureApi
import org.openapitools.client.apis.LandingsApi
import org.openapitools.client.apis.LentaPayApi
import org.openapitools.client.apis.LentoManiaGameApi
import org.openapitools.client.apis.LotteryApi
import org.openapitools.client.apis.MessagesApi
import org.openapitools.client.apis.MetricsApi
import org.openapitools.client.apis.NewsApi
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.apis.PagesApi
import org.openapitools.client.apis.PartnerPromosApi
import org.openapitools.client.apis.PaymentsApi
import org.openapitools.client.apis.PetAvatarApi
import org.openapitools.client.apis.PopupsApi
import org.openapitools.client.apis.PurchasesApi
import org.openapitools.client.apis.PushNotificationsApi
import org.openapitools.client.apis.RecipesApi
import org.openapitools.client.apis.ReferralApi
import org.openapitools.client.apis.RegionApi
import org.openapitools.client.apis.ReviewsApi
import org.openapitools.client.apis.SEMApi
import org.openapitools.client.apis.SettingsInAppApi
import org.openapitools.client.apis.ShareApi
import org.openapitools.client.apis.SiteSettingsApi
import org.openapitools.client.apis.StampsApi
import org.openapitools.client.apis.StoresApi
import org.openapitools.client.apis.SurveyApi
import org.openapitools.client.apis.UsersAddressesApi
import org.openapitools.client.apis.UsersApi
import org.openapitools.client.apis.UsersAvatarApi
import org.openapitools.client.apis.UsersClubsApi
import org.openapitools.client.apis.UsersCouponsApi
import org.openapitools.client.apis.UsersEmailsApi
import org.openapitools.client.apis.UsersLoyaltyApi
import org.openapitools.client.apis.UsersPromocodesApi
import org.openapitools.client.apis.UsersPromotionsApi
import org.openapitools.client.apis.UsersPushtokensApi
import org.openapitools.client.apis.UsersSubscriptionsApi
import org.openapitools.client.apis.WebSocketApi

/**
 * List of all generated API client classes.
 */
object GeneratedApiRegistry {
    /**
     * The list is built once, when the object is first initialized, and is exposed as a read-only
     * List that keeps the order written below. That order is the 57 openapitools classes in
     * alphabetical order, then the 7 gateway classes, 64 entries in all. Each entry is a distinct
     * class even where names match, because AuthApi and RuAuthApi come from different packages. A
     * class literal only refers to the loaded class and constructs no client.
     */
    val allApiClasses: List<Class<*>> = listOf(
        ArticlesApi::class.java,
        AuthApi::class.java,
        B2BApi::class.java,
        B2BSurveyApi::class.java,
        BannersApi::class.java,
        BonusCardsApi::class.java,
        CPSApi::class.java,
        CartApi::class.java,
        CatalogApi::class.java,
        CitiesApi::class.java,
        ContentApi::class.java,
        CustomerGamesApi::class.java,
        DefaultApi::class.java,
        DeliveryApi::class.java,
        FeedbackApi::class.java,
        GiftCardsApi::class.java,
        GoalsApi::class.java,
        HelpdeskApi::class.java,
        InfrastructureApi::class.java,
        LandingsApi::class.java,
        LentaPayApi::class.java,
        LentoManiaGameApi::class.java,
        LotteryApi::class.java,
        MessagesApi::class.java,
        MetricsApi::class.java,
        NewsApi::class.java,
        OrderApi::class.java,
        PagesApi::class.java,
        PartnerPromosApi::class.java,
        PaymentsApi::class.java,
        PetAvatarApi::class.java,
        PopupsApi::class.java,
        PurchasesApi::class.java,
        PushNotificationsApi::class.java,
        RecipesApi::class.java,
        ReferralApi::class.java,
        RegionApi::class.java,
        ReviewsApi::class.java,
        SEMApi::class.java,
        SettingsInAppApi::class.java,
        ShareApi::class.java,
        SiteSettingsApi::class.java,
        StampsApi::class.java,
        StoresApi::class.java,
        SurveyApi::class.java,
        UsersAddressesApi::class.java,
        UsersApi::class.java,
        UsersAvatarApi::class.java,
        UsersClubsApi::class.java,
        UsersCouponsApi::class.java,
        UsersEmailsApi::class.java,
        UsersLoyaltyApi::class.java,
        UsersPromocodesApi::class.java,
        UsersPromotionsApi::class.java,
        UsersPushtokensApi::class.java,
        UsersSubscriptionsApi::class.java,
        WebSocketApi::class.java,
        RuAuthApi::class.java,
        RuCartApi::class.java,
        RuOrderApi::class.java,
        RuPaymentsApi::class.java,
        RuUserApi::class.java,
        RuUsersApi::class.java,
        RuUsersTokensApi::class.java,
    )
}

package com.torletor.kmp.profile

import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceConfig
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceModel
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import com.torletor.kmp.profile.addemail.mvi.AddEmailConfig
import com.torletor.kmp.profile.addemail.mvi.AddEmailEffect
import com.torletor.kmp.profile.addemail.mvi.AddEmailModel
import com.torletor.kmp.profile.addemail.mvi.AddEmailState
import com.torletor.kmp.profile.authorized.mvi.AuthorizedConfig
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedModel
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailConfig
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailModel
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationConfig
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationModel
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import com.torletor.kmp.profile.mydata.mvi.MyDataConfig
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataModel
import com.torletor.kmp.profile.mydata.mvi.MyDataState
import com.torletor.kmp.profile.nps.mvi.NpsConfig
import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.kmp.profile.nps.mvi.NpsModel
import com.torletor.kmp.profile.nps.mvi.NpsState
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationConfig
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationEffect
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationModel
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationState
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsConfig
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsEffect
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsModel
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsState
import com.torletor.kmp.profile.settings.mvi.SettingsConfig
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsModel
import com.torletor.kmp.profile.settings.mvi.SettingsState
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponEffect
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponModel
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponState
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptEffect
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptModel
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptState
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedModel
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedState
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesModel
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesState
import com.torletor.platform.profile.settings.middleware.SettingsDeviceSource

interface ProfileFeature {
    fun createAboutService(
        config: AboutServiceConfig,
        middlewares: Set<Middleware<AboutServiceEffect, AboutServiceState>>,
    ): AboutServiceModel

    fun createActiveSessions(
        config: ActiveSessionsConfig,
        middlewares: Set<Middleware<ActiveSessionsEffect, ActiveSessionsState>>,
    ): ActiveSessionsModel

    fun createAddEmail(
        config: AddEmailConfig,
        platformMiddleware: Set<Middleware<AddEmailEffect, AddEmailState>>,
    ): AddEmailModel

    fun createAuthorized(
        config: AuthorizedConfig,
        coreMiddleware: Middleware<AuthorizedEffect, AuthorizedState>,
        middlewares: Set<Middleware<AuthorizedEffect, AuthorizedState>>,
    ): AuthorizedModel

    fun createConfirmEmail(
        config: ConfirmEmailConfig,
        middlewares: Set<Middleware<ConfirmEmailEffect, ConfirmEmailState>>,
    ): ConfirmEmailModel

    fun createLoyaltyRegistration(
        config: LoyaltyRegistrationConfig,
        platformMiddlewares: Set<Middleware<LoyaltyRegistrationEffect, LoyaltyRegistrationState>>,
    ): LoyaltyRegistrationModel

    fun createMyData(
        config: MyDataConfig,
        platformMiddlewares: Set<Middleware<MyDataEffect, MyDataState>>,
    ): MyDataModel

    fun createNps(
        config: NpsConfig,
        middlewares: Set<Middleware<NpsEffect, NpsState>>,
    ): NpsModel

    fun createPaperCoupon(
        middlewares: Set<Middleware<PaperCouponEffect, PaperCouponState>>,
    ): PaperCouponModel

    fun createPaperReceipt(
        middlewares: Set<Middleware<PaperReceiptEffect, PaperReceiptState>>,
    ): PaperReceiptModel

    fun createRequiredLoyaltyRegistration(
        initialConfig: RequiredLoyaltyRegistrationConfig,
        additionalFeatureMiddlewares: Set<Middleware<RequiredLoyaltyRegistrationEffect, RequiredLoyaltyRegistrationState>>,
    ): RequiredLoyaltyRegistrationModel

    fun createSettings(
        config: SettingsConfig,
        devices: SettingsDeviceSource,
        middlewares: Set<Middleware<SettingsEffect, SettingsState>>,
    ): SettingsModel

    fun createUnauthorized(
        middlewares: Set<Middleware<UnAuthorizedEffect, UnAuthorizedState>>,
        newbieBannerCarousel: Boolean,
    ): UnAuthorizedModel

    fun createUserPreferences(
        middlewares: Set<Middleware<UserPreferencesEffect, UserPreferencesState>>,
    ): UserPreferencesModel

    fun close()
}

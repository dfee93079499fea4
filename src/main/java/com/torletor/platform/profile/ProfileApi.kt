/*
 * Exposes the profile feature's screen components through one Component, so other modules get each
 * profile screen's component from this interface instead of building it themselves. Each property
 * returns the Factory nested in a component type, and the caller builds the component through that
 * factory. The interface holds no state and sets no order for its calls.
 */
package com.torletor.platform.profile

import com.lansatec.feature.api.Component
import com.torletor.platform.profile.about_service.AboutServiceComponent
import com.torletor.platform.profile.authorized.AuthorizedComponent
import com.torletor.platform.profile.developsettings.DevelopSettingsComponent
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationComponent
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorComponent
import com.torletor.platform.profile.mydata.MyDataComponent
import com.torletor.platform.profile.nps.NpsComponent
import com.torletor.platform.profile.paperCoupon.PaperCouponComponent
import com.torletor.platform.profile.paperReceipt.PaperReceiptComponent
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationComponent
import com.torletor.platform.profile.session.ActiveSessionComponent
import com.torletor.platform.profile.settings.SettingsComponent
import com.torletor.platform.profile.unauthorized.UnAuthorizedComponent
import com.torletor.platform.profile.userConfirmEmail.UserConfirmEmailComponent
import com.torletor.platform.profile.userEmail.UserEmailComponent
import com.torletor.platform.profile.user_name.UserNameComponent
import com.torletor.platform.profile.userpreferences.UserPreferencesComponent

/**
 * Extends Component, so the profile API can be supplied anywhere that Component type is expected.
 */
interface ProfileApi : Component {
    /**
     * The type is SettingsComponent.Factory, like every sibling factory, even though its name ends
     * in ViewModelFactory.
     */
    val settingsViewModelFactory: SettingsComponent.Factory
    val aboutServiceComponentFactory: AboutServiceComponent.Factory
    val userPreferencesComponentFactory: UserPreferencesComponent.Factory
    val paperCouponComponentFactory: PaperCouponComponent.Factory
    val paperReceiptComponentFactory: PaperReceiptComponent.Factory
    val npsComponentFactory: NpsComponent.Factory
    val myDataComponentFactory: MyDataComponent.Factory
    val userNameComponentFactory: UserNameComponent.Factory
    val userEmailViewModelFactory: UserEmailComponent.Factory
    val userConfirmEmailViewModelFactory: UserConfirmEmailComponent.Factory
    val requiredLoyaltyRegistrationComponentFactory: RequiredLoyaltyRegistrationComponent.Factory
    val loyaltyRegistrationComponentFactory: LoyaltyRegistrationComponent.Factory
    val maxAgeVerifyErrorComponentFactory: MaxAgeVerifyErrorComponent.Factory
    val developSettingsComponentFactory: DevelopSettingsComponent.Factory
    val unAuthorizedComponentFactory: UnAuthorizedComponent.Factory
    val authorizedComponentFactory: AuthorizedComponent.Factory
    /**
     * Builds the ActiveSessionComponent; its name follows the ViewModel wording, not the component
     * naming most siblings use.
     */
    val sessionViewModelFactory: ActiveSessionComponent.Factory
}

package com.torletor.platform.profile.di;

import android.content.Context;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.about_service.AboutServiceComponent;
import com.torletor.platform.profile.authorized.AuthorizedComponent;
import com.torletor.platform.profile.developsettings.DevelopSettingsComponent;
import com.torletor.platform.profile.di.aboutservice.AboutServiceModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.authorized.AuthorizedModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.developsettings.DevelopSettingsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.loyaltyregistration.LoyaltyRegistrationModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.maxAgeVerifyError.MaxAgeVerifyErrorModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.nps.NpsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.paperCoupon.PaperCouponModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.paperReceipt.PaperReceiptModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.requiredloyaltyregistration.RequiredLoyaltyRegistrationModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.session.SessionModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.settings.SettingsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.unauthorized.UnAuthorizedModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.userConfirmEmail.UserConfirmEmailModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.userEmail.UserEmailModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.user_name.UserNameModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.di.userpreferences.UserPreferencesModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationComponent;
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorComponent;
import com.torletor.platform.profile.mydata.MyDataComponent;
import com.torletor.platform.profile.nps.NpsComponent;
import com.torletor.platform.profile.paperCoupon.PaperCouponComponent;
import com.torletor.platform.profile.paperReceipt.PaperReceiptComponent;
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationComponent;
import com.torletor.platform.profile.session.ActiveSessionComponent;
import com.torletor.platform.profile.settings.SettingsComponent;
import com.torletor.platform.profile.unauthorized.UnAuthorizedComponent;
import com.torletor.platform.profile.userConfirmEmail.UserConfirmEmailComponent;
import com.torletor.platform.profile.userEmail.UserEmailComponent;
import com.torletor.platform.profile.user_name.UserNameComponent;
import com.torletor.platform.profile.userpreferences.UserPreferencesComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl extends ProfileComponent {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;
    public final InstanceFactory profileDependenciesProvider;
    public final Provider<ProfileFeatureSession> provideProfileFeatureSessionProvider;
    public final GetContextProvider getContextProvider;
    public final GetRouterProvider getRouterProvider;
    public final Provider<AuthorizedComponent.Factory> provideAuthorizedComponentFactoryProvider;
    public final Provider<AboutServiceComponent.Factory> provideAboutServiceComponentFactoryProvider;
    public final Provider<NpsComponent.Factory> provideNpsComponentFactoryProvider;
    public final Provider<UnAuthorizedComponent.Factory> provideUnAuthorizedComponentFactoryProvider;
    public final Provider<UserNameComponent.Factory> provideUserNameComponentFactoryProvider;
    public final Provider<MyDataComponent.Factory> provideMyDataComponentFactoryProvider;
    public final Provider<MaxAgeVerifyErrorComponent.Factory> provideMaxAgeVerifyErrorComponentFactoryProvider;
    public final Provider<ActiveSessionComponent.Factory> provideSessionComponentFactoryProvider;
    public final Provider<DevelopSettingsComponent.Factory> provideDevelopSettingsComponentFactoryProvider;
    public final Provider<SettingsComponent.Factory> provideSettingsComponentFactoryProvider;
    public final Provider<LoyaltyRegistrationComponent.Factory> provideLoyaltyRegistrationComponentFactoryProvider;
    public final Provider<RequiredLoyaltyRegistrationComponent.Factory> provideRequiredLoyaltyRegistrationComponentFactoryProvider;
    public final Provider<PaperReceiptComponent.Factory> providePaperReceiptComponentFactoryProvider;
    public final Provider<UserEmailComponent.Factory> provideUserEmailComponentFactoryProvider;
    public final Provider<UserConfirmEmailComponent.Factory> provideUserConfirmEmailComponentFactoryProvider;
    public final Provider<PaperCouponComponent.Factory> providePaperCouponComponentFactoryProvider;
    public final Provider<UserPreferencesComponent.Factory> provideUserPreferencesComponentFactoryProvider;

    public DaggerProfileComponent$ProfileComponentImpl(ProfileFeatureModule profileFeatureModule, ProfileDependencies dependencies) {
        this.profileComponentImpl = this;
        this.profileDependenciesProvider = (InstanceFactory) InstanceFactory.create(dependencies);
        this.provideProfileFeatureSessionProvider = DoubleCheck.provider(new ProfileFeatureModule_ProvideProfileFeatureSessionFactory(profileFeatureModule, this.profileDependenciesProvider));
        this.getContextProvider = new GetContextProvider(dependencies);
        this.getRouterProvider = new GetRouterProvider(dependencies);
        this.provideAuthorizedComponentFactoryProvider = DoubleCheck.provider((Provider) new AuthorizedModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$1(this)));
        this.provideAboutServiceComponentFactoryProvider = DoubleCheck.provider((Provider) new AboutServiceModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$2(this)));
        this.provideNpsComponentFactoryProvider = DoubleCheck.provider((Provider) new NpsModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$3(this)));
        this.provideUnAuthorizedComponentFactoryProvider = DoubleCheck.provider((Provider) new UnAuthorizedModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$4(this)));
        this.provideUserNameComponentFactoryProvider = DoubleCheck.provider((Provider) new UserNameModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$5(this)));
        this.provideMyDataComponentFactoryProvider = DoubleCheck.provider((Provider) new DaggerProfileComponent$ProfileComponentImpl$6(this));
        this.provideMaxAgeVerifyErrorComponentFactoryProvider = DoubleCheck.provider((Provider) new MaxAgeVerifyErrorModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$7(this)));
        this.provideSessionComponentFactoryProvider = DoubleCheck.provider((Provider) new SessionModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$8(this)));
        this.provideDevelopSettingsComponentFactoryProvider = DoubleCheck.provider((Provider) new DevelopSettingsModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$9(this)));
        this.provideSettingsComponentFactoryProvider = DoubleCheck.provider((Provider) new SettingsModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$10(this)));
        this.provideLoyaltyRegistrationComponentFactoryProvider = DoubleCheck.provider((Provider) new LoyaltyRegistrationModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$11(this)));
        this.provideRequiredLoyaltyRegistrationComponentFactoryProvider = DoubleCheck.provider((Provider) new RequiredLoyaltyRegistrationModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$12(this)));
        this.providePaperReceiptComponentFactoryProvider = DoubleCheck.provider((Provider) new PaperReceiptModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$13(this)));
        this.provideUserEmailComponentFactoryProvider = DoubleCheck.provider((Provider) new UserEmailModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$14(this)));
        this.provideUserConfirmEmailComponentFactoryProvider = DoubleCheck.provider((Provider) new UserConfirmEmailModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$15(this)));
        this.providePaperCouponComponentFactoryProvider = DoubleCheck.provider((Provider) new PaperCouponModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$16(this)));
        this.provideUserPreferencesComponentFactoryProvider = DoubleCheck.provider((Provider) new UserPreferencesModule_ProvidesSubComponentFactoryFactory(new DaggerProfileComponent$ProfileComponentImpl$UserPreferencesSubComponentFactoryProvider(this)));
    }

    @Override
    public final AuthorizedComponent.Factory getAuthorizedComponentFactory() {
        return this.provideAuthorizedComponentFactoryProvider.get();
    }

    @Override
    public final AboutServiceComponent.Factory getAboutServiceComponentFactory() {
        return this.provideAboutServiceComponentFactoryProvider.get();
    }

    @Override
    public final NpsComponent.Factory getNpsComponentFactory() {
        return this.provideNpsComponentFactoryProvider.get();
    }

    @Override
    public final UnAuthorizedComponent.Factory getUnAuthorizedComponentFactory() {
        return this.provideUnAuthorizedComponentFactoryProvider.get();
    }

    @Override
    public final UserNameComponent.Factory getUserNameComponentFactory() {
        return this.provideUserNameComponentFactoryProvider.get();
    }

    @Override
    public final MyDataComponent.Factory getMyDataComponentFactory() {
        return this.provideMyDataComponentFactoryProvider.get();
    }

    @Override
    public final MaxAgeVerifyErrorComponent.Factory getMaxAgeVerifyErrorComponentFactory() {
        return this.provideMaxAgeVerifyErrorComponentFactoryProvider.get();
    }

    @Override
    public final ActiveSessionComponent.Factory getSessionViewModelFactory() {
        return this.provideSessionComponentFactoryProvider.get();
    }

    @Override
    public final DevelopSettingsComponent.Factory getDevelopSettingsComponentFactory() {
        return this.provideDevelopSettingsComponentFactoryProvider.get();
    }

    @Override
    public final SettingsComponent.Factory getSettingsViewModelFactory() {
        return this.provideSettingsComponentFactoryProvider.get();
    }

    @Override
    public final LoyaltyRegistrationComponent.Factory getLoyaltyRegistrationComponentFactory() {
        return this.provideLoyaltyRegistrationComponentFactoryProvider.get();
    }

    @Override
    public final RequiredLoyaltyRegistrationComponent.Factory getRequiredLoyaltyRegistrationComponentFactory() {
        return this.provideRequiredLoyaltyRegistrationComponentFactoryProvider.get();
    }

    @Override
    public final PaperReceiptComponent.Factory getPaperReceiptComponentFactory() {
        return this.providePaperReceiptComponentFactoryProvider.get();
    }

    @Override
    public final UserEmailComponent.Factory getUserEmailViewModelFactory() {
        return this.provideUserEmailComponentFactoryProvider.get();
    }

    @Override
    public final UserConfirmEmailComponent.Factory getUserConfirmEmailViewModelFactory() {
        return this.provideUserConfirmEmailComponentFactoryProvider.get();
    }

    @Override
    public final PaperCouponComponent.Factory getPaperCouponComponentFactory() {
        return this.providePaperCouponComponentFactoryProvider.get();
    }

    @Override
    public final UserPreferencesComponent.Factory getUserPreferencesComponentFactory() {
        return this.provideUserPreferencesComponentFactoryProvider.get();
    }

    public static final class GetContextProvider implements Provider<Context> {
        public final ProfileDependencies profileDependencies;

        public GetContextProvider(ProfileDependencies profileDependencies) {
            this.profileDependencies = profileDependencies;
        }

        @Override
        public final Context get() {
            return this.profileDependencies.getContext();
        }
    }

    public static final class GetRouterProvider implements Provider<Router> {
        public final ProfileDependencies profileDependencies;

        public GetRouterProvider(ProfileDependencies profileDependencies) {
            this.profileDependencies = profileDependencies;
        }

        @Override
        public final Router get() {
            return this.profileDependencies.getRouter();
        }
    }
}

package ru.talrolor.di;
import android.content.Context;
import com.lansatec.cardnumberone.di.CardOneNavigationModule_ProvideCardOneNavigatorFactory;
import com.lansatec.clubs.di.ClubsNavigationModule_ProvideClubsNavigatorFactory;
import com.lansatec.personalpromo.di.navigation.PersonalPromoNavigationModule_ProvideNavigatorFactory;
import com.lansatec.subscriptions.di.SubscriptionsNavigationModule_ProvideSubscriptionsNavigatorFactory;
import com.torletor.platform.cardnumberone.api.CardOneAndroidNavigation;
import com.torletor.platform.children.api.ChildrenAndroidNavigation;
import com.torletor.platform.children.di.ChildrenNavigationModule_ProvideChildrenNavigatorFactory;
import com.torletor.platform.clubs.api.ClubsAndroidNavigation;
import com.torletor.platform.coupons.api.CouponsAndroidNavigation;
import com.torletor.platform.coupons.di.CouponsNavigatorModule_ProvideCouponsNavigatorFactory;
import com.torletor.platform.forgottenitems.api.ForgottenItemsAndroidNavigation;
import com.torletor.platform.forgottenitems.di.ForgottenItemsNavigatorModule;
import com.torletor.platform.forgottenitems.di.ForgottenItemsNavigatorModule_ProvideNavigatorFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory;
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer;
import com.torletor.platform.lentaapay.api.LentaPayAndroidNavigation;
import com.torletor.platform.lentapay.di.LentaPayNavigatorModule_ProvideRateAppNavigatorFactory;
import com.torletor.platform.main.api.MainAndroidNavigation;
import com.torletor.platform.main.di.MainNavigatorModule_ProvideMainNavigatorFactory;
import com.torletor.platform.mychoice.api.MyChoiceAndroidNavigation;
import com.torletor.platform.mychoice.di.MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory;
import com.torletor.platform.personalpromo.api.PersonalPromoAndroidNavigation;
import com.torletor.platform.recipes.api.RecipesAndroidNavigation;
import com.torletor.platform.recipes.di.RecipesNavigatorModule_ProvideRecipesNavigatorFactory;
import com.torletor.platform.subscriptions.api.SubscriptionsAndroidNavigation;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportNavigatorFactory;
import com.torletor.platform.user.UserRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import ru.talrolor.navigation.OpenStoryUseCase;
import ru.talrolor.navigation.core.impl.DeeplinkNavigator;
import ru.talrolor.navigation.di.NavigationModule;
import ru.talrolor.navigation.di.NavigationModule_ProvideOpenStoryUseCaseFactory;
import ru.talrolor.ui.cardnumberone.di.CardOneAndroidNavigationModule;
import ru.talrolor.ui.cardnumberone.di.CardOneAndroidNavigationModule_ProvideCardOneAndroidNavigationFactory;
import ru.talrolor.ui.children.di.ChildrenAndroidNavigationModule;
import ru.talrolor.ui.children.di.ChildrenAndroidNavigationModule_ProvideChildrenAndroidNavigationFactory;
import ru.talrolor.ui.clubs.di.ClubsAndroidNavigationModule;
import ru.talrolor.ui.clubs.di.ClubsAndroidNavigationModule_ProvideClubsAndroidNavigationFactory;
import ru.talrolor.ui.coupons.di.CouponsAndroidNavigationModule;
import ru.talrolor.ui.coupons.di.CouponsAndroidNavigationModule_ProvideCouponsAndroidNavigationFactory;
import ru.talrolor.ui.forgottenitems.di.ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAndroidNavigationFactory;
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer;
import ru.talrolor.ui.lentapay.di.LentaPayAndroidNavigationModule;
import ru.talrolor.ui.lentapay.di.LentaPayAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory;
import ru.talrolor.ui.main.di.MainAndroidNavigationModule;
import ru.talrolor.ui.main.di.MainAndroidNavigationModule_ProvideMainAndroidNavigationFactory;
import ru.talrolor.ui.mychoice.di.MyChoiceAndroidNavigationModule_ProvideMyChoiceAndroidNavigationFactory;
import ru.talrolor.ui.personalpromo.di.PersonalPromoAndroidNavigationModule;
import ru.talrolor.ui.personalpromo.di.PersonalPromoAndroidNavigationModule_ProvidePersonalPromoAndroidNavigationFactory;
import ru.talrolor.ui.recipes.di.RecipesAndroidNavigationModule_ProvideRecipesAndroidNavigationFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAndroidNavigationModule;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAndroidNavigationModule_ProvideSubscriptionsAndroidNavigationFactory;
import ru.talrolor.ui.support.methods.di.SupportSettingsModule_ProvideSupportAndroidNavigatorFactory;
import ru.talrolor.ulybka.UlybkaIntegrations;

/**
 * Holds the app's navigation providers. The non-final fields start as null and are filled in by
 * initialization methods such as initialize17. A factory built from a field keeps the value the
 * field had at that moment, so a field read before its own step has run stays null inside that
 * factory.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    public Provider<CardOneAndroidNavigation> provideCardOneAndroidNavigationProvider;

    public CardOneNavigationModule_ProvideCardOneNavigatorFactory provideCardOneNavigatorProvider;

    public Provider<ChildrenAndroidNavigation> provideChildrenAndroidNavigationProvider;

    public ChildrenNavigationModule_ProvideChildrenNavigatorFactory provideChildrenNavigatorProvider;

    public Provider<ClubsAndroidNavigation> provideClubsAndroidNavigationProvider;

    public ClubsNavigationModule_ProvideClubsNavigatorFactory provideClubsNavigatorProvider;

    public Provider<CouponsAndroidNavigation> provideCouponsAndroidNavigationProvider;

    public CouponsNavigatorModule_ProvideCouponsNavigatorFactory provideCouponsNavigatorProvider;

    public Provider<DeeplinkNavigator> provideDeeplinkNavigatorProvider;

    public Provider<DeferredUpdateApplicationResumer>
            provideDeferredUpdateApplicationResumerProvider;

    public Provider<ForgottenItemsAndroidNavigation>
            provideForgottenItemsAndroidNavigationProvider;

    public InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory provideInAppStoryReaderCoordinator$androidProvider;

    public Provider<InAppStorySdkInitializer> provideInAppStorySdkInitializer$androidProvider;

    public Provider<MainAndroidNavigation> provideMainAndroidNavigationProvider;

    public MainNavigatorModule_ProvideMainNavigatorFactory provideMainNavigatorProvider;

    public Provider<MyChoiceAndroidNavigation> provideMyChoiceAndroidNavigationProvider;

    public MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory provideMyChoiceNavigatorProvider;

    public PersonalPromoNavigationModule_ProvideNavigatorFactory provideNavigatorProvider3;

    public ForgottenItemsNavigatorModule_ProvideNavigatorFactory provideNavigatorProvider4;

    public Provider<OpenStoryUseCase> provideOpenStoryUseCaseProvider;

    public Provider<PersonalPromoAndroidNavigation> providePersonalPromoAndroidNavigationProvider;

    public Provider<LentaPayAndroidNavigation> provideRateAppAndroidNavigationProvider2;

    public LentaPayNavigatorModule_ProvideRateAppNavigatorFactory provideRateAppNavigatorProvider2;

    public Provider<RecipesAndroidNavigation> provideRecipesAndroidNavigationProvider;

    public RecipesNavigatorModule_ProvideRecipesNavigatorFactory provideRecipesNavigatorProvider;

    public Provider<SubscriptionsAndroidNavigation>
            provideSubscriptionsAndroidNavigationProvider;

    public SubscriptionsNavigationModule_ProvideSubscriptionsNavigatorFactory provideSubscriptionsNavigatorProvider;

    public SupportMethodsModule_ProvideSupportNavigatorFactory provideSupportNavigatorProvider;

    public Provider<UserRepository> provideUserModifyRepository$user_androidProvider;

    public final Provider<Context> provideApplicationContextProvider;

    /**
     * DelegateFactory placeholders can be handed to factories before their real provider exists,
     * which is how providers that depend on each other get wired. Calling get() on one before its
     * delegate is set throws. So none of the factories built in initialize17 may be resolved until
     * the logger, router and navigator delegates are set.
     */
    public final DelegateFactory provideLentaLoggerProvider;

    public final Provider<CoroutineScope> provideAppScopeProvider;

    public final Provider<UlybkaIntegrations> provideUlybkaIntegrationsProvider;

    public final DelegateFactory provideRouterProvider;

    public final DelegateFactory provideNavigatorProvider;

    /**
     * Wires up the feature navigation providers and the navigators built on top of them.
     */
    public final void initialize17(
            final MainAndroidNavigationModule mainAndroidNavigationModuleParam,
            final NavigationModule navigationModuleParam,
            final CardOneAndroidNavigationModule cardOneAndroidNavigationModuleParam,
            final LentaPayAndroidNavigationModule lentaPayAndroidNavigationModuleParam,
            final ClubsAndroidNavigationModule clubsAndroidNavigationModuleParam,
            final ChildrenAndroidNavigationModule childrenAndroidNavigationModuleParam,
            final PersonalPromoAndroidNavigationModule personalPromoAndroidNavigationModuleParam,
            final ForgottenItemsNavigatorModule forgottenItemsNavigatorModuleParam,
            final SubscriptionsAndroidNavigationModule subscriptionsAndroidNavigationModuleParam,
            final CouponsAndroidNavigationModule couponsAndroidNavigationModuleParam) {
        // Precondition: provideUserModifyRepository$user_androidProvider,
        // provideInAppStorySdkInitializer$androidProvider,
        // provideInAppStoryReaderCoordinator$androidProvider and provideDeeplinkNavigatorProvider
        // are not assigned here. They must already hold their providers when this runs, because
        // their current values are copied into the factory.
        this.provideOpenStoryUseCaseProvider =
                DoubleCheck.provider(new NavigationModule_ProvideOpenStoryUseCaseFactory(
                        navigationModuleParam,
                        provideAppScopeProvider,
                        provideUserModifyRepository$user_androidProvider,
                        provideInAppStorySdkInitializer$androidProvider,
                        provideInAppStoryReaderCoordinator$androidProvider,
                        provideDeeplinkNavigatorProvider,
                        provideLentaLoggerProvider));
        // Must stay after the open story use case assignment. Moving it earlier would pass a null
        // provider into main navigation, and that would only fail once main navigation is first
        // requested.
        this.provideMainAndroidNavigationProvider =
                DoubleCheck.provider(new MainAndroidNavigationModule_ProvideMainAndroidNavigationFactory(
                        mainAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideOpenStoryUseCaseProvider));
        // The feature navigator factories are not wrapped in DoubleCheck, so each get() builds a
        // new navigator. All of them wrap the one Android navigation instance that DoubleCheck
        // memoizes per component. The same order repeats for every feature below: the Android
        // navigation provider is assigned first, then the navigator that takes it.
        this.provideMainNavigatorProvider =
                new MainNavigatorModule_ProvideMainNavigatorFactory(provideMainAndroidNavigationProvider);
        this.provideRecipesAndroidNavigationProvider =
                DoubleCheck.provider(new RecipesAndroidNavigationModule_ProvideRecipesAndroidNavigationFactory(
                        provideNavigatorProvider));
        this.provideRecipesNavigatorProvider =
                new RecipesNavigatorModule_ProvideRecipesNavigatorFactory(provideRecipesAndroidNavigationProvider);
        this.provideMyChoiceAndroidNavigationProvider =
                DoubleCheck.provider(new MyChoiceAndroidNavigationModule_ProvideMyChoiceAndroidNavigationFactory(
                        provideNavigatorProvider));
        this.provideMyChoiceNavigatorProvider =
                new MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory(provideMyChoiceAndroidNavigationProvider);
        this.provideCardOneAndroidNavigationProvider =
                DoubleCheck.provider(new CardOneAndroidNavigationModule_ProvideCardOneAndroidNavigationFactory(
                        cardOneAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideDeferredUpdateApplicationResumerProvider));
        this.provideCardOneNavigatorProvider =
                new CardOneNavigationModule_ProvideCardOneNavigatorFactory(provideCardOneAndroidNavigationProvider);
        // Both support factories are unscoped, so every get() creates a new Android navigator and
        // a new support navigator. Nothing is shared between calls.
        this.provideSupportNavigatorProvider =
                new SupportMethodsModule_ProvideSupportNavigatorFactory(
                        new SupportSettingsModule_ProvideSupportAndroidNavigatorFactory(
                                provideNavigatorProvider,
                                provideApplicationContextProvider,
                                provideUlybkaIntegrationsProvider));
        // DoubleCheck calls the underlying factory at most once per component. The navigator and
        // router placeholders are therefore read only when this navigation is first requested, and
        // that instance is reused after that.
        this.provideRateAppAndroidNavigationProvider2 =
                DoubleCheck.provider(new LentaPayAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory(
                        lentaPayAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        // The router is given to both the Android navigation and the navigator that wraps it. Both
        // receive the same DelegateFactory, so they see whichever router its delegate is set to.
        // The clubs, personal promo and subscriptions navigators below follow the same pattern.
        this.provideRateAppNavigatorProvider2 =
                new LentaPayNavigatorModule_ProvideRateAppNavigatorFactory(
                        provideRouterProvider, provideRateAppAndroidNavigationProvider2);
        this.provideClubsAndroidNavigationProvider =
                DoubleCheck.provider(new ClubsAndroidNavigationModule_ProvideClubsAndroidNavigationFactory(
                        clubsAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        this.provideClubsNavigatorProvider =
                new ClubsNavigationModule_ProvideClubsNavigatorFactory(
                        provideRouterProvider, provideClubsAndroidNavigationProvider);
        this.provideChildrenAndroidNavigationProvider =
                DoubleCheck.provider(new ChildrenAndroidNavigationModule_ProvideChildrenAndroidNavigationFactory(
                        childrenAndroidNavigationModuleParam,
                        provideNavigatorProvider));
        this.provideChildrenNavigatorProvider =
                new ChildrenNavigationModule_ProvideChildrenNavigatorFactory(
                        provideChildrenAndroidNavigationProvider, 0);
        this.providePersonalPromoAndroidNavigationProvider =
                DoubleCheck.provider(new PersonalPromoAndroidNavigationModule_ProvidePersonalPromoAndroidNavigationFactory(
                        personalPromoAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        // This is the only navigator here that also takes the application context. Like the
        // others, it is unscoped.
        this.provideNavigatorProvider3 =
                new PersonalPromoNavigationModule_ProvideNavigatorFactory(
                        provideRouterProvider,
                        providePersonalPromoAndroidNavigationProvider,
                        provideApplicationContextProvider);
        this.provideForgottenItemsAndroidNavigationProvider =
                DoubleCheck.provider(new ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAndroidNavigationFactory(
                        provideNavigatorProvider));
        this.provideNavigatorProvider4 =
                new ForgottenItemsNavigatorModule_ProvideNavigatorFactory(
                        forgottenItemsNavigatorModuleParam, provideForgottenItemsAndroidNavigationProvider);
        this.provideSubscriptionsAndroidNavigationProvider =
                DoubleCheck.provider(new SubscriptionsAndroidNavigationModule_ProvideSubscriptionsAndroidNavigationFactory(
                        subscriptionsAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        this.provideSubscriptionsNavigatorProvider =
                new SubscriptionsNavigationModule_ProvideSubscriptionsNavigatorFactory(
                        provideRouterProvider, provideSubscriptionsAndroidNavigationProvider);
        this.provideCouponsAndroidNavigationProvider =
                DoubleCheck.provider(new CouponsAndroidNavigationModule_ProvideCouponsAndroidNavigationFactory(
                        couponsAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        // The coupons navigator takes only its Android navigation, not the router. The router
        // still reaches coupons through the scoped Android navigation above.
        this.provideCouponsNavigatorProvider =
                new CouponsNavigatorModule_ProvideCouponsNavigatorFactory(provideCouponsAndroidNavigationProvider);
    }
}

/*
 * Root auth dependency graph. The constructor wires lazily cached providers for five screen
 * sub-component factories, plus component-wide services built from one AuthDependencies object,
 * and the getters hand out those cached factories. Each sub-component factory keeps a reference
 * back to this object. In its create method it reads the auth dependencies provider and, depending
 * on the screen, the session, router or OAuth launcher providers, so these are shared by every
 * screen made through this component. During construction only providers are built; the objects
 * they supply appear on first get.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.AuthFeatureSession;
import com.torletor.platform.auth.SocialOAuthLauncher;
import com.torletor.platform.auth.agreements.AgreementsComponent;
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallComponent;
import com.torletor.platform.auth.di.agreements.AgreementsModule;
import com.torletor.platform.auth.di.agreements.AgreementsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.auth.di.confirmcall.ConfirmPhoneCallModule;
import com.torletor.platform.auth.di.confirmcall.ConfirmPhoneCallModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionModule;
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.auth.di.phone.EnterPhoneModule;
import com.torletor.platform.auth.di.phone.EnterPhoneModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.auth.di.sms.EnterSmsModule;
import com.torletor.platform.auth.di.sms.EnterSmsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.auth.di.social.SocialAuthModule;
import com.torletor.platform.auth.di.social.SocialAuthModule_ProvideSocialOAuthLauncherFactory;
import com.torletor.platform.auth.methodselection.AuthMethodSelectionComponent;
import com.torletor.platform.auth.phone.EnterPhoneComponent;
import com.torletor.platform.auth.sms.EnterSmsComponent;
import com.torletor.platform.navigation.Router;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Main implementation of [AuthComponent].
 * This is the root component that creates sub-component factories
 * and holds the shared providers used by them.
 */
public final class DaggerAuthComponent$AuthComponentImpl extends AuthComponent {
    /**
     * Set before the constructor body runs, so the anonymous providers below can pass this
     * component to the sub-component factories they build.
     */
    public final DaggerAuthComponent$AuthComponentImpl authComponentImpl = this;
    public final Provider<EnterPhoneComponent.Factory> providesSubComponentFactoryProvider;
    public final Provider<EnterSmsComponent.Factory> providesSubComponentFactoryProvider2;
    public final Provider<ConfirmPhoneCallComponent.Factory> providesSubComponentFactoryProvider3;
    public final Provider<AuthMethodSelectionComponent.Factory> providesSubComponentFactoryProvider4;
    public final Provider<AgreementsComponent.Factory> providesSubComponentFactoryProvider5;
    /**
     * Fixed-value provider for the AuthDependencies passed in; each sub-component factory passes
     * it to its view model or interactor factories.
     */
    public final InstanceFactory authDependenciesProvider;
    /**
     * Cached, so one AuthFeatureSession exists per component and is shared by every screen whose
     * factory takes it.
     */
    public final Provider<AuthFeatureSession> provideAuthFeatureSessionProvider;
    /**
     * Not cached: each get asks the dependencies for the router again.
     */
    public final GetRouterProvider getRouterProvider;
    public final Provider<SocialOAuthLauncher> provideSocialOAuthLauncherProvider;

    /**
     * Every provider is assigned once here, and the anonymous factory providers run only when
     * their DoubleCheck wrapper is first asked for a value, after construction, so the
     * sub-component factories' create methods see authDependenciesProvider and getRouterProvider
     * already set.
     */
    public DaggerAuthComponent$AuthComponentImpl(AuthFeatureModule authFeatureModule, EnterPhoneModule enterPhoneModule,
            EnterSmsModule enterSmsModule, ConfirmPhoneCallModule confirmPhoneCallModule,
            AuthMethodSelectionModule authMethodSelectionModule, SocialAuthModule socialAuthModule,
            AgreementsModule agreementsModule, AuthDependencies authDependencies) {
        // Each provider creates a new sub-component factory bound to this component
        Provider enterPhoneFactoryProvider = new Provider() {
            @Override
            public final Object get() {
                return new DaggerAuthComponent$EnterPhoneSubComponentFactory(authComponentImpl);
            }
        };
        // DoubleCheck caches what the module returns, so the enter-phone factory is produced once
        // per component however often the getter is called; the four factories below follow the
        // same pattern.
        providesSubComponentFactoryProvider = DoubleCheck.provider(new EnterPhoneModule_ProvidesSubComponentFactoryFactory(enterPhoneModule,
                enterPhoneFactoryProvider));
        Provider enterSmsFactoryProvider = new Provider() {
            @Override
            public final Object get() {
                return new DaggerAuthComponent$EnterSmsSubComponentFactory(authComponentImpl);
            }
        };
        providesSubComponentFactoryProvider2 = DoubleCheck.provider(new EnterSmsModule_ProvidesSubComponentFactoryFactory(enterSmsModule,
                enterSmsFactoryProvider));
        Provider confirmPhoneCallFactoryProvider = new Provider() {
            @Override
            public final Object get() {
                return new DaggerAuthComponent$ConfirmPhoneCallSubComponentFactory(authComponentImpl);
            }
        };
        providesSubComponentFactoryProvider3 = DoubleCheck.provider(new ConfirmPhoneCallModule_ProvidesSubComponentFactoryFactory(confirmPhoneCallModule,
                confirmPhoneCallFactoryProvider));
        Provider authMethodSelectionFactoryProvider = new Provider() {
            @Override
            public final Object get() {
                return new DaggerAuthComponent$AuthMethodSelectionSubComponentFactory(authComponentImpl);
            }
        };
        providesSubComponentFactoryProvider4 = DoubleCheck.provider(new AuthMethodSelectionModule_ProvidesSubComponentFactoryFactory(authMethodSelectionModule,
                authMethodSelectionFactoryProvider));
        Provider agreementsFactoryProvider = new Provider() {
            @Override
            public final Object get() {
                return new DaggerAuthComponent$AgreementsSubComponentFactory(authComponentImpl);
            }
        };
        providesSubComponentFactoryProvider5 = DoubleCheck.provider(new AgreementsModule_ProvidesSubComponentFactoryFactory(agreementsModule,
                agreementsFactoryProvider));
        // Must precede the session and launcher providers, which receive it;
        // InstanceFactory.create throws NullPointerException if authDependencies is null.
        authDependenciesProvider = (InstanceFactory) InstanceFactory.create(authDependencies);
        provideAuthFeatureSessionProvider = DoubleCheck.provider(new AuthFeatureModule_ProvideAuthFeatureSessionFactory(authFeatureModule,
                authDependenciesProvider));
        // Holds the raw AuthDependencies rather than the InstanceFactory; the agreements and
        // method selection factories reuse this one instance.
        getRouterProvider = new GetRouterProvider(authDependencies);
        // Cached like the session: one OAuth launcher per component, reused by every method
        // selection sub-component.
        provideSocialOAuthLauncherProvider = DoubleCheck.provider(new SocialAuthModule_ProvideSocialOAuthLauncherFactory(socialAuthModule,
                authDependenciesProvider));
    }

    @Override
    public final AgreementsComponent.Factory getAgreementsComponentFactory() {
        // The first call runs the module's provides method with a new agreements factory and
        // caches the result; later calls return that same object.
        return providesSubComponentFactoryProvider5.get();
    }

    @Override
    public final AuthMethodSelectionComponent.Factory getAuthMethodSelectionComponentFactory() {
        return providesSubComponentFactoryProvider4.get();
    }

    @Override
    public final ConfirmPhoneCallComponent.Factory getConfirmPhoneCallComponentFactory() {
        return providesSubComponentFactoryProvider3.get();
    }

    @Override
    public final EnterPhoneComponent.Factory getEnterPhoneComponentFactory() {
        return providesSubComponentFactoryProvider.get();
    }

    @Override
    public final EnterSmsComponent.Factory getEnterSmsComponentFactory() {
        // Reads the second numbered field, which holds the enter-SMS factory; the numbering
        // follows constructor order, not the order of the getters.
        return providesSubComponentFactoryProvider2.get();
    }

    /**
     * Provides the router taken from the auth dependencies.
     */
    public static final class GetRouterProvider implements Provider {
        public final AuthDependencies authDependencies;

        public GetRouterProvider(AuthDependencies authDependencies) {
            this.authDependencies = authDependencies;
        }

        @Override
        public final Object get() {
            // Fetched on every get, since this provider is not wrapped in DoubleCheck.
            Router router = authDependencies.getRouter();
            // A null router from the dependencies throws NullPointerException here rather than
            // reaching a view model.
            Preconditions.checkNotNullFromComponent(router);
            return router;
        }
    }
}

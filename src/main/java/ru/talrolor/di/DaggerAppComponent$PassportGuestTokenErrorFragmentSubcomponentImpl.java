/*
 * Injects PassportGuestTokenErrorFragment by copying navigation, snackbar, passport gate and
 * session, preferences, brand config, session transition and scope bindings from the parent
 * component onto its fields.
 */
package ru.talrolor.di;

import com.torletor.platform.netclient.PassportRequestGate;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.android.AndroidInjector;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.network.passport.AndroidSessionTransitionRunner;
import ru.talrolor.ui.passport.PassportGuestTokenErrorFragment;

 public final class DaggerAppComponent$PassportGuestTokenErrorFragmentSubcomponentImpl implements AndroidInjector<PassportGuestTokenErrorFragment> {
   public final DaggerAppComponent$AppComponentImpl appComponentImpl;

   // Initializer of this subcomponent
   public DaggerAppComponent$PassportGuestTokenErrorFragmentSubcomponentImpl(DaggerAppComponent$AppComponentImpl appComponentImpl) {

     this.appComponentImpl = appComponentImpl;

   }

   @Override
   public final void inject(PassportGuestTokenErrorFragment fragment) {
     injectPassportGuestTokenErrorFragment(fragment);
   }

   private PassportGuestTokenErrorFragment injectPassportGuestTokenErrorFragment(PassportGuestTokenErrorFragment instance) {
     // The provider object itself is stored, not a router, so the router is resolved only when the
     // fragment asks the provider.
     instance.routerProvider = appComponentImpl.provideRouterProvider;
     // Every field from here on gets a value fetched at injection time. The casts narrow provider
     // results to the field types.
     instance.navigator = (Navigator) appComponentImpl.provideNavigatorProvider.get();
     instance.globalSnackbarNotificator = appComponentImpl.provideFlowGlobalSnackbarNotificatorProvider.get();
     instance.passportRequestGate = (PassportRequestGate) appComponentImpl.providePassportRequestGateProvider.get();
     instance.passportSession = appComponentImpl.providePassportSession$lentaonlineProvider.get();
     instance.preferencesApi = (PreferencesApi) appComponentImpl.providePreferencesApiProvider.get();
     instance.brandConfigProvider = appComponentImpl.provideBrandConfigProvider.get();
     instance.sessionTransitionRunner = (AndroidSessionTransitionRunner) appComponentImpl.provideAndroidSessionTransitionRunner$lentaonlineProvider.get();
     instance.applicationScope = appComponentImpl.provideAppScopeProvider.get();
     // The returned instance is ignored by inject; the field writes are the whole effect.
     return instance;
   }
 }

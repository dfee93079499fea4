/*
 * Fills a DefaultWebViewFragment's fields from providers held by the shared component. The factory
 * creates this injector first, then inject receives the fragment, and each field is assigned from
 * its provider's get call in the order written, so the fragment must exist before injection.
 */
package ru.talrolor.di;

import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.android.AndroidInjector;

import ru.talrolor.ui.webView.DefaultWebViewFragment;

public final class DaggerAppComponent$DefaultWebViewFragmentSubcomponentImpl implements AndroidInjector<DefaultWebViewFragment> {
    /**
     * Source of every provider read below; injectors built by one factory all share this same
     * component.
     */
    public final DaggerAppComponent$AppComponentImpl appComponentImpl;

    public DaggerAppComponent$DefaultWebViewFragmentSubcomponentImpl(DaggerAppComponent$AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final void inject(DefaultWebViewFragment fragment) {
        // The fragment returned by the helper is discarded, since injection works only through the
        // field assignments.
        injectDefaultWebViewFragment(fragment);
    }

    private DefaultWebViewFragment injectDefaultWebViewFragment(DefaultWebViewFragment fragment) {
        // Інжектуємо залежності напряму в поля
        fragment.brandConfigProvider = appComponentImpl.provideBrandConfigProvider.get();
        fragment.sessionTokenDataSource = appComponentImpl.provideSessionTokenDataSource$lentaonlineProvider.get();
        fragment.passportSession = appComponentImpl.providePassportSession$lentaonlineProvider.get();
        // These two provider results are cast; if either yields another type, a ClassCastException
        // stops injection and the fields after it stay unset.
        fragment.netClientConfig = (NetClientConfig) appComponentImpl.provideNetClientConfig$lentaonlineProvider.get();
        fragment.preferencesApi = (PreferencesApi) appComponentImpl.providePreferencesApiProvider.get();
        fragment.pushTokenRepository = appComponentImpl.providePushTokenRepositoryImpl$pushtoken_androidProvider.get();
        fragment.dispatchers = appComponentImpl.provideAppDispatchersProvider.get();
        fragment.notificationsUnreadContextResetCallback =
                appComponentImpl.provideNotificationsUnreadContextResetProvider.get();

        return fragment;
    }
}

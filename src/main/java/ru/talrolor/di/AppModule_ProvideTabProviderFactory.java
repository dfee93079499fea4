/*
 * Assembles the tab bar provider. get() resolves eleven dependencies and turns the
 * unread-notifications state into a TabProviderUnreadFlow before passing everything to
 * TabBarProvider. NotificationsUnread is the only input not handed over as is: the tab bar
 * receives a wrapper around its StateFlow, not the object itself. The constructor, fields and
 * create() list the providers in one order, and TabBarProvider takes them in another.
 */
package ru.talrolor.di;

import android.content.Context;

import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.SupportMessagesRepository;
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import ru.talrolor.navigation.tabbar.TabBarProvider;
import ru.talrolor.navigation.tabbar.TabBarStrategy;

public final class AppModule_ProvideTabProviderFactory implements Factory<TabBarProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<SupportMessagesRepository> supportMessagesRepositoryProvider;

  /**
   * The coroutine scope is passed through unchanged; this factory launches nothing in it.
   */
  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<TabBarOnboardRepository> tabBarOnboardRepositoryProvider;

  public final Provider<TabBarStrategy> tabBarStrategyProvider;

  public final Provider<RetailBrandProvider> retailBrandProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Read only for its state during get(); the NotificationsUnread object itself is not passed on
   * to the tab bar.
   */
  public final Provider<NotificationsUnread> notificationsUnreadProvider;

  public AppModule_ProvideTabProviderFactory(Provider<Context> contextProvider,
      Provider<CachedUserRepository> cachedUserRepositoryProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<SupportMessagesRepository> supportMessagesRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider,
      Provider<TabBarOnboardRepository> tabBarOnboardRepositoryProvider,
      Provider<TabBarStrategy> tabBarStrategyProvider,
      Provider<RetailBrandProvider> retailBrandProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<NotificationsUnread> notificationsUnreadProvider) {
    this.contextProvider = contextProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.supportMessagesRepositoryProvider = supportMessagesRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.tabBarOnboardRepositoryProvider = tabBarOnboardRepositoryProvider;
    this.tabBarStrategyProvider = tabBarStrategyProvider;
    this.retailBrandProvider = retailBrandProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.notificationsUnreadProvider = notificationsUnreadProvider;
  }

  @Override
  public TabBarProvider get() {
    // All providers are read on every get(), so each call yields a new TabBarProvider built from
    // whatever instances the providers return at that moment.
    Context context = contextProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    SupportMessagesRepository supportMessagesRepository = supportMessagesRepositoryProvider.get();
    CoroutineScope coroutineScope = coroutineScopeProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    TabBarOnboardRepository tabBarOnboardRepository = tabBarOnboardRepositoryProvider.get();
    TabBarStrategy tabBarStrategy = tabBarStrategyProvider.get();
    RetailBrandProvider brandProvider = retailBrandProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    NotificationsUnread notificationsUnread = notificationsUnreadProvider.get();
    // getState() is called once here and the StateFlow object is captured. Later updates flowing
    // through that same StateFlow still reach the tab bar, but a different StateFlow returned by a
    // later getState() call would not.
    StateFlow unreadState = notificationsUnread.getState();
    // Wraps the unread state in the type TabBarProvider expects as its last argument.
    TabProviderUnreadFlow unreadFlow = new TabProviderUnreadFlow(unreadState);
    // Arguments are reordered relative to the fields: strategy, brand provider and brand config
    // follow the toggles, then support messages, scope, cart mode and onboarding. The constructor
    // matches them by position, so this order must be kept.
    return new TabBarProvider(context, cachedUserRepository, togglesRepository, tabBarStrategy,
        brandProvider, brandConfig, supportMessagesRepository, coroutineScope, cartModeRepository,
        tabBarOnboardRepository, unreadFlow);
  }

  /**
   * Static entry point taking the providers in field order and forwarding them to the constructor
   * unchanged.
   */
  public static AppModule_ProvideTabProviderFactory create(Provider<Context> contextProvider, Provider<CachedUserRepository> cachedUserRepositoryProvider, Provider<TogglesRepository> togglesRepositoryProvider, Provider<SupportMessagesRepository> supportMessagesRepositoryProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<CartModeRepository> cartModeRepositoryProvider, Provider<TabBarOnboardRepository> tabBarOnboardRepositoryProvider, Provider<TabBarStrategy> tabBarStrategyProvider, Provider<RetailBrandProvider> retailBrandProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<NotificationsUnread> notificationsUnreadProvider) {
    return new AppModule_ProvideTabProviderFactory(contextProvider, cachedUserRepositoryProvider, togglesRepositoryProvider, supportMessagesRepositoryProvider, coroutineScopeProvider, cartModeRepositoryProvider, tabBarOnboardRepositoryProvider, tabBarStrategyProvider, retailBrandProvider, brandConfigProvider, notificationsUnreadProvider);
  }
}

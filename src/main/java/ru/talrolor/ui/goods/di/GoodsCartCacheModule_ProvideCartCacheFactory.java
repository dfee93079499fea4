package ru.talrolor.ui.goods.di;

import com.torletor.platform.cart.ShownCartNotices;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.tabbar.TabBarProvider;
import ru.talrolor.ui.goods.integration.CartCacheImpl;

/**
 * Builds the cart cache from a tab bar provider, the shown-cart-notices store and the toggles
 * repository. Each get() call reads all three providers and creates a new CartCacheImpl, so any
 * sharing of one instance depends on how this factory is wrapped by the caller.
 */
public final class GoodsCartCacheModule_ProvideCartCacheFactory implements Factory {
    public final Provider<ShownCartNotices> shownCartNoticesProvider;
    /**
     * This field is a Provider that yields a TabBarProvider, not a TabBarProvider itself.
     */
    public final Provider<TabBarProvider> tabBarProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;

    /**
     * The parameter order is tab bar, notices, toggles; callers, including create(), must follow
     * it.
     */
    public GoodsCartCacheModule_ProvideCartCacheFactory(GoodsCartCacheModule module, Provider<TabBarProvider> tabBarProvider, Provider<ShownCartNotices> shownCartNoticesProvider, Provider<TogglesRepository> togglesRepositoryProvider) {
        this.tabBarProvider = tabBarProvider;
        this.shownCartNoticesProvider = shownCartNoticesProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The local tabBarProvider shadows the field name but holds the resolved TabBarProvider,
        // while this.tabBarProvider is the provider it came from.
        TabBarProvider tabBarProvider = this.tabBarProvider.get();
        ShownCartNotices shownCartNotices = this.shownCartNoticesProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        // The arguments follow the order of the CartCacheImpl constructor: tab bar provider, shown
        // notices, toggles.
        return new CartCacheImpl(tabBarProvider, shownCartNotices, togglesRepository);
    }

  /**
   * A static helper that forwards its arguments unchanged to the constructor, in the same order.
   */
  public static GoodsCartCacheModule_ProvideCartCacheFactory create(GoodsCartCacheModule module, Provider<TabBarProvider> tabBarProvider, Provider<ShownCartNotices> shownCartNoticesProvider, Provider<TogglesRepository> togglesRepositoryProvider) {
    return new GoodsCartCacheModule_ProvideCartCacheFactory(module, tabBarProvider, shownCartNoticesProvider, togglesRepositoryProvider);
  }
}

package com.torletor.platform.cart.di;

import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderViewModel;
import com.torletor.platform.cart.want.to.edit.order.mvi.WantToEditOrderInteractor;

import dagger.internal.Provider;

/**
 * Filled by its factory. Both providers are memoized, one instance each per subcomponent.
 */
public final class DaggerCartComponent$WantToEditOrderSubComponentImpl {
    public Provider<WantToEditOrderInteractor> providesInteractorProvider;

    public Provider<WantToEditOrderViewModel> providesViewModelProvider;
}

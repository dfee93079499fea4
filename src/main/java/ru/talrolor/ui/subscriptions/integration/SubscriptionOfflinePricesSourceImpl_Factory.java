/*
 * Builds one of two objects on each get(), chosen by classId. With 0 it creates a
 * SubscriptionOfflinePricesSourceImpl from a toggles repository and a toggle provider. With any
 * other value it creates a CmsFavoriteCategoriesWidgetViewModel from widget dependencies and an
 * interactor. Both provider fields are untyped so both cases can share them, and each case casts
 * what they return.
 */
package ru.talrolor.ui.subscriptions.integration;

import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetDependencies;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.ToggleProvider;

// Shared by two factories; classId selects which object get() builds.
public final class SubscriptionOfflinePricesSourceImpl_Factory implements Factory {
  /**
   * Set once in the constructor. Only 0 has its own case; every other value, negatives included,
   * takes the widget view model branch.
   */
  public final int classId;

  /**
   * Must yield a TogglesRepository when classId is 0 and a CmsFavoriteCategoriesWidgetDependencies
   * otherwise; any other object fails the cast in get() with ClassCastException.
   */
  public final Provider togglesRepositoryProvider;

  /**
   * Must yield a ToggleProvider when classId is 0 and a CmsFavoriteCategoriesWidgetInteractor
   * otherwise.
   */
  public final Provider toggleProvider;

  public SubscriptionOfflinePricesSourceImpl_Factory(
      Provider togglesRepositoryProvider,
      Provider toggleProvider, int classId) {
    this.classId = classId;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.toggleProvider = toggleProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0: {
        TogglesRepository togglesRepository = (TogglesRepository) togglesRepositoryProvider.get();
        ToggleProvider provider = (ToggleProvider) toggleProvider.get();
        return new SubscriptionOfflinePricesSourceImpl(togglesRepository, provider);
      }
      default: {
        CmsFavoriteCategoriesWidgetDependencies dependencies = (CmsFavoriteCategoriesWidgetDependencies) togglesRepositoryProvider.get();
        CmsFavoriteCategoriesWidgetInteractor interactor = (CmsFavoriteCategoriesWidgetInteractor) toggleProvider.get();
        // The one dependencies object supplies both the dispatchers and the context, and a new
        // view-state mapper is built on every call.
        return new CmsFavoriteCategoriesWidgetViewModel(interactor, dependencies.getDispatchers(),
            new CmsFavoriteCategoriesWidgetViewStateMapper(dependencies.getContext()));
      }
    }
  }
}

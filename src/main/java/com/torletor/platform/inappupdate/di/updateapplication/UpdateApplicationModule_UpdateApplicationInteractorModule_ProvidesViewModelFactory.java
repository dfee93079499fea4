/*
 * Builds the update-application view model from screen arguments. It converts the platform update
 * type and update data into the shared module's config, wires a navigation middleware and a
 * clipboard middleware from the injected dependencies, and asks the feature to create the model.
 * The model is then wrapped with a fresh state-to-view-state mapper. All three providers are read
 * at the start of get(), and each call returns a new view model.
 */
package com.torletor.platform.inappupdate.di.updateapplication;

import android.content.ClipboardManager;

import com.torletor.kmp.inappupdate.InAppUpdateFeature;
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationConfig;
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationModelImpl;
import com.torletor.platform.entity.toggles.UpdateApplicationData;
import com.torletor.platform.entity.toggles.UpdateApplicationPromoText;
import com.torletor.platform.inappupdate.UpdateApplicationArguments;
import com.torletor.platform.inappupdate.UpdateApplicationType;
import com.torletor.platform.inappupdate.di.InAppUpdateDependencies;
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationViewModel;
import com.torletor.platform.inappupdate.updateapplication.middleware.UpdateApplicationClipboardMiddlewareKt;
import com.torletor.platform.inappupdate.updateapplication.middleware.UpdateApplicationNavigationMiddlewareKt;
import com.torletor.platform.inappupdate.updateapplication.viewstate.UpdateApplicationStateToViewStateMapper;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import npi.spay.e$$ExternalSyntheticBUOutline0;

public final class UpdateApplicationModule_UpdateApplicationInteractorModule_ProvidesViewModelFactory implements Factory {
  /**
   * The feature both creates the model and is handed to the view model itself.
   */
  public final Provider<InAppUpdateFeature> featureProvider;

  public final Provider<InAppUpdateDependencies> dependenciesProvider;

  /**
   * Holds the UpdateApplicationArguments, and get() casts its value, so any other type fails with
   * ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public UpdateApplicationModule_UpdateApplicationInteractorModule_ProvidesViewModelFactory(
      UpdateApplicationModule.UpdateApplicationInteractorModule module,
      Provider featureProvider,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.featureProvider = featureProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    InAppUpdateFeature feature = featureProvider.get();
    InAppUpdateDependencies dependencies = dependenciesProvider.get();
    UpdateApplicationArguments arguments = (UpdateApplicationArguments) argumentsProvider.get();
    // Map the platform update type onto the shared module's update type
    UpdateApplicationType type = arguments.getType();
    // The mapping depends on the enum's declaration order: ordinal 0 becomes Soft and ordinal 1
    // becomes Hard, so reordering UpdateApplicationType changes the result.
    int ordinal = type.ordinal();
    com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType kmpType;
    if (ordinal != 0) {
      if (ordinal != 1) {
        // Any other ordinal takes this branch, and get() then returns null without building a
        // config or a model.
        e$$ExternalSyntheticBUOutline0.m();
        return null;
      }
      kmpType = com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType.Hard;
    } else {
      kmpType = com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType.Soft;
    }
    // Each field is copied across one by one, and the shared constructor takes them in the order
    // version, updateUrl, store, title, text, promo, promo text, promoCategoryId, buttonName,
    // image, so a change to either data class must keep these aligned.
    UpdateApplicationData data = arguments.getData();
    String version = data.getVersion();
    String updateUrl = data.getUpdateUrl();
    String store = data.getStore();
    String title = data.getTitle();
    String text = data.getText();
    boolean promo = data.getPromo();
    UpdateApplicationPromoText promoText = data.getPromoText();
    com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationPromoText kmpPromoText;
    // A missing promo text stays null in the shared data rather than becoming an empty object.
    if (promoText != null) {
      String promoTitle = promoText.getTitle();
      String description = promoText.getDescription();
      String explanation = promoText.getExplanation();
      kmpPromoText = new com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationPromoText(promoTitle,
          description, explanation);
    } else {
      kmpPromoText = null;
    }
    String promoCategoryId = data.getPromoCategoryId();
    String buttonName = data.getButtonName();
    String image = data.getImage();
    com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationData kmpData = new com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationData(version,
        updateUrl, store, title, text, promo, kmpPromoText, promoCategoryId, buttonName, image);
    // The promocode comes straight from the arguments, not from the update data.
    UpdateApplicationConfig config = new UpdateApplicationConfig(kmpType, kmpData, arguments.getPromocode());
    Router router = dependencies.getRouter();
    Function2 navigationMiddleware = UpdateApplicationNavigationMiddlewareKt.updateApplicationNavigationMiddleware(router);
    ClipboardManager clipboardManager = dependencies.getClipboardManager();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // Both middlewares are passed as one set, and the same feature that builds the model here is
    // also given to the view model below.
    UpdateApplicationModelImpl model = feature.createUpdateApplication(config,
        (java.util.Set) ArraysKt.toSet(new Function2[]{navigationMiddleware,
            UpdateApplicationClipboardMiddlewareKt.updateApplicationClipboardMiddleware(clipboardManager,
                globalSnackbarNotificator)}));
    // Each view model gets a new mapper, which takes no dependencies.
    UpdateApplicationStateToViewStateMapper mapper = new UpdateApplicationStateToViewStateMapper();
    return new UpdateApplicationViewModel(feature, model, mapper);
  }
}

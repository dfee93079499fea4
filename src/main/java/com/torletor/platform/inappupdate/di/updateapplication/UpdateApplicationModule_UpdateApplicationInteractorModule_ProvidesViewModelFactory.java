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
import com.torletor.platform.inappupdate.updateapplication.middleware.UpdateApplicationClipboardMiddlewareKt$$ExternalSyntheticLambda0;
import com.torletor.platform.inappupdate.updateapplication.middleware.UpdateApplicationNavigationMiddlewareKt$$ExternalSyntheticLambda0;
import com.torletor.platform.inappupdate.updateapplication.viewstate.UpdateApplicationStateToViewStateMapper;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.jvm.functions.Function2;

import npi.spay.e$$ExternalSyntheticBUOutline0;

public final class UpdateApplicationModule_UpdateApplicationInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<InAppUpdateFeature> featureProvider;

  public final Provider<InAppUpdateDependencies> dependenciesProvider;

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
    UpdateApplicationType type = arguments.type;
    // Only ordinals 0 (Soft) and 1 (Hard) are handled, so reordering the platform enum's constants
    // silently changes this mapping.
    int ordinal = type.ordinal();
    com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType kmpType;
    if (ordinal != 0) {
      if (ordinal != 1) {
        // Any other ordinal goes to this helper, and if it returns, the factory yields null rather
        // than a view model.
        e$$ExternalSyntheticBUOutline0.m();
        return null;
      }
      kmpType = com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType.Hard;
    } else {
      kmpType = com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType.Soft;
    }
    // Most of these fields are Strings, so the constructor argument order must match the shared
    // data class's parameter order; a swap still compiles.
    UpdateApplicationData data = arguments.data;
    String version = data.version;
    String updateUrl = data.updateUrl;
    String store = data.store;
    String title = data.title;
    String text = data.text;
    boolean promo = data.promo;
    UpdateApplicationPromoText promoText = data.promoText;
    com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationPromoText kmpPromoText;
    // promoText is optional: null stays null, otherwise its three strings are copied into the
    // shared type.
    if (promoText != null) {
      String promoTitle = promoText.title;
      String description = promoText.description;
      String explanation = promoText.explanation;
      kmpPromoText = new com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationPromoText(promoTitle,
          description, explanation);
    } else {
      kmpPromoText = null;
    }
    String promoCategoryId = data.promoCategoryId;
    String buttonName = data.buttonName;
    String image = data.image;
    com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationData kmpData = new com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationData(version,
        updateUrl, store, title, text, promo, kmpPromoText, promoCategoryId, buttonName, image);
    String promocode = arguments.promocode;
    UpdateApplicationConfig config = new UpdateApplicationConfig(kmpType, kmpData, promocode);
    Router router = dependencies.getRouter();
    UpdateApplicationNavigationMiddlewareKt$$ExternalSyntheticLambda0 navigationMiddleware = new UpdateApplicationNavigationMiddlewareKt$$ExternalSyntheticLambda0(router);
    ClipboardManager clipboardManager = dependencies.getClipboardManager();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // The navigation middleware gets the router; the clipboard middleware gets the clipboard
    // manager and the snackbar notificator.
    UpdateApplicationModelImpl model = feature.createUpdateApplication(config,
        ArraysKt___ArraysKt.toSet(new Function2[]{navigationMiddleware,
            new UpdateApplicationClipboardMiddlewareKt$$ExternalSyntheticLambda0(clipboardManager,
                globalSnackbarNotificator)}));
    UpdateApplicationStateToViewStateMapper mapper = new UpdateApplicationStateToViewStateMapper();
    // The view model gets the feature as well as the model that feature created.
    return new UpdateApplicationViewModel(feature, model, mapper);
  }
}

/*
 * Root of the recipes feature. The constructor turns the supplied dependencies into providers and
 * builds one memoized factory provider for each screen: list, details and ingredients. Each of
 * these is backed by a numbered provider class that creates a subcomponent factory bound to this
 * instance. The three getters return those memoized factories, and the subcomponent factories
 * later read the shared providers kept in the public fields. The two nested providers read the
 * context and the repository from the dependencies on every get and reject null.
 */
package com.torletor.platform.recipes.di;

import android.content.Context;

import com.torletor.platform.recipes.RecipesFeatureSession;
import com.torletor.platform.recipes.di.recipedetails.RecipeDetailsModule;
import com.torletor.platform.recipes.di.recipedetails.RecipeDetailsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.recipes.di.recipeingredients.RecipeIngredientsModule;
import com.torletor.platform.recipes.di.recipeingredients.RecipeIngredientsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.recipes.di.recipeslist.RecipesListModule;
import com.torletor.platform.recipes.di.recipeslist.RecipesListModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.recipes.recipedetails.RecipeDetailsComponent;
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsComponent;
import com.torletor.platform.recipes.recipeslist.RecipesListComponent;
import com.torletor.platform.recipes.repository.RecipesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl extends RecipesDaggerComponent {
  /**
   * Self reference; the numbered provider classes pass this field to each subcomponent factory
   * they build.
   */
  public final DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl recipesDaggerComponentImpl = this;

  /**
   * Memoized, so every get, including those made by the list and details view-model factories,
   * returns one session per component.
   */
  public final Provider<RecipesFeatureSession> provideRecipesFeatureSessionProvider;

  public final Provider<RecipesListComponent.Factory> providesSubComponentFactoryProvider;

  public final Provider<RecipeDetailsComponent.Factory> providesSubComponentFactoryProvider2;

  public final Provider<RecipeIngredientsComponent.Factory> providesSubComponentFactoryProvider3;

  public final InstanceFactory<RecipesDependencies> recipesDependenciesProvider;

  /**
   * Not memoized: each get fetches the context and builds a new formatter.
   */
  public final RecipesErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory provideAndroidErrorTextFormatterProvider;

  /**
   * Not memoized: each get asks the dependencies for the repository again.
   */
  public final GetRecipesRepositoryProvider getRecipesRepositoryProvider;

  public DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl(RecipesFeatureModule recipesFeatureModuleParam,
      RecipesListModule recipesListModuleParam, RecipeDetailsModule recipeDetailsModuleParam,
      RecipeIngredientsModule recipeIngredientsModuleParam,
      RecipesDependencies recipesDependenciesParam) {
    // Wrapping in DoubleCheck makes the getter below return the same factory object on every call,
    // even though the numbered provider builds a new one per get.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new RecipesListModule_ProvidesSubComponentFactoryFactory(recipesListModuleParam, new DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$1(this)));
    this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new RecipeDetailsModule_ProvidesSubComponentFactoryFactory(recipeDetailsModuleParam, new DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$2(this)));
    this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(new RecipeIngredientsModule_ProvidesSubComponentFactoryFactory(recipeIngredientsModuleParam, new DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$3(this)));
    // The session factory on the next line captures this field, so this assignment has to come
    // first; the subcomponent factories also read it later.
    this.recipesDependenciesProvider = (InstanceFactory<RecipesDependencies>) InstanceFactory.create(recipesDependenciesParam);
    this.provideRecipesFeatureSessionProvider = DoubleCheck.provider(new RecipesFeatureModule_ProvideRecipesFeatureSessionFactory(recipesFeatureModuleParam, recipesDependenciesProvider));
    // The context provider reads the raw dependencies object directly, not through
    // recipesDependenciesProvider.
    this.provideAndroidErrorTextFormatterProvider = new RecipesErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory(new GetContextProvider(recipesDependenciesParam));
    this.getRecipesRepositoryProvider = new GetRecipesRepositoryProvider(recipesDependenciesParam);
  }

  @Override
  public RecipesListComponent.Factory getRecipesListComponentFactory() {
    // Repeated calls return the same memoized factory.
    return providesSubComponentFactoryProvider.get();
  }

  @Override
  public RecipeDetailsComponent.Factory getRecipeDetailsComponentFactory() {
    return providesSubComponentFactoryProvider2.get();
  }

  @Override
  public RecipeIngredientsComponent.Factory getRecipeIngredientsComponentFactory() {
    return providesSubComponentFactoryProvider3.get();
  }

  /**
   * Fetches the context from the dependencies on each get; a null result fails at
   * checkNotNullFromComponent instead of reaching the formatter.
   */
  public static final class GetContextProvider implements Provider<Context> {
    public final RecipesDependencies recipesDependencies;

    public GetContextProvider(RecipesDependencies recipesDependencies) {
      this.recipesDependencies = recipesDependencies;
    }

    @Override
    public Context get() {
      Context instance = recipesDependencies.getContext();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Fetches the repository from the dependencies on each get and rejects a null result in the same
   * way.
   */
  public static final class GetRecipesRepositoryProvider implements Provider<RecipesRepository> {
    public final RecipesDependencies recipesDependencies;

    public GetRecipesRepositoryProvider(RecipesDependencies recipesDependencies) {
      this.recipesDependencies = recipesDependencies;
    }

    @Override
    public RecipesRepository get() {
      RecipesRepository instance = recipesDependencies.getRecipesRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }
}

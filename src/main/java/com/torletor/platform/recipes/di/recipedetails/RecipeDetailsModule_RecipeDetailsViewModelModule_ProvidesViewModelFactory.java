/*
 * Builds a fresh RecipeDetailsViewModel on every get() call from four providers: the feature
 * dependencies, the feature session, the Android error text formatter and the screen arguments.
 * The router and context are not injected on their own; they are read from RecipesDependencies
 * each time the view model is built.
 */
package com.torletor.platform.recipes.di.recipedetails;

import com.lansatec.core.error.android.AndroidErrorTextFormatter;
import com.torletor.platform.recipes.RecipesFeatureSession;
import com.torletor.platform.recipes.di.RecipesDependencies;
import com.torletor.platform.recipes.di.RecipesErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory;
import com.torletor.platform.recipes.recipedetails.RecipeDetailsArguments;
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RecipeDetailsModule_RecipeDetailsViewModelModule_ProvidesViewModelFactory implements Factory {
    public final InstanceFactory argumentsProvider;
    public final Provider<AndroidErrorTextFormatter> errorTextFormatterProvider;
    public final Provider<RecipesFeatureSession> recipesFeatureSessionProvider;
    public final Provider<RecipesDependencies> dependenciesProvider;

    /**
     * Parameters come in a different order from the fields, so when changing this signature check
     * that each argument still lands in the field of matching meaning.
     */
    public RecipeDetailsModule_RecipeDetailsViewModelModule_ProvidesViewModelFactory(RecipeDetailsModule.RecipeDetailsViewModelModule module, InstanceFactory dependenciesProvider, Provider recipesFeatureSessionProvider, RecipesErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory errorTextFormatterProvider, InstanceFactory argumentsProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.recipesFeatureSessionProvider = recipesFeatureSessionProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public final Object get() {
        // All four providers are read before the constructor runs, so an exception from any one of
        // them means no view model is created.
        RecipesDependencies recipesDependencies = this.dependenciesProvider.get();
        RecipesFeatureSession recipesFeatureSession = this.recipesFeatureSessionProvider.get();
        AndroidErrorTextFormatter androidErrorTextFormatter = this.errorTextFormatterProvider.get();
        // argumentsProvider is an untyped InstanceFactory, so this cast throws ClassCastException
        // if the value it holds is not a RecipeDetailsArguments.
        RecipeDetailsArguments recipeDetailsArguments = (RecipeDetailsArguments) this.argumentsProvider.get();
        // The constructor takes the session, arguments, router, context and formatter in that
        // order, so this call must follow any change to the RecipeDetailsViewModel constructor.
        return new RecipeDetailsViewModel(recipesFeatureSession, recipeDetailsArguments, recipesDependencies.getRouter(), recipesDependencies.getContext(), androidErrorTextFormatter);
    }
}

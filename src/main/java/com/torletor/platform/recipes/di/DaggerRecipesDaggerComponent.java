package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.di.recipedetails.RecipeDetailsModule;
import com.torletor.platform.recipes.di.recipeingredients.RecipeIngredientsModule;
import com.torletor.platform.recipes.di.recipeslist.RecipesListModule;

import dagger.internal.Preconditions;

public final class DaggerRecipesDaggerComponent {
  private DaggerRecipesDaggerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RecipesFeatureModule recipesFeatureModule;

    private RecipesListModule recipesListModule;

    private RecipeDetailsModule recipeDetailsModule;

    private RecipeIngredientsModule recipeIngredientsModule;

    private RecipesDependencies recipesDependencies;

    private Builder() {
    }

    public Builder recipesFeatureModule(RecipesFeatureModule recipesFeatureModule) {
      this.recipesFeatureModule = Preconditions.checkNotNull(recipesFeatureModule);
      return this;
    }

    public Builder recipesListModule(RecipesListModule recipesListModule) {
      this.recipesListModule = Preconditions.checkNotNull(recipesListModule);
      return this;
    }

    public Builder recipeDetailsModule(RecipeDetailsModule recipeDetailsModule) {
      this.recipeDetailsModule = Preconditions.checkNotNull(recipeDetailsModule);
      return this;
    }

    public Builder recipeIngredientsModule(RecipeIngredientsModule recipeIngredientsModule) {
      this.recipeIngredientsModule = Preconditions.checkNotNull(recipeIngredientsModule);
      return this;
    }

    public Builder recipesDependencies(RecipesDependencies recipesDependencies) {
      this.recipesDependencies = Preconditions.checkNotNull(recipesDependencies);
      return this;
    }

    public RecipesDaggerComponent build() {
      Preconditions.checkBuilderRequirement(recipesFeatureModule, RecipesFeatureModule.class);
      Preconditions.checkBuilderRequirement(recipesListModule, RecipesListModule.class);
      Preconditions.checkBuilderRequirement(recipeDetailsModule, RecipeDetailsModule.class);
      Preconditions.checkBuilderRequirement(recipeIngredientsModule, RecipeIngredientsModule.class);
      Preconditions.checkBuilderRequirement(recipesDependencies, RecipesDependencies.class);
      return new DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl(recipesFeatureModule, recipesListModule, recipeDetailsModule, recipeIngredientsModule, recipesDependencies);
    }
  }
}

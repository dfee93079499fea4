/*
 * Empty Dagger module: it adds no bindings, only a module slot in the component.
 */
package com.torletor.platform.recipes.di

import dagger.Module

@Module
class RecipesFeatureModule

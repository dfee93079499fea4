/*
 * Dagger module with no bindings, handed to the component builder by AuthContainer.
 */
package com.torletor.platform.auth.di

import dagger.Module

@Module
class AuthFeatureModule

/*
 * Declares an empty Dagger module; it is listed in ForgottenItemsComponent but contributes no
 * bindings.
 */
package com.torletor.platform.forgottenitems.di

import dagger.Module

@Module
class ForgottenItemsModule

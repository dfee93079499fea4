/*
 * Declares an empty auth-scoped Dagger module that contributes no bindings.
 */
package ru.talrolor.ui.auth.di

import dagger.Module

@AuthScope
@Module
class AuthAnalyticsModule

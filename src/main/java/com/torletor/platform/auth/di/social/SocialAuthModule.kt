/*
 * Empty Dagger module that declares no bindings or provider methods.
 */
package com.torletor.platform.auth.di.social

import dagger.Module

@Module
internal class SocialAuthModule

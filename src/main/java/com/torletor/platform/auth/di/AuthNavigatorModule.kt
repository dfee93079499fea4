/*
 * Empty Dagger module class with no bindings or constructor parameters.
 */
package com.torletor.platform.auth.di

import dagger.Module

@Module
class AuthNavigatorModule

/*
 * Declares a Dagger module with no bindings, which di.hde.HdeModule includes.
 */
package com.torletor.platform.hde.di.hde

import dagger.Module

@Module
class HdeRepositoryModule

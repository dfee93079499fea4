/*
 * Declares a Dagger module with no bindings, separate from di.hde.HdeModule.
 */
package com.torletor.platform.hde.di

import dagger.Module

@Module
class HdeModule

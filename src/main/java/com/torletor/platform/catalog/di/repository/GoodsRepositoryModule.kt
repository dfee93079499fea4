/*
 * Declares an empty Dagger module that contributes no bindings of its own.
 */
package com.torletor.platform.catalog.di.repository

import dagger.Module

@Module
class GoodsRepositoryModule

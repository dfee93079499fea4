/*
 * Declares an empty Dagger module with no bindings of its own.
 */
package com.torletor.platform.availableDiscounts.di

import dagger.Module

@Module
internal class AvailableDiscountsModule

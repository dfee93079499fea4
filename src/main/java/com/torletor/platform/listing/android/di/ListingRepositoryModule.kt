/*
 * Declares a Dagger module that contributes no bindings of its own.
 */
package com.torletor.platform.listing.android.di

import dagger.Module

@SuppressWarnings("Unused")
@Module
internal class ListingRepositoryModule

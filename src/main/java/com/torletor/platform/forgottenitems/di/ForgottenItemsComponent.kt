/*
 * Declares the Dagger component for the forgotten-items feature; because it extends
 * ForgottenItemsApi, the generated DaggerForgottenItemsComponent implements that API from five
 * modules plus the bindings ForgottenItemsDependencies exposes.
 */
package com.torletor.platform.forgottenitems.di

import com.torletor.platform.forgottenitems.ForgottenItemsApi
import com.torletor.platform.forgottenitems.di.screen.ForgottenItemsScreenModule
import com.torletor.platform.goods.android.di.GoodsMappersModule
import dagger.Component

@Component(
    modules = [
        ForgottenItemsModule::class,
        ForgottenItemsScreenModule::class,
        ForgottenItemsRepositoryModule::class,
        GoodsMappersModule::class,
        ForgottenItemsNavigatorModule::class
    ],
    dependencies = [ForgottenItemsDependencies::class]
)
abstract class ForgottenItemsComponent : ForgottenItemsApi

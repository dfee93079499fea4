/*
 * Declares an empty Dagger module that adds no bindings and is included by ReceiptScreenModule.
 */
package com.torletor.platform.receipt.di

import dagger.Module

@Module
internal class ReceiptNavigatorModule

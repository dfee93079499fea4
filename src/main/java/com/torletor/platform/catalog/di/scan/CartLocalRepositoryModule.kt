package com.torletor.platform.catalog.di.scan

import dagger.Module

@Module
class CartLocalRepositoryModule

package com.torletor.platform.catalog.di.retrofit

import dagger.Module

@Module
class CatalogContentModule

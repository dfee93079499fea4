package com.torletor.platform.catalog.di

import dagger.Module

@Module
class FlowAndroidModule

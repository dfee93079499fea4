package ru.talrolor.ui.hde.di

import dagger.Module

@Module
class HdeAnalyticsModule

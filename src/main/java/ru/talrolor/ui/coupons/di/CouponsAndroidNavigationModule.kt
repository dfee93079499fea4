package ru.talrolor.ui.coupons.di

import dagger.Module

@Module
class CouponsAndroidNavigationModule

package ru.talrolor.ui.lentapay.di

import dagger.Module

@Module
class LentaPayRepositoryModule

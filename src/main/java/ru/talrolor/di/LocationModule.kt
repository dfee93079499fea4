package ru.talrolor.di

import dagger.Module

@Module
object LocationModule

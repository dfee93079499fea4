package ru.talrolor.di

class MainActivityModule

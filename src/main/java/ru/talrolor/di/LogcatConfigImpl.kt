package ru.talrolor.di

import com.torletor.platform.entity.LogcatConfig

class LogcatConfigImpl : LogcatConfig

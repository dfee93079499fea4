package app.di

internal enum class Manager { IO }

package app.di

import org.koin.dsl.koinApplication

object KoinHolder {
    // Standalone Koin application, kept apart from the global Koin context.
    val koinApplication = koinApplication {
        // All three modules are needed together, because definitions resolve across them.
        modules(DataModule.module, PaymentModule.module, NetworkModule.module)
    }
}

/*
 * Supplies the base Koin bindings: application context, an IO dispatcher, a single Gson and a
 * package resolver. Context and resolver are factories, so each lookup reads the current context
 * again.
 */
package app.di

import android.content.Context
import app.intent.ContextWrapperInterface
import app.intent.PackageResolver
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import sbp.payments.sdk.exception.SbpLibraryNotInitializedException

internal object DataModule {
    val module: Module = module {
        // The context is only available after the SDK has been initialized.
        factory<Context> {
            SbpState.appContextRef?.get() ?: throw SbpLibraryNotInitializedException
        }

        // PaymentModule resolves this dispatcher with the same lowercased qualifier, so the two
        // strings must stay in step.
        single<CoroutineDispatcher>(named(Manager.IO.toString().lowercase())) {
            Dispatchers.IO
        }

        single<Gson> {
            GsonBuilder().create()
        }

        factory<ContextWrapperInterface> {
            PackageResolver(
                get(),
            )
        }
    }
}

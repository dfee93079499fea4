package app.di

import android.content.Context
import java.lang.ref.WeakReference
import org.koin.core.KoinApplication

internal object SbpState {
    @Volatile
    var koinApplication: KoinApplication? = null

    @Volatile
    var appContextRef: WeakReference<Context>? = null
}

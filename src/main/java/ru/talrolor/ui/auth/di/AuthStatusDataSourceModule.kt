package ru.talrolor.ui.auth.di

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.preferences.AuthState
import com.torletor.platform.preferences.PreferencesApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Module
class AuthStatusDataSourceModule {

    @Provides
    @Singleton
    fun provideAuthFlow(preferencesApi: PreferencesApi): StateFlow<AuthState> = preferencesApi.authFlow

    @Provides
    fun provideAuthStatusRepository(authFlow: StateFlow<Boolean>): AuthStatusDataSource {
        return object : AuthStatusDataSource {
            override val isAuthorizedFlow: StateFlow<Boolean>
                get() = authFlow
            override fun isAuthorized(): Boolean = authFlow.value
        }
    }

    companion object {
        /** Returns the index of the first line break at or after [offset], or the length of [sequence] if there is none. */
        @JvmStatic
        fun findParagraphEnd(offset: Int, sequence: CharSequence): Int {
            // An offset at or past the end returns the length. For example, offset 0 in "ab\ncd"
            // gives 2.
            var i = offset
            val length = sequence.length
            while (i < length) {
                if (sequence[i] == '\n') {
                    return i
                }
                i++
            }
            return sequence.length
        }

        /** Returns the index just after the last line break before [offset], or 0 if there is none. */
        @JvmStatic
        fun findParagraphStart(offset: Int, sequence: CharSequence): Int {
            var i = offset
            // Tests the character before i, so a break at offset-1 returns offset. For example,
            // offset 4 in "ab\ncd" gives 3.
            while (i > 0) {
                if (sequence[i - 1] == '\n') {
                    return i
                }
                i--
            }
            return 0
        }
    }
}

/*
 * Supplies LoyaltyAndroidNavigationImpl to Dagger, wrapping the Router Provider in a lambda so a
 * Router is requested only when a command is sent.
 */
package ru.talrolor.ui.loyalty.di

import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import ru.talrolor.navigation.Navigator
import ru.talrolor.ui.loyalty.integrations.LoyaltyAndroidNavigationImpl

@Module
class LoyaltyAndroidNavigationModule {

	@Provides
	fun navigation(
		navigator: Navigator,
		provider: Provider<Router>,
	) = LoyaltyAndroidNavigationImpl(navigator) { provider.get() }
}

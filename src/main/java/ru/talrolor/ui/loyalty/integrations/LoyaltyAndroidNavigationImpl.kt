/*
 * Implements loyalty navigation in two ways. Fragment screens go through the Navigator, tagged
 * with the fragment class's simple name. Listing and FAQ screens are opened by sending commands to
 * a Router that the supplied lambda returns on each call. The fullScreen flags choose between
 * navigateToFullScreen and navigateTo, and the tutorial always opens full screen.
 */
package ru.talrolor.ui.loyalty.integrations

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.faq.faq.FaqTopic
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.loyalty.achievements.AchievementsFragment
import com.torletor.platform.loyalty.api.LoyaltyAndroidNavigation
import com.torletor.platform.loyalty.categories.CategoriesFragment
import com.torletor.platform.loyalty.tutorial.TutorialFragment
import com.torletor.platform.navigation.Router

import ru.talrolor.navigation.Navigator

class LoyaltyAndroidNavigationImpl(
	private val navigator: Navigator,
	private val routerProvider: () -> Router,
) : LoyaltyAndroidNavigation {

	override fun back() {
		navigator.back()
	}

	override fun openAchievements(fragment: AchievementsFragment, fullScreen: Boolean) {
		if (fullScreen)
			// The tag is the class's simple name, so every achievements screen passes the same
			// tag.
			navigator.navigateToFullScreen(fragment, AchievementsFragment::class.java.simpleName)
		else
			navigator.navigateTo(fragment, AchievementsFragment::class.java.simpleName)
	}

	override fun openCategories(fragment: CategoriesFragment, fullScreen: Boolean) {
		if (fullScreen)
			navigator.navigateToFullScreen(fragment, CategoriesFragment::class.java.simpleName)
		else
			navigator.navigateTo(fragment, CategoriesFragment::class.java.simpleName)
	}

	override fun openListing(listingId: String, listingTitle: String, name: GoodsListingName) {
		// The router is fetched at call time rather than stored, and the listing is marked as
		// opened from the loyalty detail source.
		routerProvider().navigate(
			command = CatalogNavigationCommand.OpenGoodsListing(
				appBarText = listingTitle,
				pageId = listingId,
				listingName = name,
				source = SearchSource.LOYALTY_DETAIL,
			),
		)
	}

	override fun openQnA(showAll: Boolean) {
		// showAll is passed as the command's isFullScreen, while source and topic are fixed to
		// loyalty.
		routerProvider().navigate(
			command = FaqCommand.OpenFaq(
				source = FaqSource.LOYALTY,
				topic = FaqTopic.LOYALTY,
				isFullScreen = showAll,
			),
		)
	}

	override fun openTutorial(fragment: TutorialFragment) {
		navigator.navigateToFullScreen(fragment, TutorialFragment::class.java.simpleName)
	}
}

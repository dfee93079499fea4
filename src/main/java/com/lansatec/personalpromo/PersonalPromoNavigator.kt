/*
 * Executes personal promo commands. List and details commands are turned into parcelable argument
 * objects, which are put in a bundle under the key ARGUMENTS on a new fragment and handed to
 * PersonalPromoAndroidNavigation. The other commands go straight to that navigation or, for web
 * pages, to a Router fetched on demand. OpenAuth, like NavigateBack, just calls navigateBack.
 * execute casts without checking, so callers should test canExecute first.
 */
package com.lansatec.personalpromo

import android.content.Context
import androidx.core.os.bundleOf
import com.lansatec.database.entity.promo.toData
import com.lansatec.personalpromo.common.PersonalPromoParcelable
import com.lansatec.personalpromo.details.PersonalPromoDetailsArgumentsParcelable
import com.lansatec.personalpromo.details.PersonalPromoDetailsFragment
import com.lansatec.personalpromo.list.PersonalPromoListArgumentsParcelable
import com.lansatec.personalpromo.list.PersonalPromoListFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.personalpromo.toBucket
import com.torletor.platform.personalpromo.api.PersonalPromoAndroidNavigation

class PersonalPromoNavigator(
	private val androidNavigation: PersonalPromoAndroidNavigation,
	private val routerProvider: () -> Router,
	private val context: Context,
) : Navigator {
	override fun canExecute(command: Command): Boolean {
		return command is PersonalPromoCommand
	}

	override fun execute(command: Command) {
		// Throws ClassCastException for any other Command type; the cast also smart-casts command
		// for the branches below.
		command as PersonalPromoCommand
		when (command) {
			is PersonalPromoCommand.NavigateBack -> androidNavigation.navigateBack()
			is PersonalPromoCommand.OpenPersonalPromoList -> {
				val arguments = command.arguments
				// Copies the plain arguments into their parcelable form so they can travel in the
				// fragment bundle.
				val propertyArguments =
					PersonalPromoListArgumentsParcelable(
						arguments.promoType,
						arguments.title,
						source = arguments.source,
						bucket = arguments.bucket,
					)
				val fragment = PersonalPromoListFragment().apply {
					this.arguments = bundleOf(
						"ARGUMENTS" to propertyArguments,
					)
				}
				// Both list branches use the same ARGUMENTS key and the same navigation call; only
				// where the arguments come from differs.
				androidNavigation.openPersonalPromoList(fragment)
			}

			is PersonalPromoCommand.OpenPersonalPromoListFromCardOne -> {
				// Builds fixed arguments instead of taking them from the command: all promo types,
				// the localized list title, the bucket derived from ALL, and CARD1 as the source.
				val propertyArguments =
					PersonalPromoListArgumentsParcelable(
						promoType = PersonalPromoRequestType.ALL,
						title = context.getString(R.string.personal_promos_title),
						bucket = PersonalPromoRequestType.ALL.toBucket(),
						source = PPListSource.CARD1,
					)
				val fragment = PersonalPromoListFragment().apply {
					this.arguments = bundleOf(
						"ARGUMENTS" to propertyArguments,
					)
				}
				androidNavigation.openPersonalPromoList(fragment)
			}

			is PersonalPromoCommand.OpenPersonalPromoDetails -> {
				val fragment = PersonalPromoDetailsFragment().apply {
					val arguments = command.arguments
					// The domain promotion is copied field by field into PersonalPromoParcelable;
					// image and backgroundImage are converted with toData only when present and
					// stay null otherwise.
					val propertyArguments =
						PersonalPromoDetailsArgumentsParcelable(
							promoType = arguments.promoType,
							title = arguments.title,
							source = arguments.source,
							personalPromotion = PersonalPromoParcelable(
								id = arguments.personalPromotion.id,
								contentGuid = arguments.personalPromotion.contentGuid,
								title = arguments.personalPromotion.title,
								subtitle = arguments.personalPromotion.subtitle,
								description = arguments.personalPromotion.description,
								discount = arguments.personalPromotion.discount,
								image = arguments.personalPromotion.image?.toData(),
								backgroundImage = arguments.personalPromotion.backgroundImage?.toData(),
								validityStartDate = arguments.personalPromotion.validityStartDate,
								validityEndDate = arguments.personalPromotion.validityEndDate,
								barcodeType = arguments.personalPromotion.barcodeType,
								barcode = arguments.personalPromotion.barcode,
								enabled = arguments.personalPromotion.enabled,
								offerType = arguments.personalPromotion.offerType,
								isSkusAvailable = arguments.personalPromotion.isSkusAvailable,
								rulesFull = arguments.personalPromotion.rulesFull,
								restriction = arguments.personalPromotion.restriction,
							),
							bucket = arguments.bucket,
						)
					this.arguments = bundleOf(
						"ARGUMENTS" to propertyArguments,
					)
				}
				androidNavigation.openPersonalPromoDetails(fragment)
			}

			is PersonalPromoCommand.OpenWebView -> {
				// The router provider is invoked on each web view command rather than once at
				// construction.
				val router = routerProvider()
				// Passes only the url to the auth web command, with an empty string as the first
				// argument and null as the third.
				router.navigate(AuthCommand.OpenWeb("", command.url, null))
			}
			is PersonalPromoCommand.OpenAuth -> androidNavigation.navigateBack()
			is PersonalPromoCommand.OpenSkuDetails -> {
				androidNavigation.navigateToSkuDetails(
					goods = command.goods,
					localGoods = command.localGoods,
					productPageSource = command.productPageSource,
				)
			}
			is PersonalPromoCommand.OpenFullScreenBarcode -> androidNavigation.navigateToFullScreenBarcode(
				args = command.args
			)
		}
	}
}

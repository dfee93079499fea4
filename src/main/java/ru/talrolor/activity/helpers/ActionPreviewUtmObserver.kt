/*
 * Turns an action-preview flag into navigation. On each value from the flow, it reads the
 * repository's current UTM map and takes the page id, alias and optional delivery, zone and market
 * values. It then opens either a full-screen action preview, or the home tab with the action
 * details on top of it. start suspends for as long as the flow is being collected, so the calling
 * coroutine sets how long the observer works.
 */
package ru.talrolor.activity.helpers

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.byName
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewFragment
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewParcelable
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.goods_action_details.android.ActionDetailsArgumentsParcelable
import com.torletor.platform.goods_action.goods_action_details.android.ActionDetailsFragment
import com.torletor.platform.main.analytics.HomePageSource
import com.torletor.platform.main.home.HomeFragment
import com.torletor.platform.main.home.HomePageAdditionalFlow
import com.torletor.platform.main.home.HomePageParcelable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.PushMode
import ru.talrolor.navigation.core.state.TabId

class ActionPreviewUtmObserver(
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val navigator: Navigator,
    scope: LifecycleCoroutineScope,
) {

    suspend fun start(isActionPreview: Flow<Boolean?>) {
        // The UTM map is read as a snapshot on each emission and is not observed. A change to the
        // map alone opens nothing, and a null map is treated as empty.
        isActionPreview.collectLatest { isPreview ->
            val utmEntries = actionPreviewUTMRepository.utmData.value.orEmpty()
            
            // Извлекаем PAGE_ID, если отсутствует - считаем равным 0
            val pageId = utmEntries["PAGE_ID".lowercase()]?.toIntOrNull() ?: 0
            
            // Извлекаем ALIAS, используется только в ActionPreviewFragment
            val alias = utmEntries["ALIAS".lowercase()]?.toIntOrNull()
            
            // Извлекаем опциональные параметры
            val deliveryMode: String? = utmEntries["DELIVERY_MODE".lowercase()]
            // Zone and market values are passed on as raw strings. Delivery mode is converted
            // through DeliveryType.byName, and only in the preview branch.
            val zoneType: String? = utmEntries["ZONE_TYPE".lowercase()]
            val marketType: String? = utmEntries["MARKET_TYPE".lowercase()]
            
            when (isPreview) {
                // Открываем превью акции поверх текущего экрана
                true -> {
                    val fragment: Fragment = ActionPreviewFragment().apply {
                        arguments = bundleOf(
                            "arguments" to ActionPreviewParcelable(
                                7,
                                pageId,
                                alias,
                                deliveryMode?.let { DeliveryType.byName(it) },
                                zoneType,
                                marketType
                            )
                        )
                    }
                    // ADD places the preview above whatever screen is currently shown.
                    navigator.navigateToFullScreen(fragment, "ActionPreviewFragment", PushMode.ADD)
                }
                
                // Открываем главную, а поверх неё детали акции
                false -> {
                    val homeFragment: Fragment = HomeFragment().apply {
                        arguments = bundleOf(
                            "arguments" to HomePageParcelable(
                                HomePageSource.START_PAGE,
                                listOf(HomePageAdditionalFlow.DEEPLINK_TARGET),
                                null
                            )
                        )
                    }
                    // The home root is set first, so the details screen pushed next opens on top
                    // of it.
                    navigator.navigateToTabRoot(TabId.HOME, homeFragment, "HomeFragment", false)
                    
                    // This gets the same pageId as the preview branch. For example, page_id "42"
                    // gives 42, while "abc" or a missing key gives 0.
                    val detailsFragment: Fragment = ActionDetailsFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to ActionDetailsArgumentsParcelable(
                                pageId,
                                PageVisitSource.DEEPLINK,
                                GoodsActionPlace.MAIN_PAGE,
                                null,
                                null
                            )
                        )
                    }
                    navigator.navigateTo(detailsFragment, "ActionDetailsFragment")
                }
                
                // A null flag causes no navigation.
                null -> Unit
            }
        }
    }
}

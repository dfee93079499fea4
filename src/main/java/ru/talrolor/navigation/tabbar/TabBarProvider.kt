/*
 * Builds the list of bottom-bar tab appearances (title, icon, badge text, onboarding flag) and
 * publishes it through a Compose MutableState. The constructor reads the cached user and the
 * support unread count once. It then launches collectors in the supplied scope for support
 * messages, user, notification count, cart mode, onboarding flag and retail brand. Each collector
 * stores its latest value in a volatile field and calls refreshTabAppearances, and onCartChanged
 * does the same for the cart. refreshTabAppearances rebuilds the whole list on the main dispatcher
 * from the current field values, while toggles, brand config and palette are read afresh on each
 * rebuild.
 */
package ru.talrolor.navigation.tabbar

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.totalCostForDisplay
import com.torletor.platform.entity.user.User
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.SupportMessagesRepository
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository
import com.torletor.uikit.components.TabAppearance
import com.torletor.uikit.components.TabIcon
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import ru.talrolor.navigation.core.state.TabId

class TabBarProvider(
    context: Context,
    private val cachedUserRepository: CachedUserRepository,
    private val togglesRepository: TogglesRepository,
    private val tabBarStrategy: TabBarStrategy,
    private val retailBrandProvider: RetailBrandProvider,
    private val brandConfigProvider: BrandConfigProvider,
    supportMessagesRepository: SupportMessagesRepository,
    private val coroutineScope: CoroutineScope,
    cartModeRepository: CartModeRepository,
    tabBarOnboardRepository: TabBarOnboardRepository,
    countFlow: Flow<Int?>,
) {

    /**
     * This initializer runs before pricesStateMapper and the fields below are initialized. It
     * works only because cart is passed as null, so the cart branch never reaches formatCost. The
     * init block replaces this value straight away.
     */
    val tabsAppearanceState: MutableState<List<TabAppearance<TabId>>> = mutableStateOf(
        computeTabAppearance(
            cart = null,
            user = null,
            notificationsUnreadCount = 0,
            needToShowOnboardCart = false,
        )
    )
    /**
     * Used only to format the cart total shown as the cart tab title.
     */
    private val pricesStateMapper = PricesStateMapper(context)

    @Volatile
    private var cart: Cart? = null

    @Volatile
    private var user: User? = null

    /**
     * Set from countFlow, with null stored as 0. It is added to supportCountMessage to form the
     * profile badge.
     */
    @Volatile
    private var notificationsUnreadCount: Int = 0

    /**
     * Always 0 or 1, so support messages add at most one to the badge. For example, 5
     * notifications plus 3 unread support messages show "6".
     */
    @Volatile
    private var supportCountMessage: Int = 0

    /**
     * Stays null until onlyUpdated emits, and null is treated the same as any mode other than
     * EditOrder.
     */
    @Volatile
    private var cartMode: CartMode? = null

    @Volatile
    private var needToShowOnboardCart: Boolean = false

    init {
        // Reading the user synchronously means the first published list already carries the
        // avatar, without waiting for observeUser to emit.
        val user = cachedUserRepository.user()
        this.user = user

        supportCountMessage = if (supportMessagesRepository.getUnreadMessagesCount() > 0) 1 else 0

        // Cart is still null here because only onCartChanged sets it, and notificationsUnreadCount
        // is still 0.
        tabsAppearanceState.value = computeTabAppearance(
            cart = cart,
            user = user,
            notificationsUnreadCount = notificationsUnreadCount + supportCountMessage,
            needToShowOnboardCart = needToShowOnboardCart,
        )

        // collectLatest cancels an in-progress refresh when a newer value arrives. The field has
        // already been written by then, so the refresh that follows uses the newest value.
        coroutineScope.launch {
            supportMessagesRepository.unreadMessagesCountFlow().collectLatest { count ->
                supportCountMessage = if (count > 0) 1 else 0
                refreshTabAppearances()
            }
        }

        coroutineScope.launch {
            cachedUserRepository.observeUser().collectLatest {
                this@TabBarProvider.user = it
                refreshTabAppearances()
            }
        }

        coroutineScope.launch {
            countFlow.collectLatest {
                // A null count clears the notification part of the profile badge.
                this@TabBarProvider.notificationsUnreadCount = it ?: 0
                refreshTabAppearances()
            }
        }

        coroutineScope.launch {
            cartModeRepository.onlyUpdated.collectLatest { mode ->
                cartMode = mode
                refreshTabAppearances()
            }
        }

        coroutineScope.launch {
            tabBarOnboardRepository.needToShowOnboardCart.collectLatest {
                needToShowOnboardCart = it
                refreshTabAppearances()
            }
        }

        // Only brand changes after the current one trigger a refresh
        coroutineScope.launch {
            // distinctUntilChangedBy { it } compares brands by equality, so a repeated emission
            // does nothing. For the sequence A, A, B, drop(1) removes A and a single refresh runs
            // for B.
            retailBrandProvider.observe()
                .distinctUntilChangedBy { it }
                .drop(1)
                .collectLatest {
                    refreshTabAppearances()
                }
        }
    }

    /**
     * Stores the cart synchronously and refreshes asynchronously, so it can be called from any
     * thread. A null cart restores the "Корзина" title and clears the count badge.
     */
    fun onCartChanged(newItem: Cart?) {
        cart = newItem
        coroutineScope.launch {
            refreshTabAppearances()
        }
    }

    private suspend fun refreshTabAppearances() {
        // Main.immediate skips redispatch when already on the main thread. The state write always
        // happens on main either way.
        withContext(Dispatchers.Main.immediate) {
            tabsAppearanceState.value = computeTabAppearance(
                cart = cart,
                user = user,
                notificationsUnreadCount = notificationsUnreadCount + supportCountMessage,
                needToShowOnboardCart = needToShowOnboardCart,
            )
        }
    }

    private fun computeTabAppearance(
        cart: Cart?,
        user: User?,
        notificationsUnreadCount: Int,
        needToShowOnboardCart: Boolean,
    ): List<TabAppearance<TabId>> {
        // TabId.all decides which tabs appear and in what order. hasFiveTabs is read on every
        // rebuild, not cached.
        return TabId.all(hasFiveTabs = tabBarStrategy.hasFiveTabs).map { tabId ->
            when (tabId) {
                TabId.HOME -> {
                    // Read on every rebuild. When present, the home icon loads from URLs with the
                    // palette drawables as fallback, and a missing active or inactive URL becomes
                    // an empty string.
                    val mainTabIcon = togglesRepository.mainTabIcon()

                    if (mainTabIcon != null) {
                        TabAppearance(
                            tab = TabId.HOME,
                            title = LABEL_HOME,
                            icon = TabIcon.FullUrlIcon(
                                iconResIdActive = PlatformPaletteContainer.get().drawables.tabHomeActive,
                                iconResIdNotActive = PlatformPaletteContainer.get().drawables.tabHomeNotActive,
                                urlActive = mainTabIcon.active.orEmpty(),
                                urlNotActive = mainTabIcon.inactive.orEmpty(),
                            )
                        )

                    } else {
                        TabAppearance(
                            tab = TabId.HOME,
                            title = LABEL_HOME,
                            icon = TabIcon.DrawableIcon(
                                iconResIdActive = PlatformPaletteContainer.get().drawables.tabHomeActive,
                                iconResIdNotActive = PlatformPaletteContainer.get().drawables.tabHomeNotActive,
                            )
                        )
                    }
                }

                TabId.CATALOG -> {
                    TabAppearance(
                        tab = TabId.CATALOG,
                        title = LABEL_CATALOG,
                        icon = TabIcon.DrawableIcon(
                            iconResIdActive = PlatformPaletteContainer.get().drawables.tabSearchActive,
                            iconResIdNotActive = PlatformPaletteContainer.get().drawables.tabSearchNotActive,
                        )
                    )
                }

                TabId.CARD_ONE -> {
                    // The label is chosen by ordinal position: constant 0 gives "Карта №1" and
                    // constant 1 gives "Карта". Reordering the enum swaps the labels, and a third
                    // constant makes every rebuild throw.
                    val label = when (brandConfigProvider.cardOne().screenTitle.ordinal) {
                        0 -> NUMBER_ONE_LABEL_CARD_ONE
                        1 -> NO_NUMBER_LABEL_CARD_ONE
                        else -> throw NoWhenBranchMatchedException()
                    }

                    TabAppearance(
                        tab = TabId.CARD_ONE,
                        title = label,
                        icon = TabIcon.DrawableIcon(
                            iconResIdActive = PlatformPaletteContainer.get().drawables.tabCardActive,
                            iconResIdNotActive = PlatformPaletteContainer.get().drawables.tabCardNotActive,
                        )
                    )
                }

                TabId.CART -> {
                    // The title shows the display total, with the EditOrder flag passed into
                    // totalCostForDisplay. compareTo ignores scale, so a total of 0.00 counts as
                    // zero and shows "Корзина", while 149.90 is formatted as a cost.
                    TabAppearance(
                        tab = TabId.CART,
                        title = cart
                            ?.totalCostForDisplay(cartMode is CartMode.EditOrder)
                            ?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }
                            ?.let { pricesStateMapper.formatCost(it, null) }
                            ?: LABEL_CART,
                        icon = TabIcon.DrawableIcon(
                            iconResIdActive = if (cartMode is CartMode.EditOrder) {
                                // In EditOrder mode both cart icons switch to the edit variants.
                                PlatformPaletteContainer.get().drawables.tabCartEditActive
                            } else {
                                PlatformPaletteContainer.get().drawables.tabCartActive
                            },
                            iconResIdNotActive = if (cartMode is CartMode.EditOrder) {
                                PlatformPaletteContainer.get().drawables.tabCartEditNotActive
                            } else {
                                PlatformPaletteContainer.get().drawables.tabCartNotActive
                            },
                        ),
                        informerText = cart
                            ?.positionsCount
                            ?.takeIf { it != 0 }
                            ?.toString()
                            .orEmpty(),
                        showOnboard = needToShowOnboardCart
                    )
                }

                TabId.PROFILE -> {
                    val tabAppearance: TabAppearance<TabId>? =
                        if (togglesRepository.expClNewTapbar()) {
                            TabAppearance(
                                tab = TabId.PROFILE,
                                title = "Мои товары",
                                icon = TabIcon.DrawableIcon(
                                    iconResIdActive = R.drawable.lp_core_palette_lenta_tab_bar_my_choice_active,
                                    iconResIdNotActive = R.drawable.lp_core_palette_lenta_tab_bar_my_choice_not_active,
                                )
                            )
                        } else {
                            null
                        }
                    // The fallback profile tab shows the user avatar URL, which is empty when
                    // there is no user. Its badge is the summed count, or null when the sum is 0.
                    tabAppearance ?: run {
                        TabAppearance(
                            tab = TabId.PROFILE,
                            title = LABEL_PROFILE,
                            icon = TabIcon.UrlIcon(
                                iconResIdActive = PlatformPaletteContainer.get().drawables.tabProfileActive,
                                iconResIdNotActive = PlatformPaletteContainer.get().drawables.tabProfileNotActive,
                                url = user?.avatar.orEmpty(),
                            ),
                            informerText = notificationsUnreadCount.takeIf { it != 0 }?.toString(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Default tab titles, used whenever no dynamic title such as a cart total applies.
     */
    private companion object {
        const val LABEL_HOME = "Главная"
        const val LABEL_CATALOG = "Каталог"
        const val NO_NUMBER_LABEL_CARD_ONE = "Карта"
        const val NUMBER_ONE_LABEL_CARD_ONE = "Карта №1"
        const val LABEL_CART = "Корзина"
        const val LABEL_PROFILE = "Профиль"
    }
}

/*
 * Declares the start page toggle definitions as singleton values, each bound to a remote
 * configuration key. Plain experiments use ControlGroupToggle with only a key and a description.
 * gameButton and navigationVisibility use VariantToggle to map variant strings to values, with a
 * fallback for any other input. pickupDiscount and darkStores wrap a nullable JsonToggle under the
 * same key in MappedJsonToggle. Whenever that inner toggle yields null, MappedJsonToggle.decode
 * returns the outer fallback instead of the mapped domain configuration.
 */
package com.torletor.kmp.startpage

import com.torletor.kmp.receivemethod.data.DarkStoreEntry
import com.torletor.kmp.startpage.data.DarkStoresConfiguration
import com.torletor.kmp.startpage.data.PickupDiscountConfiguration
import com.torletor.kmp.startpage.publicstate.NavigationSectionVisibility
import com.torletor.kmp.toggle.definition.ControlGroupToggle
import com.torletor.kmp.toggle.definition.JsonToggle
import com.torletor.kmp.toggle.definition.VariantToggle
import kotlinx.serialization.builtins.nullable

/** Тоггл-дефиниции блока «Разводящая». */
object StartPageToggles {

    /** Кнопка игры. off → false, test → true, пусто/иное → off (false). */
    val gameButton = VariantToggle(
        key = "button_game_startpage",
        variants = mapOf("off" to false, "test" to true),
        fallback = false,
        details = "Кнопка игры на разводящей",
    )

    /**
     * Like the other ControlGroupToggle entries, it has only a key and a description, so its value
     * type and its handling of unknown input come from ControlGroupToggle.
     */
    val redesignMissions = ControlGroupToggle(
        key = "exp_startpage_redesign_missions",
        description = "Редизайн миссий на разводящей",
    )

    /**
     * The property name is independent of the key, so renaming the property still reads
     * exp_antares_gr_startpage.
     */
    val antaresMissions = ControlGroupToggle(
        key = "exp_antares_gr_startpage",
        description = "Миссии Antares на разводящей",
    )

    /**
     * Belongs with the pickup-card toggles, but it is read under its own key, separately from
     * pickupDiscount.
     */
    val coloredPickup = ControlGroupToggle(
        key = "exp_startpage_colored_cnc",
        description = "Цветные плашки самовывоза",
    )

    /** Значение бабла: маппинг JSON → показывать + текст. Любая аномалия → выкл/пусто. */
    val pickupDiscount = MappedJsonToggle(
        key = "bubble_discount_startpage_mainpage",
        fallback = PickupDiscountConfiguration(displayDiscount = false, discount = ""),
        source = JsonToggle(
            key = "bubble_discount_startpage_mainpage",
            serializer = PickupDiscountSource.serializer().nullable,
            fallback = null,
            details = "Показ и текст скидки на плашках самовывоза",
        ),
        map = {
            PickupDiscountConfiguration(
                displayDiscount = it.discountPickup.displayDiscount,
                discount = it.discountPickup.value,
            )
        },
    )

    /**
     * Its key is pickupDiscount's JSON key with an exp_ prefix, yet nothing in this object
     * combines the two values.
     */
    val pickupDiscountEnabled = ControlGroupToggle(
        key = "exp_bubble_discount_startpage_mainpage",
        description = "Эксперимент показа скидки самовывоза",
    )

    /**
     * Unlike the VariantToggle and MappedJsonToggle entries, no fallback is passed here, so its
     * default comes from ControlGroupToggle.
     */
    val freeDelivery = ControlGroupToggle(
        key = "exp_startpage_free_delivery",
        description = "Бесплатная доставка на разводящей",
    )

    /**
     * To be part of the module, it must also be listed in StartPageToggleModule.toggles, and that
     * list is kept by hand.
     */
    val homepageMode = ControlGroupToggle(
        key = "exp_bs_homepage",
        description = "Режим главной страницы",
    )

    /**
     * The key is used verbatim, numeric suffix included, so changing any character reads a
     * different remote value.
     */
    val directoryMode = ControlGroupToggle(
        key = "exp_change_directory_gr_3121_3122",
        description = "Режим каталога",
    )

    /**
     * Not connected to gameButton's variants map; the raw value is interpreted entirely by
     * ControlGroupToggle.
     */
    val pickupButtonLogic = ControlGroupToggle(
        key = "exp_startpage_logics_button_pickup",
        description = "Логика кнопки самовывоза",
    )

    /**
     * The first of two catalog sheet experiments, read from the key without a suffix.
     */
    val catalogSheetV1 = ControlGroupToggle(
        key = "exp_new_bs_catalog_startpage",
        description = "Новая шторка каталога на разводящей",
    )

    /**
     * Its key is catalogSheetV1's key plus _v2, so both can be set at once, and nothing here
     * prefers one over the other.
     */
    val catalogSheetV2 = ControlGroupToggle(
        key = "exp_new_bs_catalog_startpage_v2",
        description = "Вторая версия шторки каталога на разводящей",
    )

    /** Видимость разделов навигации по arm'у группы exp. Любая аномалия → VISIBLE. */
    val navigationVisibility = VariantToggle(
        key = "exp_start_page_button_navigation_off",
        variants = mapOf(
            "default" to NavigationSectionVisibility.VISIBLE,
            "control" to NavigationSectionVisibility.VISIBLE,
            "test" to NavigationSectionVisibility.HIDDEN,
        ),
        fallback = NavigationSectionVisibility.VISIBLE,
        details = "Видимость разделов навигации на разводящей",
    )

    /** Список дарксторов вместе с описаниями зон. */
    val darkStores = MappedJsonToggle(
        key = "darkstores_config",
        fallback = DarkStoresConfiguration(zoneValue = emptyList()),
        source = JsonToggle(
            key = "darkstores_config",
            serializer = DarkStoresSource.serializer().nullable,
            fallback = null,
            details = "Список дарксторов",
        ),
        map = { s ->
            DarkStoresConfiguration(
                zoneValue = s.zoneValue?.map {
                    // If zoneValue is missing, the zone list is null rather than the empty fallback
                    // list. map still returns a configuration, so the fallback is used only when
                    // the JSON itself decodes to null.
                    DarkStoreEntry(
                        id = it.darkstore,
                        title = it.zoneName,
                        description = it.description,
                    )
                },
            )
        },
    )

    /**
     * Declared last in this object but listed first in StartPageToggleModule.toggles, so the order
     * of declarations here does not decide the order of that list.
     */
    val nearestHubsNewLogic = ControlGroupToggle(
        key = "exp_nearest_hubs_new_logic",
        description = "Приоритет геопозиции при загрузке ближайших магазинов",
    )
}

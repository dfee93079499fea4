/*
 * Declares the auth feature's toggles as singleton values. There are two variant toggles, each
 * mapping string keys to enum variants with a DEFAULT fallback, and three control-group flags that
 * carry only a key and a description. AuthToggleModule gathers all five into its list, so a new
 * toggle added here must also be added there.
 */
package com.torletor.kmp.auth

import com.torletor.kmp.auth.methodselection.data.MethodSelectionVariant
import com.torletor.kmp.toggle.definition.ControlGroupToggle
import com.torletor.kmp.toggle.definition.VariantToggle

/**
 * Auth feature toggle definitions.
 */
public object AuthToggles {

    // --- Variant toggles ---

    public val socialAuth: VariantToggle<MethodSelectionVariant> = VariantToggle(
        key = "exp_gr_2584_auth_vk_id_yandex_id",
        variants = mapOf(
            "default" to MethodSelectionVariant.DEFAULT,
            "control" to MethodSelectionVariant.CONTROL,
            "test_a" to MethodSelectionVariant.TEST_A,
            "test_b" to MethodSelectionVariant.TEST_B,
            "test_c" to MethodSelectionVariant.TEST_C,
        ),
        fallback = MethodSelectionVariant.DEFAULT,
        details = "Выбор метода входа: Яндекс ID и VK ID",
    )

    /**
     * Both "default" and "control" map to AuthCallVariant.DEFAULT, so those groups get identical
     * behaviour. socialAuth, by contrast, has a separate CONTROL variant.
     */
    public val authCall: VariantToggle<AuthCallVariant> = VariantToggle(
        key = "exp_auth_call",
        variants = mapOf(
            "default" to AuthCallVariant.DEFAULT,
            "control" to AuthCallVariant.DEFAULT,
            "test_a" to AuthCallVariant.TEST_A,
            "test_b" to AuthCallVariant.TEST_B,
            "test_c" to AuthCallVariant.TEST_C,
            "test_d" to AuthCallVariant.TEST_D,
        ),
        fallback = AuthCallVariant.DEFAULT,
        details = "Авторизация по исходящему звонку (test_a…test_d)",
    )

    // --- Control-group flags ---

    public val authorizationTg: ControlGroupToggle = ControlGroupToggle(
        key = "exp_authorization_tg",
        description = "Код в СМС или Телеграм (test — Telegram доступен)",
    )

    /**
     * Unlike the variant toggles, a control-group flag takes a description instead of details and
     * supplies no variants or fallback.
     */
    public val refreshAuthToken: ControlGroupToggle = ControlGroupToggle(
        key = "exp_br_1521_refresh_auth_token",
        description = "Логика паспорт-токенов с рефрешем",
    )

    /**
     * The property name differs from its key string. Renaming the property leaves the key, and so
     * the toggle it identifies, unchanged.
     */
    public val non9: ControlGroupToggle = ControlGroupToggle(
        key = "exp_non9",
        description = "Не подставлять 9 в поле номера телефона",
    )
}

package com.torletor.kmp.goals.data.task

enum class GoalTaskKind(val serverValue: Int) {
    BIRTHDATE(1),
    GENDER(2),
    EMAIL(3),
    PUSH_NOTIFICATIONS(4),
    HAS_CHILDREN(5),
    HAS_PETS(6),
    HAS_VEHICLE(7),
    ORDER(8),
    BASKET(9),
    ADD_TO_CART(10),
    BUY_GOODS(11),
    RATE_ORDER(12),
    VISIT_NETWORK_PAGES(13),
    MONOBANK(14),
    BONUS(15),
}

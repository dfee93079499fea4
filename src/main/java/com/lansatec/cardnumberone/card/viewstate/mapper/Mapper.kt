package com.lansatec.cardnumberone.card.viewstate.mapper

interface Mapper<in From, out To> {
    operator fun invoke(state: From): To
}

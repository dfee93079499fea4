/*
 * Saves the user's bonus cards in preferences as a JSON array of strings, each string holding one
 * card's own JSON, and reads them back in two parsing steps. Cards pass through
 * toCachedCardNumberCode before they are stored.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository
import com.lansatec.core.log.LentaLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.entity.cardnumberone.toCachedCardNumberCode
import com.torletor.platform.preferences.PreferencesApi

class CachedBonusCardsRepositoryImpl(
    private val prefs: PreferencesApi,
    private val logger: LentaLogger
) : CachedBonusCardsRepository {

    private val gson: Gson = GsonBuilder().create()

    override fun getUserBonusCards(): ArrayList<BonusCards.Card>? {
        // A missing or empty stored value yields null without parsing.
        if (prefs.userBonusCards.isNullOrEmpty()) {
            return null
        }

        return try {
            val cards = gson.fromJson<List<String>>(
                prefs.userBonusCards,
                object : TypeToken<List<String>>() {}.type
            )

            // Each string in the outer array is parsed into a card separately.
            ArrayList(cards.map {
                gson.fromJson(it, BonusCards.Card::class.java)
            })
        } catch (e: JsonSyntaxException) {
            logger.logError(e)
            null
        }
    }

    override fun setUserBonusCards(list: List<BonusCards.Card>) {
        val cachedCodes = list.map {
            it.toCachedCardNumberCode()
        }
        val cardStrings = cachedCodes.map {
            gson.toJson(it, BonusCards.Card::class.java)
        }
        // The outer JSON array of card strings replaces any previously stored value.
        prefs.userBonusCards = gson.toJson(cardStrings)
    }
}

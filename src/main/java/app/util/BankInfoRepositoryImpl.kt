/*
 * Serves bank lists for two kinds of payment link, each kind using its own pair of ValueStore
 * keys. observeBanks checks the link and builds the list from the cached dictionary, rewriting
 * each bank's link and putting recently chosen banks first. saveBank updates the recent list that
 * later loads read. A RequestHandler call sits between two reads of the cache. Null links and
 * links of neither kind throw InvalidUrlStringException.
 */
package app.util

import android.util.Log
import app.intent.BankDictionaryJson
import app.intent.BankDictionaryListToken
import bank.repository.BankRepository
import bank.repository.RequestHandler
import bank.repository.ValueStore
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sbp.payments.sdk.entity.BankDictionary
import sbp.payments.sdk.exception.BanksCacheIsEmptyException
import sbp.payments.sdk.exception.InvalidUrlStringException
import java.util.regex.Pattern

// Cache keys 2 and 3 hold the bank dictionary and the recently chosen bank schemas for qr links,
// keys 5 and 6 the same for sub links.
internal class BankInfoRepositoryImpl(
    private val cacheStorage: ValueStore,
    private val remoteConfig: RequestHandler,
    private val gson: Gson
) : BankRepository {
    /**
     * Null or unrecognised links throw when this is called, but a known kind that fails its
     * pattern throws only when the flow is collected.
     */
    override fun observeBanks(url: String?): Flow<List<BankDictionary>> {
        url ?: throw InvalidUrlStringException(null)
        return when {
            BankDictionaryJson.isQrUrl(url) -> {
                flow {
                    if (!qrUrlPattern.matcher(url).matches()) throw InvalidUrlStringException(url)
                    // The flow emits, in order: the cached list if key 2 is filled, the list read
                    // again if handleListRequest returns true, and an empty list if key 2 is still
                    // unfilled. A filled cache and a true result give two lists, while no cache
                    // and a false result give one empty list. No cache and a true result that
                    // leaves key 2 empty make loadQrBanks throw BanksCacheIsEmptyException.
                    if (cacheStorage.hasValue(2)) emit(loadQrBanks(url))
                    if (remoteConfig.handleListRequest()) emit(loadQrBanks(url))
                    if (!cacheStorage.hasValue(2)) emit(emptyList())
                }
            }

            BankDictionaryJson.isSubUrl(url) -> {
                flow {
                    if (!subUrlPattern.matcher(url).matches()) throw InvalidUrlStringException(url)
                    // The same sequence as for qr links, using key 5 and handleItemRequest.
                    if (cacheStorage.hasValue(5)) emit(loadSubBanks(url))
                    if (remoteConfig.handleItemRequest()) emit(loadSubBanks(url))
                    if (!cacheStorage.hasValue(5)) emit(emptyList())
                }
            }

            else -> throw InvalidUrlStringException(url)
        }
    }

    /**
     * Only validates the link: a pattern mismatch is logged as a warning, then getOrThrow rethrows
     * the same exception to the caller.
     */
    override fun removeBank(url: String?) {
        url ?: throw InvalidUrlStringException(null)
        when {
            BankDictionaryJson.isQrUrl(url) -> {
                runCatching { if (!qrUrlPattern.matcher(url).matches()) throw InvalidUrlStringException(url) }
                    .onFailure { error ->
                        Log.w(TAG, "Failed to verifyUrl: $url", error)
                    }.getOrThrow()
            }

            BankDictionaryJson.isSubUrl(url) -> {
                runCatching { if (!subUrlPattern.matcher(url).matches()) throw InvalidUrlStringException(url) }
                    .onFailure { error ->
                        Log.w(TAG, "Failed to verifyUrl: $url", error)
                    }.getOrThrow()
            }

            else -> throw InvalidUrlStringException(url)
        }
    }

    override fun saveBank(url: String?, dictionary: BankDictionary) {
        url ?: throw InvalidUrlStringException(null)
        when {
            BankDictionaryJson.isQrUrl(url) -> {
                // A missing entry and JSON that Gson reads as null both start from an empty list.
                val list = cacheStorage.getValue(3)?.let {
                    gson.fromJson<List<String>>(it, BankDictionaryListToken().type) ?: emptyList()
                } ?: emptyList()
                // Move the chosen bank to the front and keep the three most recent ones
                val newList = mutableListOf<String>().apply {
                    addAll(list)
                    // A bank is identified by its link's scheme, the text before the first colon,
                    // or the whole link if there is none. With stored [a, b, c], choosing b gives
                    // [b, a, c], and choosing d gives [d, a, b, c], which is cut to [d, a, b].
                    remove(dictionary.dboLink.substringBefore(':'))
                    add(0, dictionary.dboLink.substringBefore(':'))
                }
                cacheStorage.setValue(3, gson.toJson(newList.take(3)))
            }

            BankDictionaryJson.isSubUrl(url) -> {
                val list = cacheStorage.getValue(6)?.let {
                    gson.fromJson<List<String>>(it, BankDictionaryListToken().type) ?: emptyList()
                } ?: emptyList()
                val newList = mutableListOf<String>().apply {
                    addAll(list)
                    remove(dictionary.dboLink.substringBefore(':'))
                    add(0, dictionary.dboLink.substringBefore(':'))
                }
                cacheStorage.setValue(6, gson.toJson(newList.take(3)))
            }

            else -> throw InvalidUrlStringException(url)
        }
    }

    private companion object {
        private const val TAG = "BankInfoRepository"

        private val qrUrlPattern: Pattern =
            Pattern.compile("https://qr\\.nspk\\.ru/.+", Pattern.CASE_INSENSITIVE)
        private val subUrlPattern: Pattern =
            Pattern.compile("https://sub\\.nspk\\.ru/.+", Pattern.CASE_INSENSITIVE)

        /**
         * Declared as an extension inside the companion so it can reach the instance's
         * cacheStorage and gson.
         */
        private fun BankInfoRepositoryImpl.loadQrBanks(url: String): ArrayList<BankDictionary> {
            // A read error, a missing value and a blank string all end in
            // BanksCacheIsEmptyException.
            val banks = runCatching { cacheStorage.getValue(2) }.getOrNull()?.takeIf { it.isNotBlank() }
                ?.let { BankDictionaryJson.parse(it, gson) }
                ?.map { bankInfo ->
                    val schema = bankInfo.schema
                    val path = url.substringAfter(':')
                    BankDictionary(
                        bankInfo.bankName,
                        bankInfo.logoURL,
                        "$schema:$path",
                    )
                } ?: throw BanksCacheIsEmptyException

            // Recently chosen banks come first, in their stored order
            val mostUsedBanks = cacheStorage.getValue(3)?.let {
                gson.fromJson<List<String>>(
                    it, BankDictionaryListToken().type
                )
            } ?: emptyList()
            // Each stored scheme maps to the first bank whose link has that scheme, and schemes
            // with no such bank are dropped. The front of the list therefore follows the stored
            // order, with at most one bank per scheme.
            val mostUsedBanksFlatMap = mostUsedBanks.flatMap {
                banks.find { bankDictionary -> bankDictionary.dboLink.substringBefore(':') == it }
                    ?.let { listOf(it) }.orEmpty()
            }
            return ArrayList<BankDictionary>().apply {
                addAll(mostUsedBanksFlatMap)
                // The other banks follow in dictionary order; the front part holds the same
                // instances taken from banks.
                addAll(banks.filterNot { it in mostUsedBanksFlatMap })
            }
        }

        /**
         * Works like loadQrBanks, reading the dictionary from key 5 and the recent schemes from
         * key 6.
         */
        private fun BankInfoRepositoryImpl.loadSubBanks(url: String): ArrayList<BankDictionary> {
            val banks = runCatching { cacheStorage.getValue(5) }.getOrNull()?.takeIf { it.isNotBlank() }
                ?.let { BankDictionaryJson.parse(it, gson) }
                ?.map { bankInfo ->
                    val schema = bankInfo.schema
                    val path = url.substringAfter(':')
                    BankDictionary(
                        bankInfo.bankName,
                        bankInfo.logoURL,
                        "$schema:$path",
                    )
                } ?: throw BanksCacheIsEmptyException

            val mostUsedBanks = cacheStorage.getValue(6)?.let {
                gson.fromJson<List<String>>(it,
                    BankDictionaryListToken().type
                )
            } ?: emptyList()
            val mostUsedBanksFlatMap = mostUsedBanks.flatMap { id ->
                banks.find { bankDictionary -> bankDictionary.dboLink.substringBefore(':') == id }
                    ?.let { listOf(it) }.orEmpty()
            }
            return ArrayList<BankDictionary>().apply {
                addAll(mostUsedBanksFlatMap)
                addAll(banks.filterNot { it in mostUsedBanksFlatMap })
            }
        }
    }
}

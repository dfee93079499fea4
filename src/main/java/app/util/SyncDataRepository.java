/*
 * Moves the RequestHandler calls onto a coroutine dispatcher and preloads bank logos into Glide's
 * disk cache. Each handle method switches to dispatcher with withContext and runs a newly built
 * sync lambda that holds this repository, so the lambda can reach the shared fields. Each
 * cacheLogos method reads a JSON string from dataSource under a fixed key and parses it into bank
 * records with gson. It then asks Glide to preload each record's logo URL, and logs and skips any
 * bank whose request throws.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.Iterator;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

import api.ApiService;

import app.bankinfo.model.BankInfoData;
import app.intent.BankDictionaryJson;

import bank.repository.RequestHandler;
import bank.repository.ValueStore;

public final class SyncDataRepository implements RequestHandler {

    public final Context context;
    public final ValueStore dataSource;
    public final ApiService repository;
    public final CoroutineDispatcher dispatcher;
    public final Gson gson;

    public SyncDataRepository(
            Context context,
            ApiService repository,
            ValueStore dataSource,
            CoroutineDispatcher dispatcher,
            Gson gson
    ) {
        this.context = context;
        this.repository = repository;
        this.dataSource = dataSource;
        this.dispatcher = dispatcher;
        this.gson = gson;
    }

    /**
     * Returns whatever withContext returns: either the lambda's Boolean or the coroutine-suspended
     * marker, which tells the Kotlin caller to wait until completion is resumed.
     */
    @Override
    public final Object handleListRequest(Continuation<? super Boolean> completion) {
        // The caller suspends on its completion until QrSyncLambda finishes on the
        // dispatcher.
        return BuildersKt.withContext(dispatcher, (scope, continuation) -> new QrSyncLambda(this).invoke(continuation), completion);
    }

    /**
     * Follows the same pattern as handleListRequest, but runs a new SubSyncLambda instead.
     */
    @Override
    public final Object handleItemRequest(Continuation<? super Boolean> completion) {
        return BuildersKt.withContext(dispatcher, (scope, continuation) -> new SubSyncLambda(this).invoke(continuation), completion);
    }

    public final void cacheLogosType2() {
        // DiskCacheStrategy.ALL keeps both the fetched source and the decoded bitmap on disk, so
        // later loads of the same URL can be served from the cache.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        options.getClass();
        String json = dataSource.getValue(2);
        // A missing stored value means there is nothing to preload, so the method returns quietly.
        if (json == null) return;

        Iterable banks = BankDictionaryJson.fromJson(json, gson);
        if (banks == null) return;

        Iterator iterator = banks.iterator();
        while (iterator.hasNext()) {
            BankInfoData bank = (BankInfoData) iterator.next();
            Object result;
            // The try covers only the Glide call. An exception is wrapped as a Result.Failure,
            // logged at info level with the bank name, and the loop goes on to the next bank.
            try {
                // Preloads the logo into Glide's disk cache
                result = Glide.with(context)
                        .asBitmap()
                        .load(bank.getLogoURL())
                        .apply(options)
                        .preload();
            } catch (Throwable throwable) {
                result = new Result.Failure(throwable);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                Log.i("SyncDataRepository", "Failed to cache the logo for the " + bank.getBankName(), error);
            }
        }
    }

    /**
     * Follows the same steps as cacheLogosType2 and differs only in reading the value stored under
     * key 5.
     */
    public final void cacheLogosType5() {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        options.getClass();
        String json = dataSource.getValue(5);
        if (json == null) return;

        Iterable banks = BankDictionaryJson.fromJson(json, gson);
        if (banks == null) return;

        Iterator iterator = banks.iterator();
        while (iterator.hasNext()) {
            BankInfoData bank = (BankInfoData) iterator.next();
            Object result;
            try {
                // Preloads the logo into Glide's disk cache
                result = Glide.with(context)
                        .asBitmap()
                        .load(bank.getLogoURL())
                        .apply(options)
                        .preload();
            } catch (Throwable throwable) {
                result = new Result.Failure(throwable);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                Log.i("SyncDataRepository", "Failed to cache the logo for the " + bank.getBankName(), error);
            }
        }
    }
}

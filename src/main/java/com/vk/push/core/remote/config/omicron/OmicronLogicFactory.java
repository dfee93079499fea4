/*
 * Loads a remote configuration `Data` record through one of four strategies, all sharing the
 * storage, network retriever, update timetable, clock, executor factory and scheduled executor
 * held by the factory. Each strategy derives a `DataId` from its `OmicronConfig` and keys storage,
 * timetable and analytics by it. On `SUCCESS` a network path stores the data, sets
 * `latestDataRef`, reports the update and stamps the current date in the timetable. `NOT_MODIFIED`
 * only stamps the date, and any other status leaves storage and timetable untouched. On a cache
 * miss, callers receive a `Data` built with no fields set, never null.
 */
package com.vk.push.core.remote.config.omicron;

import android.net.Uri;

import com.vk.push.core.remote.config.omicron.executor.DefaultExecutorFactory;
import com.vk.push.core.remote.config.omicron.retriever.DataQuery;
import com.vk.push.core.remote.config.omicron.retriever.DataRetriever;
import com.vk.push.core.remote.config.omicron.retriever.NetworkDataRetriever;
import com.vk.push.core.remote.config.omicron.retriever.RetrievalStatus;
import com.vk.push.core.remote.config.omicron.scheduler.ScheduledExecutor;
import com.vk.push.core.remote.config.omicron.scheduler.WorkManagerScheduledExecutor;
import com.vk.push.core.remote.config.omicron.storage.DataStorage;
import com.vk.push.core.remote.config.omicron.storage.SerializationDataStorage;
import com.vk.push.core.remote.config.omicron.timetable.SharedPreferencesUpdateTimetable;
import com.vk.push.core.remote.config.omicron.timetable.TimeProvider;
import com.vk.push.core.remote.config.omicron.timetable.UpdateTimetable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the shared collaborators; the logic classes are inner classes, so each one needs an
 * enclosing factory instance and reads these fields through `OmicronLogicFactory.this`.
 */
public final class OmicronLogicFactory {

    public final SerializationDataStorage storage;
    public final NetworkDataRetriever retriever;
    public final SharedPreferencesUpdateTimetable timetable;
    public final TimeProvider timeProvider;
    public final DefaultExecutorFactory executorFactory;
    public final ScheduledExecutor scheduledExecutor;

    public OmicronLogicFactory(
        SerializationDataStorage storage,
        NetworkDataRetriever retriever,
        SharedPreferencesUpdateTimetable timetable,
        TimeProvider timeProvider,
        DefaultExecutorFactory executorFactory,
        WorkManagerScheduledExecutor scheduledExecutor
    ) {
        this.storage = storage;
        this.retriever = retriever;
        this.timetable = timetable;
        this.timeProvider = timeProvider;
        this.executorFactory = executorFactory;
        this.scheduledExecutor = scheduledExecutor;
    }

    /**
     * Base for the strategies, which differ only in `loadData`; it supplies the `DataId`, query
     * building and cache-hit reporting.
     */
    public abstract class AbstractLogic {

        public final OmicronConfig config;
        public final DataId dataId;
        /**
         * Written from executor threads after each successful retrieval; the atomic reference
         * makes the newest value visible across threads.
         */
        public final AtomicReference<Data> latestDataRef = new AtomicReference<>();
        public Data data;

        public AbstractLogic(OmicronConfig config) {
            this.config = config;
            String apiUrl = new Uri
                .Builder()
                .scheme(config.apiScheme)
                .authority(config.apiHost)
                .path(config.apiPath)
                .toString();

            // Two configs with the same URL and app id resolve to the same `DataId`, so they share
            // cached data and update dates.
            this.dataId = new DataId(apiUrl, config.appId);
        }

        public abstract Data loadData();

        /**
         * Used when a cached copy exists: it sends the cached version, condition and segments
         * along with the config fields, and `cachedData` must not be null.
         */
        public final DataQuery buildQuery(Data cachedData) {
            return DataQuery
                    .newBuilder()
                    .version(cachedData.getVersion())
                    .condition(cachedData.getCondition())
                    .segments(cachedData.getSegments())
                    .environment(config.environment)
                    .userId(config.userId)
                    .fingerprints(config.fingerprints)
                    .build();
        }

        /**
         * Reports the hit together with whether the timetable considers an update due after
         * `updateInterval` minutes.
         */
        public final void onCacheHit() {
            config.analyticsHandler.onCacheHit(
                    dataId,
                    timetable.shouldUpdate(
                            dataId,
                            config.updateInterval,
                            TimeUnit.MINUTES
                    ));
        }

        /**
         * Query without cached state, used when storage has nothing for this `DataId`.
         */
        public final DataQuery buildQuery() {
            return DataQuery
                    .newBuilder()
                    .environment(config.environment)
                    .userId(config.userId)
                    .fingerprints(config.fingerprints)
                    .build();
        }
    }

    /**
     * Blocks the caller for up to `firstLoadTimeout` waiting for a network result, then falls back
     * to the cache.
     */
    public final class WaitForActualLogic extends AbstractLogic {

        public final ExecutorService networkExecutor;

        public WaitForActualLogic(OmicronConfig config) {
            super(config);
            // Each instance owns its own single-thread executor, so successive `loadData` calls on
            // one instance retrieve one at a time.
            this.networkExecutor = executorFactory.newSingleThreadExecutor();
        }

        @Override
        public Data loadData() {
            Future<Data> dataFuture = networkExecutor.submit(() -> {

                DataRetriever retriever = OmicronLogicFactory.this.retriever;
                DataStorage storage = OmicronLogicFactory.this.storage;
                Data data = null;

                // Always queries without cached state, so this path never sends a cached version.
                RetrievalStatus status = retriever.retrieve(dataId, buildQuery());
                switch (status) {
                    case SUCCESS:
                        data = retriever.getData();
                        storage.putData(dataId, data);

                        latestDataRef.set(data);

                        config.analyticsHandler.onCacheUpdated(dataId);
                        break;

                    case NOT_MODIFIED:
                        break;

                    // Failed retrieval returns null without stamping the timetable, which sends
                    // the caller to the cache.
                    default:
                        return null;
                }

                // Reached for `SUCCESS` and `NOT_MODIFIED`; after `NOT_MODIFIED`, `data` is still
                // null, so the caller also reads the cache.
                timetable.setUpdateDate(dataId, timeProvider.getCurrentDate());

                return data;
            });

            // Timeout is in seconds, so 2.5 becomes 2500 ms and any fraction under a millisecond
            // is dropped.
            long millisToWait = (long) (config.firstLoadTimeout * 1000);
            AnalyticsHandler analyticsHandler = config.analyticsHandler;
            Data data = null;
            try {
                // After a timeout the submitted task keeps running and may still store data and
                // stamp the timetable later.
                data = dataFuture.get(millisToWait, TimeUnit.MILLISECONDS);
                // Reported whenever the task finishes in time, even if it returned null.
                analyticsHandler.onWaitForActualOnTime(dataId);

            } catch (ExecutionException ignored) {
            } catch (InterruptedException ignored) {
                // Restores the interrupt flag that `get` cleared, then falls back to the cache
                // like the other failures.
                Thread.currentThread().interrupt();
            } catch (TimeoutException ignored) {
                analyticsHandler.onWaitForActualTimeout(dataId);
            }

            // No fresh data from the network in time: fall back to the cache
            if (data == null) {
                DataStorage storage = OmicronLogicFactory.this.storage;
                data = storage.getData(dataId);
                if (data == null) {
                    data = Data.newBuilder().build();

                    config.analyticsHandler.onCacheMiss(dataId);
                } else {
                    onCacheHit();
                }
            }
            return data;
        }
    }

    /**
     * Serves only stored data, never touching the network or the timetable.
     */
    public final class CacheOnlyLogic extends AbstractLogic {

        public CacheOnlyLogic(OmicronConfig config) {
            super(config);
        }

        @Override
        public Data loadData() {
            DataStorage storage = OmicronLogicFactory.this.storage;
            Data data = storage.getData(dataId);
            if (data == null) {
                data = Data.newBuilder().build();

                config.analyticsHandler.onCacheMiss(dataId);
            } else {
                onCacheHit();
            }
            return data;
        }
    }

    /**
     * Returns stored data at once and refreshes in the background, so a refresh only affects later
     * calls.
     */
    public final class DefaultLogic extends AbstractLogic {

        public final ExecutorService executor;

        public DefaultLogic(OmicronConfig config) {
            super(config);
            this.executor = executorFactory.newSingleThreadExecutor();
        }

        @Override
        public Data loadData() {
            DataStorage storage = OmicronLogicFactory.this.storage;
            Data data = storage.getData(dataId);
            DataQuery query;
            if (data == null) {
                data = Data.newBuilder().build();
                query = buildQuery();

                this.config.analyticsHandler.onCacheMiss(dataId);

            } else {
                // The query is built on the caller thread from the cached copy read above, before
                // the background task runs.
                query = buildQuery(data);

                onCacheHit();
            }
            executor.execute(() -> {
                UpdateTimetable timetable = OmicronLogicFactory.this.timetable;
                DataRetriever retriever = OmicronLogicFactory.this.retriever;
                DataStorage storage1 = OmicronLogicFactory.this.storage;
                OmicronConfig config = this.config;
                // The due check runs on the executor thread, so two quick calls can both pass it
                // before either stamps the date.
                if (timetable.shouldUpdate(dataId, config.updateInterval, TimeUnit.MINUTES)) {
                    RetrievalStatus status = retriever.retrieve(dataId, query);
                    switch (status) {
                        case SUCCESS:
                            storage1.putData(dataId, retriever.getData());

                            latestDataRef.set(retriever.getData());

                            config.analyticsHandler.onCacheUpdated(dataId);
                            break;

                        case NOT_MODIFIED:
                            break;

                        default:
                            // Leaves the timetable unchanged after a failed retrieval.
                            return;
                    }

                    timetable.setUpdateDate(dataId, timeProvider.getCurrentDate());
                }
            });
            return data;
        }
    }

    /**
     * Returns stored data at once and hands the refresh to the scheduled executor instead of
     * running it directly.
     */
    public final class ScheduledUpdateLogic extends AbstractLogic {

        public final ExecutorService executor;

        public ScheduledUpdateLogic(OmicronConfig config) {
            super(config);
            this.executor = executorFactory.newSingleThreadExecutor();
        }

        @Override
        public Data loadData() {
            DataStorage storage = OmicronLogicFactory.this.storage;
            Data data = storage.getData(dataId);
            if (data == null) {
                data = Data.newBuilder().build();

                this.config.analyticsHandler.onCacheMiss(dataId);

            } else {
                onCacheHit();
            }
            executor.execute(() -> {
                UpdateTimetable timetable = OmicronLogicFactory.this.timetable;
                ScheduledExecutor scheduledExecutor = OmicronLogicFactory.this.scheduledExecutor;
                OmicronConfig config1 = this.config;
                // Schedule only when an update is due or no task is active yet
                if (timetable.shouldUpdate(dataId, config1.updateInterval, TimeUnit.MINUTES)
                    || !scheduledExecutor.isActive()) {
                    // The task re-reads storage when it runs, so its query reflects the cache at
                    // execution time, not at `loadData`.
                    scheduledExecutor.schedule(() -> {

                        DataRetriever retriever = OmicronLogicFactory.this.retriever;
                        DataStorage storage1 = OmicronLogicFactory.this.storage;
                        Data cachedData = storage1.getData(dataId);
                        DataQuery query;
                        if (cachedData == null) {
                            query = buildQuery();
                        } else {
                            query = buildQuery(cachedData);
                        }

                        RetrievalStatus status = retriever.retrieve(dataId, query);
                        switch (status) {
                            case SUCCESS:
                                storage1.putData(dataId, retriever.getData());

                                latestDataRef.set(retriever.getData());

                                config1.analyticsHandler.onCacheUpdated(dataId);
                                break;

                            case NOT_MODIFIED:
                                break;

                            default:
                                // Reports failure to the scheduled executor without stamping the
                                // timetable.
                                return ScheduledExecutor.TaskResult.FAIL;
                        }

                        timetable.setUpdateDate(dataId, timeProvider.getCurrentDate());

                        // Returned for both `SUCCESS` and `NOT_MODIFIED`, after the date has been
                        // stamped.
                        return ScheduledExecutor.TaskResult.SUCCESS;
                    }, this.config.updateInterval, TimeUnit.MINUTES);
                }
            });
            return data;
        }
    }
}

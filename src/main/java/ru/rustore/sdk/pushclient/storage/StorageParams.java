/*
 * Bundles an Android context, a name and a logger into one object whose three fields are fixed at
 * construction.
 */
package ru.rustore.sdk.pushclient.storage;

import android.content.Context;

import com.vk.push.common.Logger;

public final class StorageParams {
    public final Context context;
    public final String name;
    public final Logger logger;

    public StorageParams(Context context, String name, Logger logger) {
        this.context = context;
        this.name = name;
        this.logger = logger;
    }
}

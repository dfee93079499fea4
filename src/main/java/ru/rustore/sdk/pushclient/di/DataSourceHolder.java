/*
 * Keeps one data source reference, fixed at construction, for passing to the code that uses it.
 */
package ru.rustore.sdk.pushclient.di;

public final class DataSourceHolder {
    public final ru.rustore.sdk.pushclient.platform.DataSource dataSource;

    public DataSourceHolder(ru.rustore.sdk.pushclient.platform.DataSource dataSource) {
        this.dataSource = dataSource;
    }
}

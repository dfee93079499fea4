/*
 * Creates one shared Config2 on the first getInstance() call and returns the same one after that;
 * holding the class lock stops two threads from each creating one.
 */
package device.signals;

public final class ValueCacheHolder {
    public static Config2 instance;

    public static synchronized Config2 getInstance() {
        Config2 config2;
        synchronized (ValueCacheHolder.class) {
            if (instance == null) {
                instance = new Config2();
            }
            config2 = instance;
        }
        return config2;
    }
}

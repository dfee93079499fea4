package zone.bi.mobile.fingerprint.api;

/**
 * Maps a GPS caching period to its length in milliseconds.
 */
public final class GpsCachingPeriod$EnumUnboxingLocalUtility {

    /**
     * @param gpsCachingPeriod caching period, from 1 to 6
     * @return the caching period in milliseconds; other values throw a NullPointerException
     */
    public static long getMillis(int gpsCachingPeriod) {
        long millis;
        switch (gpsCachingPeriod) {
            case 1:
                millis = 0L;
                break;
            case 2:
                millis = 20_000L;
                break;
            case 3:
                // One day is 24 * 60 * 60 * 1000 = 86,400,000 ms. Period 6 is four days,
                // 345,600,000 ms.
                millis = 24 * 60 * 60 * 1000L;
                break;
            case 4:
                millis = 2 * 24 * 60 * 60 * 1000L;
                break;
            case 5:
                millis = 3 * 24 * 60 * 60 * 1000L;
                break;
            case 6:
                millis = 4 * 24 * 60 * 60 * 1000L;
                break;
            default:
                // Throwing null raises a NullPointerException, so only 1 to 6 ever yield a period.
                throw null;
        }
        return millis;
    }
}

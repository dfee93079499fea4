/*
 * Gives a wall-clock time anchored to an SNTP server instead of the device clock. initialize sends
 * one SNTP request unless a usable time already exists, then validates the reply. It stores the
 * server time, with the elapsedRealtime at which the reply arrived, in the shared NtpClient and
 * writes that state to disk. now adds the uptime elapsed since that anchor, reading the anchor
 * from memory after a successful request or from SharedPreferences after a process restart. The
 * disk copy is reused only while the device has not rebooted, because elapsedRealtime restarts at
 * boot.
 */
package userx;

import android.content.SharedPreferences;
import android.os.SystemClock;

import util.StateThrower;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class TrueTime {
    public final static TrueTime instance = new TrueTime();
    public final static NtpClient ntpState;
    public final static DiskCacheClient diskCache;
    /**
     * Upper bounds in milliseconds for the server's reported root delay and root dispersion;
     * replies above either bound are rejected.
     */
    public static final float maxRootDelay;
    public static final float maxRootDispersion;
    /**
     * Largest accepted round-trip delay in milliseconds; timeoutMs is the socket receive timeout.
     */
    public static int maxDelay;
    public static int timeoutMs;
    public String ntpHost = "1.us.pool.ntp.org";

    static {
        DiskCacheClient cacheClient = new DiskCacheClient();
        cacheClient.storage = null;
        diskCache = cacheClient;
        NtpClient ntpClient = new NtpClient();
        ntpClient.cachedDeviceUptime = new AtomicLong();
        ntpClient.cachedSntpTime = new AtomicLong();
        ntpClient.sntpSucceeded = new AtomicBoolean(false);
        ntpState = ntpClient;
        maxDelay = 750;
        timeoutMs = 30000;
        maxRootDelay = 100f;
        maxRootDispersion = 100f;
    }

    /**
     * Returns true after a successful request in this process. Otherwise it needs a nonzero
     * cached_boot_time and a current uptime no lower than the cached uptime. Example: cached
     * uptime 500000 ms and current uptime 120000 ms means a reboot, so it returns false.
     */
    public static boolean isInitialized() {

        if (!ntpState.sntpSucceeded.get()) {
            boolean timeCached;
            if (!diskCache.isCacheUnavailable()) {
                SharedPreferences prefs = diskCache.storage.preferences;
                if (prefs.getLong("cached_boot_time", 0L) != 0L) {
                    // A smaller uptime than the cached one means the device rebooted
                    boolean bootTimeChanged = SystemClock.elapsedRealtime()
                            < (!diskCache.isCacheUnavailable()
                            ? diskCache.storage.preferences.getLong("cached_device_uptime", 0L) : 0L);
                    Logger2.logInfo("DiskCacheClient", "---- boot time changed " + bootTimeChanged);
                    timeCached = !bootTimeChanged;
                } else {
                    timeCached = false;
                }
            } else {
                timeCached = false;
            }
            if (!timeCached) {
                return false;
            }
        }

        return true;
    }

    public static Date now() {
        if (isInitialized()) {

            long sntpTime;
            if (ntpState.sntpSucceeded.get()) {
                sntpTime = ntpState.cachedSntpTime.get();
            } else if (diskCache.isCacheUnavailable()) {
                sntpTime = 0L;
            } else {
                sntpTime = diskCache.storage.preferences.getLong("cached_sntp_time", 0L);
            }

            if (sntpTime != 0) {
                long deviceUptime;
                if (ntpState.sntpSucceeded.get()) {
                    deviceUptime = ntpState.cachedDeviceUptime.get();
                } else if (diskCache.isCacheUnavailable()) {
                    deviceUptime = 0L;
                } else {
                    deviceUptime = diskCache.storage.preferences.getLong("cached_device_uptime", 0L);
                }
                if (deviceUptime != 0) {
                    long uptime = SystemClock.elapsedRealtime();
                    // Example: a reply at uptime 10000 ms carrying 1000000 ms, read at uptime
                    // 15000 ms, gives 15000 - 10000 + 1000000 = 1005000 ms.
                    long ltime = uptime - deviceUptime + sntpTime;
                    return new Date(ltime);
                } else {
                    TrueTimeThrower.fail("expected device time from last boot to be cached. couldn't find it.");
                }
            } else {
                TrueTimeThrower.fail("expected SNTP time from last boot to be cached. couldn't find it.");
            }
        } else {
            StateThrower.fail("You need to call init() on TrueTime at least once.");
        }

        return null;

    }

    public final void initialize() throws IOException {
        String ntpHost = this.ntpHost;

        if (isInitialized()) {
            Logger2.logInfo("SyncTime", "---- TrueTime already initialized from previous boot/init");
            return;
        }

        // Locking the shared client keeps concurrent calls from sending overlapping requests or
        // writing its cached values at once.
        synchronized (ntpState) {
            DatagramSocket socket = null;
            try {
                byte[] buffer = new byte[48];
                InetAddress address = InetAddress.getByName(ntpHost);
                DatagramPacket request = new DatagramPacket(buffer, 48, address, 123);
                // NTP header: version 3, client mode
                buffer[0] = 27;
                long requestTime = System.currentTimeMillis();
                // Monotonic uptime at send time, paired with the wall time so that the reply time
                // below does not shift if the device clock changes mid-request.
                long requestTicks = SystemClock.elapsedRealtime();
                NtpClient.writeTimeStamp(requestTime, buffer);
                socket = new DatagramSocket();
                socket.setSoTimeout(timeoutMs);
                socket.send(request);

                // Slots: 0 originate, 1 receive, 2 transmit, 3 local reply time, 4 root delay, 5
                // root dispersion, 6 stratum, 7 uptime at reply; all are handed to
                // cacheTrueTimeInfo together.
                long[] response = new long[8];
                socket.receive(new DatagramPacket(buffer, 48));
                long responseTicks = response[7] = SystemClock.elapsedRealtime();
                long originateTime = NtpClient.readTimeStamp(24, buffer);
                long receiveTime = NtpClient.readTimeStamp(32, buffer);
                long transmitTime = NtpClient.readTimeStamp(40, buffer);
                // Example: sent at wall time 1000000 ms with uptime 50000 ms, and reply at uptime
                // 50120 ms, gives 50120 - 50000 + 1000000 = 1000120 ms.
                long responseTime = responseTicks - requestTicks + requestTime;
                response[0] = originateTime;
                response[1] = receiveTime;
                response[2] = transmitTime;
                response[3] = responseTime;

                long rootDelay = response[4] = NtpClient.readUnsignedInt(4, buffer);
                // Root delay is 16.16 fixed-point seconds, so dividing by 65.536 yields
                // milliseconds: raw 6554 gives about 100 ms, right at the limit.
                double rootDelayMs = rootDelay / 65.536;
                if (rootDelayMs > maxRootDelay) {
                    throw new NtpResponseException("Invalid response from NTP server. %s violation. %f [actual] > %f [expected]",
                            "root_delay", (float) rootDelayMs, maxRootDelay);
                }

                double rootDispersionMs = (response[5] = NtpClient.readUnsignedInt(8, buffer)) / 65.536;
                if (rootDispersionMs > maxRootDispersion) {
                    throw new NtpResponseException("Invalid response from NTP server. %s violation. %f [actual] > %f [expected]",
                            "root_dispersion", (float) rootDispersionMs, maxRootDispersion);
                }

                byte header = buffer[0];
                byte mode = (byte) (header & 7);
                // NTP mode 4 is server and mode 5 is broadcast; any other mode is not a reply to
                // this request.
                if (mode != 4 && mode != 5) {
                    throw new NtpResponseException("untrusted mode value for TrueTime: " + mode);
                }

                int stratum = buffer[1] & 0xff;
                response[6] = stratum;
                // Stratum 0 is unspecified or kiss-of-death and 16 is unsynchronized, so only 1 to
                // 15 pass.
                if (stratum < 1 || stratum > 15) {
                    throw new NtpResponseException("untrusted stratum value for TrueTime: " + stratum);
                }

                // Leap indicator in the top two bits; 3 means the server clock is not
                // synchronized.
                if ((byte) (header >> 6 & 3) == 3) {
                    throw new NtpResponseException("unsynchronized server responded for TrueTime");
                }

                // Round trip minus the server's processing time. Example: originate 1000000,
                // receive 1000040, transmit 1000050 and local reply 1000120 give 120 - 10 = 110
                // ms, under maxDelay.
                double responseDelay = Math.abs(responseTime - originateTime - (transmitTime - receiveTime));
                if (responseDelay >= maxDelay) {
                    throw new NtpResponseException("%s too large for comfort %f [actual] >= %f [expected]",
                            "server_response_delay", (float) responseDelay, maxDelay);
                }

                // Rejects replies whose echoed originate time is 10 s or more away from the
                // current device clock.
                long sinceRequest = Math.abs(originateTime - System.currentTimeMillis());
                if (sinceRequest >= 10000L) {
                    throw new NtpResponseException("Request was sent more than 10 seconds back " + sinceRequest);
                }

                ntpState.sntpSucceeded.set(true);
                Logger2.logInfo("d1", "---- SNTP successful response from ".concat(ntpHost));
                ntpState.cacheTrueTimeInfo(response);
            } catch (Exception e) {
                Logger2.logError("d1", "---- SNTP request failed for ".concat(ntpHost));
                // Failures are logged and rethrown to the caller; the finally block still closes
                // the socket.
                throw e;
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
        }

        // Persisting runs under the class lock and only after success; a failed request throws
        // before reaching this block.
        synchronized (TrueTime.class) {
            // Make sure the SNTP request was successful
            if (ntpState.sntpSucceeded.get()) {
                diskCache.saveToDisk(ntpState);
            } else {
                Logger2.logInfo("SyncTime", "---- SNTP client not available. not caching TrueTime info in disk");
            }

        }
    }
}

/*
 * Turns an Android CellInfo into an immutable record exposed through DeviceDataSource getters:
 * radio type, cell id, area code, MCC/MNC strings, a time value, serving status, signal level and
 * dBm. fromCellInfo picks a branch for the concrete CellInfo subclass and masks the raw
 * identifiers to fixed widths. In that step it maps the platform's Integer.MAX_VALUE "unavailable"
 * value to -1 and clamps dBm through sanitizeDbm. Equality and hashing use only radio type, cell
 * id and area code, so snapshots of one cell taken at different times compare equal.
 * CellIdentityValidator later rejects snapshots whose -1 ids or missing codes fail its range
 * checks.
 */
package device.signals;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;

import java.util.Objects;

/**
 * Immutable snapshot of a radio cell, also implementing [DeviceDataSource].
 */
public final class CellSnapshot implements DeviceDataSource {
    /**
     * Returns null for CellInfo subclasses it does not handle, which includes NR and TD-SCDMA
     * below API 29, so callers must check for null; Objects.requireNonNull throws if a handled
     * cell carries no identity.
     */
    public static CellSnapshot fromCellInfo(CellInfo info, long now, long age) {
        // getTimeStamp is in nanoseconds, so dividing by 1,000,000 gives milliseconds, and the
        // result is age minus the gap between now and that time; e.g. now 10,000, timestamp
        // 9,000,000,000 ns (9,000 ms), age 500 gives 500 - 1,000 = -500.
        long minsago = age - (now - (info.getTimeStamp() / 1000000L));

        Availability status = Availability.None;
        // getCellConnectionStatus exists only from API 28; on older releases, and for cells
        // reporting no serving role, isRegistered decides, so a registered cell becomes Primary
        // and anything else stays None.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            switch (info.getCellConnectionStatus()) {
                case CellInfo.CONNECTION_PRIMARY_SERVING: status = Availability.Primary; break;
                case CellInfo.CONNECTION_SECONDARY_SERVING: status = Availability.Secondary; break;
                default: if (info.isRegistered()) status = Availability.Primary; break;
            }
        } else {
            if (info.isRegistered()) status = Availability.Primary;
        }

        String type;
        long cellId;
        int lac;
        String mcc;
        String mnc;
        // Both start at 0, but every handled branch overwrites them before the constructor call.
        int dbm = 0;
        int level = 0;

        if (info instanceof CellInfoGsm) {
            CellInfoGsm pfo = (CellInfoGsm) info;
            CellIdentityGsm id = pfo.getCellIdentity();
            type = "GSM";
            // The mask keeps the low 16 bits, while Integer.MAX_VALUE means unavailable and
            // becomes -1, which CellIdentityValidator rejects; a reported -1 would instead mask to
            // 65,535.
            cellId = Objects.requireNonNull(id).getCid(); // Hex: 0xffff
            if (cellId != Integer.MAX_VALUE) {
                cellId = cellId & 0xffff;
            } else {
                cellId = -1;
            }

            lac = id.getLac(); // Hex: 0xffff
            if (lac != Integer.MAX_VALUE) {
                lac = lac & 0xffff;
            } else {
                lac = -1;
            }
            // From API 28 MCC and MNC are read as strings, which may be null; earlier APIs return
            // ints, and Integer.MAX_VALUE is turned into null, so a null here fails the
            // validator's MCC/MNC checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mcc = id.getMccString();
                mnc = id.getMncString();
            } else {
                Integer imcc = id.getMcc();
                mcc = imcc != Integer.MAX_VALUE ? String.valueOf(imcc) : null;
                Integer imnc = id.getMnc();
                mnc = imnc != Integer.MAX_VALUE ? String.valueOf(imnc) : null;
            }
            CellSignalStrengthGsm signal = pfo.getCellSignalStrength();
            dbm = sanitizeDbm(signal.getDbm());
            level = signal.getLevel();

        } else if (info instanceof CellInfoLte) {
            CellInfoLte pfo = (CellInfoLte) info;
            CellIdentityLte id = pfo.getCellIdentity();
            type = "LTE";
            // LTE cell identities keep 28 bits.
            cellId = Objects.requireNonNull(id).getCi(); // Hex: 0xfffffff
            if (cellId != Integer.MAX_VALUE) {
                cellId = cellId & 0xfffffff;
            } else {
                cellId = -1;
            }

            lac = id.getTac(); // Hex: 0xffff
            if (lac != Integer.MAX_VALUE) {
                lac = lac & 0xffff;
            } else {
                lac = -1;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mcc = id.getMccString();
                mnc = id.getMncString();
            } else {
                Integer imcc = id.getMcc();
                mcc = imcc != Integer.MAX_VALUE ? String.valueOf(imcc) : null;
                Integer imnc = id.getMnc();
                mnc = imnc != Integer.MAX_VALUE ? String.valueOf(imnc) : null;
            }
            CellSignalStrengthLte signal = pfo.getCellSignalStrength();
            dbm = sanitizeDbm(signal.getDbm());
            level = signal.getLevel();

        } else if (info instanceof CellInfoCdma) {
            CellInfoCdma pfo = (CellInfoCdma) info;
            CellIdentityCdma id = pfo.getCellIdentity();
            type = "CDMA";
            cellId = Objects.requireNonNull(id).getBasestationId(); // Hex: 0xffff
            if (cellId != Integer.MAX_VALUE) {
                cellId = cellId & 0xffff;
            } else {
                cellId = -1;
            }

            lac = id.getNetworkId(); // Hex: 0xffff
            if (lac != Integer.MAX_VALUE) {
                lac = lac & 0xffff;
            } else {
                lac = -1;
            }
            // CDMA has no MCC/MNC, so the system id fills the mcc slot and mnc stays null, which
            // means CellIdentityValidator with validateMnc set rejects every CDMA snapshot.
            Integer sc = id.getSystemId();
            mcc = sc != Integer.MAX_VALUE ? String.valueOf(sc) : null;
            mnc = null;
            CellSignalStrengthCdma signal = pfo.getCellSignalStrength();
            dbm = sanitizeDbm(signal.getDbm());
            level = signal.getLevel();

        } else if (info instanceof CellInfoWcdma) {
            CellInfoWcdma pfo = (CellInfoWcdma) info;
            CellIdentityWcdma id = pfo.getCellIdentity();
            type = "UMTS";
            cellId = Objects.requireNonNull(id).getCid(); // Hex: 0xfffffff
            if (cellId != Integer.MAX_VALUE) {
                cellId = cellId & 0xfffffff;
            } else {
                cellId = -1;
            }

            lac = id.getLac(); // Hex: 0xffff
            if (lac != Integer.MAX_VALUE) {
                lac = lac & 0xffff;
            } else {
                lac = -1;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mcc = id.getMccString();
                mnc = id.getMncString();
            } else {
                Integer imcc = id.getMcc();
                mcc = imcc != Integer.MAX_VALUE ? String.valueOf(imcc) : null;
                Integer imnc = id.getMnc();
                mnc = imnc != Integer.MAX_VALUE ? String.valueOf(imnc) : null;
            }
            CellSignalStrengthWcdma signal = pfo.getCellSignalStrength();
            dbm = sanitizeDbm(signal.getDbm());
            level = signal.getLevel();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info instanceof CellInfoNr) {
            CellInfoNr pfo = (CellInfoNr) info;
            // getCellIdentity on CellInfoNr is declared with the base CellIdentity type, hence the
            // cast.
            CellIdentityNr id = (CellIdentityNr) pfo.getCellIdentity();
            type = "NR";
            // NCI is a long whose unavailable value is Long.MAX_VALUE; the mask keeps 36 bits, and
            // the NR TAC below keeps 24 bits instead of 16.
            cellId = Objects.requireNonNull(id).getNci(); // Hex: 0xfffffffff
            if (cellId != Long.MAX_VALUE) {
                cellId = cellId & 0xfffffffffL;
            } else {
                cellId = -1;
            }

            lac = id.getTac(); // Hex: 0xffffff
            if (lac != Integer.MAX_VALUE) {
                lac = lac & 0xffffff;
            } else {
                lac = -1;
            }
            mcc = id.getMccString();
            mnc = id.getMncString();
            // The base CellSignalStrength type is enough because only getDbm and getLevel are
            // used.
            CellSignalStrength signal = pfo.getCellSignalStrength();
            dbm = sanitizeDbm(signal.getDbm());
            level = signal.getLevel();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info instanceof CellInfoTdscdma) {
            CellInfoTdscdma pfo = (CellInfoTdscdma) info;
            CellIdentityTdscdma id = pfo.getCellIdentity();
            type = "TD-SCDMA";
            cellId = Objects.requireNonNull(id).getCid(); // Hex: 0xfffffff
            if (cellId != Integer.MAX_VALUE) {
                cellId = cellId & 0xfffffff;
            } else {
                cellId = -1;
            }

            lac = id.getLac(); // Hex: 0xffff
            if (lac != Integer.MAX_VALUE) {
                lac = lac & 0xffff;
            } else {
                lac = -1;
            }
            mcc = id.getMccString();
            mnc = id.getMncString();
            CellSignalStrength signal = pfo.getCellSignalStrength();
            dbm = sanitizeDbm(signal.getDbm());
            level = signal.getLevel();

        } else
            return null;

        // The computed minsago value is what the snapshot stores as its time and returns from
        // getTime.
        return new CellSnapshot(type, cellId, lac, mcc, mnc, minsago, status, level, dbm);
    }

    public CellSnapshot(String radioType,
                         long cellId,
                         int lac,
                         String mcc,
                         String mnc,
                         long time,
                         Availability connectionStatus,
                         int signalLevel,
                         int dbm) {
        this.radioType = radioType;
        this.cellId = cellId;
        this.lac = lac;
        this.mcc = mcc;
        this.mnc = mnc;
        this.timestamp = time;
        this.connectionStatus = connectionStatus;
        this.signalLevel = signalLevel;
        this.dbm = dbm;
    }

    public final String radioType;
    public final long cellId;
    public final int lac;
    public final String mcc;
    public final String mnc;
    /**
     * Holds the derived minsago value from fromCellInfo, not the platform's nanosecond timestamp.
     */
    public final long timestamp;
    public final Availability connectionStatus;
    public final int signalLevel;
    public final int dbm;

    @Override
    public String getRadioType() {
        return radioType;
    }

    @Override
    public long getCellId() {
        return cellId;
    }

    @Override
    public int getLac() {
        return lac;
    }

    @Override
    public String getMcc() {
        return mcc;
    }

    @Override
    public String getMnc() {
        return mnc;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public Availability getConnectionStatus() {
        return connectionStatus;
    }

    @Override
    public int getSignalLevel() {
        return signalLevel;
    }

    @Override
    public int getDbm() {
        return dbm;
    }

    /**
     * Signal, MCC, MNC and time are ignored, so a fresh reading of a known cell replaces or
     * matches the old one in sets and maps; radioType.equals requires radioType to be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if ((o == null) || (getClass() != o.getClass()))
            return false;

        // safe cast
        final CellSnapshot item = (CellSnapshot) o;

        // cell id, area code and radio type identify a cell
        return cellId == item.cellId
                && lac == item.lac
                && radioType.equals(item.radioType);
    }

    /**
     * Hashes exactly the three fields equals compares, keeping equal snapshots in the same bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(radioType, cellId, lac);
    }

    /**
     * Keeps readings from -150 to -1 dBm and maps anything else to 0, e.g. -95 stays -95 while
     * -200, 0 and Integer.MAX_VALUE all become 0.
     */
    public static int sanitizeDbm(int dbm) {
        if (dbm >= -150 && dbm <= -1)
            return dbm;
        return 0;
    }
}

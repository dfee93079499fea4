/*
 * Holds one fixed, ordered list of fingerprint ParameterType values. The list covers device and OS
 * details, install age, emulator and compromise flags, locale, screen and font data, location
 * fields, network addresses, remote-desktop, screen-sharing, accessibility, debugger and VPN
 * state, and boot identifiers. Code elsewhere reads the list through the static field rather than
 * the INSTANCE object.
 */
package spay.payment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class FingerprintParameters {
    public static final FingerprintParameters INSTANCE = new FingerprintParameters();
    /**
     * Holds 52 entries in the order written, with TIMESTAMP and Timestamp as separate constants.
     * The list is static and mutable, so a change made through it is seen by every reader.
     */
    public static final ArrayList parameterTypes = CollectionsKt.mutableListOf(ParameterType.UnknownSources, ParameterType.DeveloperTools, ParameterType.HoursSinceInstall, ParameterType.Emulator, ParameterType.TIMESTAMP, ParameterType.DeviceModel, ParameterType.DeviceSystemName, ParameterType.DeviceSystemVersion, ParameterType.Languages, ParameterType.ScreenSize, ParameterType.AppKey, ParameterType.SDK_VERSION, ParameterType.Compromised, ParameterType.MultitaskingSupported, ParameterType.OS_ID, ParameterType.GeoLocationInfo, ParameterType.Longitude, ParameterType.Latitude, ParameterType.Altitude, ParameterType.HorizontalAccuracy, ParameterType.AltitudeAccuracy, ParameterType.Heading, ParameterType.Speed, ParameterType.Status, ParameterType.Timestamp, ParameterType.RSA_ApplicationKey, ParameterType.AgentBrand, ParameterType.AgentBootTime, ParameterType.TimeZone, ParameterType.SupportedAPILevel, ParameterType.OSCodeName, ParameterType.AgentAppInfo, ParameterType.OSFontsNumber, ParameterType.OSFontsHash, ParameterType.ScreenColorDepth, ParameterType.TimeZoneDSTOffset, ParameterType.SimCard, ParameterType.AgentConnectionType, ParameterType.LocalIPv4, ParameterType.LocalIPv6, ParameterType.DnsIP, ParameterType.RdpConnection, ParameterType.RdpConnectionDuration, ParameterType.AccessibilityServices, ParameterType.AuthenticationInfo, ParameterType.ShareScreen, ParameterType.ShareScreenInfo, ParameterType.Debugger, ParameterType.VpnConnection, ParameterType.BootId, ParameterType.BootCount, ParameterType.LocationHash);
}

/*
 * Static helpers with no shared state: building and parsing IPv4 headers against raw bytes,
 * checking a runtime permission together with its app op, making typed DataStore preference keys,
 * finding views and filling in input hints, plus small numeric helpers. parseHeader reads from a
 * ByteBuffer and leaves its position just past the header. encodeHeader turns a header back into
 * bytes, and copyHeader makes a field-by-field copy of one.
 */
package app.util;

import static android.content.pm.PackageManager.PERMISSION_DENIED;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.WithHint;

import kotlinx.coroutines.CoroutineScope;

import androidx.datastore.preferences.core.Preferences;

import errors.Ipv4HeaderException;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import packet.Ipv4Header;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AppUtils {

    /**
     * min is checked first, so clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0; if min
     * exceeds max, any v below min still yields min.
     */
    public static int clamp(int v, int min, int max) {
        if (v < min) return min;
        return v > max ? max : v;
    }

    /**
     * Check that the specific permission has been granted.
     *
     * @param context the context.
     * @param manifestPermission permission name.
     *
     * @return 0 if granted, -1 if the permission is denied or no package is found for the uid,
     * and -2 if the app op has been denied.
     */
    public static int checkPermissionOp(@NonNull Context context,
                                                        @NonNull String manifestPermission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int permissionRes = context.checkPermission(manifestPermission, pid, uid);
        // A denied manifest permission returns -1 before any app op is looked up.
        if (permissionRes == PERMISSION_DENIED) {
            return -1;
        }
        // App-op names exist only from API 23; below that the null name returns 0 once the
        // permission is granted.
        String opName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                                                      ? AppOpsManager.permissionToOp(manifestPermission)
                                                                      : null;
        // Permissions with no matching app op are decided by the permission check alone.
        if (opName == null) {
            return 0;
        }
        // Without a package name, the first package registered for this uid is used.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }
        // noteProxyOpNoThrow reports the mode instead of throwing; MODE_ALLOWED maps to 0 and any
        // other mode to -2.
        int opMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                                                   ? context.getSystemService(AppOpsManager.class)
            .noteProxyOpNoThrow(opName, packageName)
                                                                   : 1;
        return opMode == AppOpsManager.MODE_ALLOWED ? 0 : -2;
    }

    @NonNull
    public static Ipv4Header copyHeader(Ipv4Header header) {
        // Every field is read from the source header and passed to a new instance; the flags
        // travel as the two booleans.
        return new Ipv4Header(header.version,
                              header.headerLength,
                              header.dscp,
                              header.ecn,
                              header.totalLength,
                              header.identification,
                              header.dontFragment,
                              header.moreFragments,
                              header.fragmentOffset,
                              header.timeToLive,
                              header.protocol,
                              header.headerChecksum,
                              header.sourceIp,
                              header.destinationIp);
    }

    /**
     * Convert the received {@link Ipv4Header} in to byte array.
     *
     * @param header the {@link Ipv4Header} to be encoded.
     *
     * @return a byte array containing the data of the received {@link Ipv4Header}.
     */
    @NonNull
    public static byte[] encodeHeader(@NonNull Ipv4Header header) {
        final int headLen;
        // The array holds headerLength 32-bit words, so 5 gives 20 bytes; only the fixed 20 bytes
        // are written and any option bytes stay zero, while a length below 5 makes the writes past
        // the array throw ArrayIndexOutOfBoundsException.
        byte[] data = new byte[(headLen = header.headerLength) * 4];

        int ipVersion = 4;
        // The version always goes in the high nibble and the word count in the low one, so a
        // length of 5 gives 0x45.
        data[0] = (byte) ((ipVersion << 4) | (headLen & 0x0F));
        // DSCP fills the upper six bits and ECN is OR'ed into the lower bits.
        data[1] = (byte) ((header.dscp << 2) | (header.ecn & 0xFF));
        int totalLength = header.totalLength;
        // Multi-byte fields are written high byte first, so a total length of 1500 (0x05DC)
        // becomes 0x05 then 0xDC.
        data[2] = (byte) (totalLength >> 8);
        data[3] = (byte) totalLength;
        int id = header.identification;
        data[4] = (byte) (id >> 8);
        data[5] = (byte) id;
        short flgOffset = header.fragmentOffset;
        // The top five bits of the 13-bit fragment offset are combined with header.flags, which is
        // OR'ed in without shifting.
        data[6] = (byte) (((flgOffset >> 8) & (0x1F)) | header.flags);
        data[7] = (byte) flgOffset;
        data[8] = (byte) header.timeToLive;
        data[9] = (byte) header.protocol;
        int cs = header.headerChecksum;
        data[10] = (byte) (cs >> 8);
        data[11] = (byte) cs;

        // Both addresses go into an 8-byte big-endian buffer with absolute puts, then bytes 0–3
        // and 4–7 are copied to header offsets 12 and 16.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.BIG_ENDIAN);
        // init buffer
        buffer.putInt(0, header.sourceIp);
        buffer.putInt(4, header.destinationIp);

        System.arraycopy(buffer.array(), 0, data, 12, 4);
        System.arraycopy(buffer.array(), 4, data, 16, 4);

        return data;
    }

    /**
     * Returns the {@link CoroutineScope} stored in the given view model: one scope per view model,
     * on the immediate main dispatcher, cancelled when the view model is cleared.
     */
    @NonNull
    public static CoroutineScope getViewModelScope(@NonNull ViewModel viewModel) {
        // The Kotlin null-parameter check runs before delegating to the lifecycle library's
        // viewModelScope.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModelScope");
        return ViewModelKt.getViewModelScope(viewModel);
    }

    @NonNull
    public static Preferences.Key<Boolean> booleanKey(@NonNull String key) {
        // The key carries only its name; the Boolean type is fixed by the return type alone.
        Intrinsics.checkNotNullParameter(key, "name");
        return new Preferences.Key<>(key);
    }

    /**
     * Zero passes; a negative value throws an IllegalArgumentException with no message.
     */
    public static int requireNonNegative(int length) {
        if (length >= 0) return length;
        throw new IllegalArgumentException();
    }

    public static <T> T requireNonNull(T obj, Object message) {
        if (obj != null) return obj;
        // String.valueOf turns a null message into the text "null".
        throw new NullPointerException(String.valueOf(message));
    }

    @NonNull
    public static Ipv4Header parseHeader(@NonNull ByteBuffer packetBuffer)
        throws Ipv4HeaderException {
        // Reads start at the buffer's current position and advance it; multi-byte fields use the
        // buffer's own byte order, so network order needs a big-endian buffer.
        if (packetBuffer.remaining() < 20) {
            throw new Ipv4HeaderException(
                "Minimum IPv4 header is 20 bytes. There are less than 20 bytes from start position to the end of array.");
        }

        // get first byte(ip version & head length)
        final byte versionAndHeaderLength = packetBuffer.get();
        // The byte is signed and the shift sign-extends, so 0x45 gives 4 while any first byte of
        // 0x80 or above gives a negative value and fails the check.
        final byte ipVersion = (byte) (versionAndHeaderLength >> 4);
        if (ipVersion != 4) {
            throw new Ipv4HeaderException("Invalid IPv4 header. IP version should be 4.");
        }
        // IHL counts 32-bit words: 5 means 20 bytes and 15 means 60.
        final byte ihl = (byte) (versionAndHeaderLength & 0x0F);
        // The first byte is already read, so the rest of the header must remain after it.
        if (packetBuffer.remaining() + 1 < ihl * 4) {
            throw new Ipv4HeaderException("Not enough space in array for IP header");
        }
        // Masking with 0xFF keeps the shift from sign-extending, so 0xB8 yields DSCP 46 and ECN 0.
        int typeOfService = packetBuffer.get() & 0xFF;
        final byte diffServicesCodePoint = (byte) ((typeOfService) >> 2);
        final byte explicitCongestionNotificationBits = (byte) (typeOfService & 0x03);

        // Both fields are signed shorts, so values above 32767 come out negative.
        final short totalLength = packetBuffer.getShort(), id = packetBuffer.getShort();
        // get 16 bits of flags, mask to get flag values(bit1, bit2, more fragments)
        int flagsAndFragmentOffset = packetBuffer.getShort();
        // bit 2
        final boolean doNotFragmentFlag = (flagsAndFragmentOffset & 0b0100000000000000) != 0;
        // bit 3
        final boolean moreFragmentFlag = (flagsAndFragmentOffset & 0b0010000000000000) != 0;
        // bit 1 is always ignored
        // get fragment offset(13 bits)
        final short fragmentOffset = (short) (flagsAndFragmentOffset & 0x1FFF);
        // TTL and protocol stay signed, so a TTL of 200 is held as -56.
        final byte timeToLive = packetBuffer.get();
        final byte protocol = packetBuffer.get();
        final short headerChecksum = packetBuffer.getShort();
        final int sourceIp = packetBuffer.getInt(), destinationIp = packetBuffer.getInt();
        // Options are skipped one 4-byte word at a time, so IHL 6 skips 4 bytes and leaves the
        // position 24 bytes past the start.
        if (ihl > 5) {
            for (int i = 0; i < ihl - 5; i++) {
                packetBuffer.getInt();
            }
        }
        return new Ipv4Header(ipVersion,
                              ihl,
                              diffServicesCodePoint,
                              explicitCongestionNotificationBits,
                              totalLength,
                              id,
                              doNotFragmentFlag,
                              moreFragmentFlag,
                              fragmentOffset,
                              timeToLive,
                              protocol,
                              headerChecksum,
                              sourceIp,
                              destinationIp);
    }

    /**
     * This is the Euclidean distance from (a, b) to (c, d), so (0, 0) to (3, 4) gives 5.
     */
    public static float distance(float a, float b, float c, float d) {
        return (float) Math.hypot(c - a, d - b);
    }

    /**
     * Only the children's subtrees are searched, in child order, and the first match wins; v
     * itself is never matched, and a non-ViewGroup gives null.
     */
    public static <T extends View> T findDescendantView(View v, int resId) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0, n = vg.getChildCount(); i < n; i++) {
                View target = vg.getChildAt(i).findViewById(resId);
                if (target != null) {
                    // The cast is unchecked, so a wrong T fails with ClassCastException at the
                    // caller's assignment.
                    return (T) target;
                }
            }
        }
        return null;
    }

    /** The name FirewallFragment uses for {@link #findDescendantView}. */
    public static <T extends View> T findChildViewById(View v, int resId) {
        return findDescendantView(v, resId);
    }

    @NonNull
    public static Preferences.Key<Integer> intKey(@NonNull String key) {
        // As with booleanKey, the key carries only its name and Integer comes from the return
        // type.
        Intrinsics.checkNotNullParameter(key, "name");
        return new Preferences.Key<>(key);
    }

    /**
     * t of 0 gives a and t of 1 gives b; values outside 0–1 extrapolate, and lerp(10, 20, 0.25) is
     * 12.5.
     */
    public static float lerp(float a, float b, float t) {
        return a * (1.0f - t) + b * t;
    }

    @NonNull
    public static Preferences.Key<Long> longKey(@NonNull String key) {
        // The key is built from the name alone, with Long fixed by the return type.
        Intrinsics.checkNotNullParameter(key, "name");
        return new Preferences.Key<>(key);
    }

    @Nullable
    public static InputConnection applyHintText(@Nullable InputConnection ic,
                                                @NonNull EditorInfo outAttrs,
                                                @NonNull View target) {
        // A hint is filled in only when a connection exists and the editor has none yet.
        if (ic != null && outAttrs.hintText == null) {
            ViewParent v = target.getParent();
            // The walk climbs the parents and stops at the first WithHint, or at a parent that is
            // not a View, such as the window root.
            while (v instanceof View) {
                if (v instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) v).getHint();
                    break;
                }
                v = v.getParent();
            }
        }
        // The connection is returned unchanged, so the call can wrap the result of
        // onCreateInputConnection.
        return ic;
    }

    @NonNull
    public static Preferences.Key<String> stringKey(@NonNull String key) {
        // The key is built from the name alone, with String fixed by the return type.
        Intrinsics.checkNotNullParameter(key, "name");
        return new Preferences.Key<>(key);
    }
}

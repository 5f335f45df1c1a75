package app.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.Executor;

import androidx.core.graphics.ColorUtils;
import androidx.room.RoomDatabase;

import com.google.android.material.resources.MaterialAttributes;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import icmp.IcmpPacket;
import ipv4.Ipv4Header;
import udp.UdpHeader;
import net.Checksum;
import errors.Ipv4HeaderException;

/**
 * Static helpers for building raw IPv4 reply packets (UDP and ICMP echo), reading theme attributes
 * and colors, and caching per-database dispatchers.
 */
public class PacketUtils {
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    /**
     * Builds a full IPv4+UDP reply to the given request, with addresses and ports swapped. The UDP
     * checksum is left zero, which UDP over IPv4 treats as no checksum.
     */
    public static byte[] wrapUdpPacket(Ipv4Header parentIpHeader, UdpHeader udpHeader, byte[] payload) {

        // 8 is the UDP header size, so a 100-byte payload gives 108. Only the low 16 bits are
        // written, so payloads over 65527 bytes produce a wrong length field.
        int datagramLength = 8 + payload.length;

        // These fields are saved for later, and I may refer to them as if they belong
        // to a different packet.  I'm writing a packet in response to this one, so
        // the response's destination is this request's source (and vice versa)

        int packetDstIp = parentIpHeader.destinationAddress;
        int packetDstPort = udpHeader.destinationPort;

        int packetSrcIp = parentIpHeader.sourceAddress;
        int packetSrcPort = udpHeader.sourcePort;

        // Construct our IP header

        Ipv4Header ipHeader = Ipv4HeaderUtils.copyHeader(parentIpHeader);
        // The reply is sent as one unfragmented packet, so fragment state copied from the request
        // must not carry over.
        ipHeader.moreFragments = false;
        ipHeader.flags &= 0xbf;
        ipHeader.sourceAddress = packetDstIp;
        ipHeader.destinationAddress = packetSrcIp;
        // A fresh identification keeps the reply from being reassembled with the request's
        // fragments.
        ipHeader.identification = Checksum.nextId();

        // totalLength must be set before encodeHeader so the encoded header carries it. With ihl 5
        // and a 100-byte payload this is 20 + 108 = 128. The sizing assumes encodeHeader returns
        // exactly ihl * 4 bytes.
        byte[] packet = new byte[ipHeader.totalLength = ipHeader.ihl * 4 + datagramLength];
        byte[] ip = Ipv4HeaderUtils.encodeHeader(ipHeader);


        // Wipe out fields we will recompute anyway, just to make sure
        // we're not reusing information
        ip[11] = 0;  // IPv4 header checksum is here
        // The sum is taken over the header with this field zero, so a checksum left over from the
        // request would corrupt it.
        ip[10] = 0;

        // Compute and write checksum
        byte[] ipChecks = Checksum.checksum(ip, 0, ip.length);
        System.arraycopy(ipChecks, 0, ip, 10, 2);

        System.arraycopy(ip, 0, packet, 0, ip.length);

        // Now let's write the UDP header
        int udpStart = ip.length;
        // writeInt fills 4 bytes, but each field below copies only bytes 2 and 3, the low 16 bits.
        // Larger values are truncated.
        byte[] td = new byte[4];

        // The request's destination port becomes the response's source port
        Checksum.writeInt(packetDstPort, td, 0);
        System.arraycopy(td, 2, packet, udpStart, 2);

        Checksum.writeInt(packetSrcPort, td, 0);
        System.arraycopy(td, 2, packet, udpStart + 2, 2);

        // Now copy the UDP length, in network byte order
        Checksum.writeInt(datagramLength, td, 0);
        System.arraycopy(td, 2, packet, udpStart + 4, 2);

        Checksum.writeInt(0, td, 0);
        System.arraycopy(td, 2, packet, udpStart + 6, 2);

        System.arraycopy(payload, 0, packet, udpStart + 8, payload.length);

        return packet;
    }

    public static int resolveColorAttr(View view, int attrRes) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attrRes, view.getClass().getCanonicalName());
    }

    /**
     * Creates the query dispatcher on first use and stores it in the database's map under
     * "QueryDispatcher". Later calls return that same instance.
     */
    public static final CoroutineDispatcher getQueryDispatcher(RoomDatabase database) {
        Map<String, Object> backingFieldMap = database.getBackingFieldMap();
        Object dispatcher = backingFieldMap.get("QueryDispatcher");
        if (dispatcher == null) {
            Executor executor = database.getQueryExecutor();
            dispatcher = ExecutorsKt.from(executor);
            backingFieldMap.put("QueryDispatcher", dispatcher);
        }

        return (CoroutineDispatcher) dispatcher;
    }

    /**
     * Same as the query dispatcher, but built on the transaction executor and cached under its own
     * key, so the two never share an instance.
     */
    public static final CoroutineDispatcher getTransactionDispatcher(RoomDatabase database) {
        Map<String, Object> backingFieldMap = database.getBackingFieldMap();
        Object dispatcher = backingFieldMap.get("TransactionDispatcher");
        if (dispatcher == null) {
            Executor executor = database.getTransactionExecutor();
            dispatcher = ExecutorsKt.from(executor);
            backingFieldMap.put("TransactionDispatcher", dispatcher);
        }

        return (CoroutineDispatcher) dispatcher;
    }

    /**
     * A color counts as light when its luminance Y (0..100) is above 50. Alpha is ignored, apart
     * from the value 0. White gives Y = 100 (light), and grey 0x808080 gives about 21.6 (dark).
     */
    public static boolean isLightColor(int color) {
        // Only 0 exits early. Any other color with zero RGB still runs the formula and gives Y =
        // 0.
        if (color == 0) return false;

        // Shared per-thread temporary array
        final ThreadLocal<double[]> tempArray = TEMP_ARRAY;
        // One array per thread avoids an allocation on every call and keeps concurrent callers
        // from overwriting each other.
        double[] xyz = tempArray.get();
        if (xyz == null) {
            xyz = new double[3];
            tempArray.set(xyz);
        }

        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);

        // Convert sRGB to XYZ assuming it is in [0,1]
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double sr = r / 255.0;
        // Below 0.04045 the sRGB curve is linear, and above it the gamma segment applies.
        sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
        double sg = g / 255.0;
        sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
        double sb = b / 255.0;
        sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
        xyz[0] = 100 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb);
        xyz[1] = 100 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb);
        xyz[2] = 100 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb);

        // Only xyz[1] decides the result.
        return xyz[1] / 100.0 > 0.5;
    }

    /**
     * Alpha 255 with factor 0.5 becomes round(127.5) = 128. Factors outside 0..1 give an alpha
     * outside 0..255.
     */
    public static int withAlphaFactor(int bgColor, int fgColor, float fgAlphaFactor) {
        fgColor = ColorUtils.setAlphaComponent(fgColor, Math.round(Color.alpha(fgColor) * fgAlphaFactor));
        return ColorUtils.compositeColors(fgColor, bgColor);
    }

    /**
     * Big-endian low 16 bits: 0x1234 gives {0x12, 0x34}, and 70000 (0x11170) gives {0x11, 0x70}.
     */
    public static byte[] shortToBytes(int input) {
        return ByteBuffer.allocate(2).putShort((short)input).array();
    }

    /**
     * Appends "SimpleName{hexIdentityHash" with no closing brace, which the caller must add. A
     * null object appends just "null", with no brace.
     */
    public static void appendIdentity(Object thiz, StringBuilder to) {
        String compact;
        if (thiz == null) {
            compact = "null";
        } else {
            compact = thiz.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the text after the last '.' (46) of
            // the full name is used, such as "Outer$1".
            if (compact.length() <= 0) {
                compact = thiz.getClass().getName();
                int lastDot = compact.lastIndexOf(46);
                if (lastDot > 0) {
                    compact = compact.substring(lastDot + 1);
                }
            }

            to.append(compact);
            to.append('{');
            compact = Integer.toHexString(System.identityHashCode(thiz));
        }

        to.append(compact);
    }

    /**
     * Parse a UDP header from the buffer. The buffer's position is
     * advanced if successful.
     * @param buf The buffer to read from
     * @return A valid UdpHeader
     * @throws Ipv4HeaderException If the header is truncated (buffer
     * is less than 8 bytes remaining).
     */
    public static UdpHeader parseUdpHeader(final ByteBuffer buf) throws Ipv4HeaderException {
        // The check comes before any read, so on failure the position is unchanged. getShort
        // returns signed values, so fields above 32767 arrive negative.
        if (buf.remaining() < 8) {
            throw new Ipv4HeaderException("Minimum UDP header is 8 bytes.");
        }
        return new UdpHeader(
                buf.getShort(),
                buf.getShort(),
                buf.getShort(),
                buf.getShort());
    }

    public static int resolveAttrData(Context context, int attr, int defaultValue) {
        TypedValue out = MaterialAttributes.resolve(context, attr);
        return out != null ? out.data : defaultValue;
    }

    /**
     * Encodes the given IPv4 header unchanged, followed by an ICMP echo message with a freshly
     * computed checksum. Addresses, total length and the IP checksum are not updated here.
     */
    public static byte[] buildIcmpPacket(Ipv4Header incomingIpHeader,
                                         IcmpPacket incomingIcmpPacket) throws Ipv4HeaderException {
        // serialize the header
        byte[] headerBytes = Ipv4HeaderUtils.encodeHeader(incomingIpHeader);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Write the ICMP header fields
        // zeroing the checksum calculation bytes
        baos.write(incomingIcmpPacket.type);
        baos.write(incomingIcmpPacket.code);
        // Zero placeholder, so the checksum is summed with its own field zero. It is overwritten
        // further down.
        baos.write(shortToBytes(0), 0, 2);

        // Write ID and sequence; only types 0 (echo reply) and 8 (echo request)
        // are supported
        if (incomingIcmpPacket.type == 8
                || incomingIcmpPacket.type == 0) {
            baos.write(shortToBytes(incomingIcmpPacket.identifier), 0, 2);
            baos.write(shortToBytes(incomingIcmpPacket.sequence), 0, 2);
        } else {
            throw new Ipv4HeaderException("Can't serialize unrecognized ICMP packet type");
        }

        // Write the payload
        baos.write(incomingIcmpPacket.payload,0, incomingIcmpPacket.payload.length);
        byte[] outgoingBuf = baos.toByteArray();

        // Covers only the ICMP message, not the IP header.
        byte[] checksumResult = Checksum.checksum(outgoingBuf, 0, outgoingBuf.length);

        // Create a buffer to hold the IP header and the ICMP packet
        ByteBuffer fullPacketNetOrder = ByteBuffer.allocate(headerBytes.length + outgoingBuf.length);

        // Put the IP header at the start
        fullPacketNetOrder.put(headerBytes);
        // The rest of the bytes are the outbound icmp packet
        fullPacketNetOrder.put(outgoingBuf);
        // put the checksum where it goes
        fullPacketNetOrder.position(headerBytes.length + 2);
        // headerBytes.length + 2 is the ICMP checksum offset, and this overwrites the two zero
        // bytes written there.
        fullPacketNetOrder.put(checksumResult);
        // reset the buffer position so that we can read from that datagram
        fullPacketNetOrder.position(0);

        byte[] bytesOfFullPacket = new byte[fullPacketNetOrder.remaining()];
        fullPacketNetOrder.get(bytesOfFullPacket);

        return bytesOfFullPacket;

    }
}

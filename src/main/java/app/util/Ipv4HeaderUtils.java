/*
 * Duplicates an IPv4 header and turns it into the byte layout of the IPv4 wire format. copyHeader
 * builds a new header and assigns every field from the source. encodeHeader sizes the buffer from
 * ihl, packs each field big-endian into the first 20 bytes and writes the two addresses through
 * net.Checksum.writeInt.
 */
package app.util;

import ipv4.Ipv4Header;

/** Copies and encodes {@link Ipv4Header}, as AppUtils does for packet.Ipv4Header. */
public final class Ipv4HeaderUtils {
    private Ipv4HeaderUtils() {
    }

    public static Ipv4Header copyHeader(Ipv4Header header) {
        Ipv4Header copy = new Ipv4Header();
        copy.ihl = header.ihl;
        copy.tos = header.tos;
        copy.totalLength = header.totalLength;
        copy.identification = header.identification;
        copy.flags = header.flags;
        copy.moreFragments = header.moreFragments;
        copy.fragmentOffset = header.fragmentOffset;
        copy.timeToLive = header.timeToLive;
        copy.protocol = header.protocol;
        copy.headerChecksum = header.headerChecksum;
        copy.sourceAddress = header.sourceAddress;
        copy.destinationAddress = header.destinationAddress;
        return copy;
    }

    /** The header's ihl * 4 bytes in network order; options are left zero. */
    public static byte[] encodeHeader(Ipv4Header header) {
        // ihl counts 32-bit words, so ihl 5 gives a 20-byte array; an ihl below 5 leaves too few
        // bytes for the fields written below.
        byte[] data = new byte[header.ihl * 4];
        // Version 4 goes in the high nibble and ihl in the low one, so ihl 5 gives 0x45.
        data[0] = (byte) (0x40 | (header.ihl & 0x0F));
        data[1] = (byte) header.tos;
        data[2] = (byte) (header.totalLength >> 8);
        data[3] = (byte) header.totalLength;
        data[4] = (byte) (header.identification >> 8);
        data[5] = (byte) header.identification;
        // Only the top two bits of flags are kept, more-fragments is bit 0x20, and the low five
        // bits take the offset's high bits: offset 0x1234 puts 0x12 here and 0x34 in byte 7.
        data[6] = (byte) ((header.flags & 0xC0) | (header.moreFragments ? 0x20 : 0)
                | ((header.fragmentOffset >> 8) & 0x1F));
        data[7] = (byte) header.fragmentOffset;
        data[8] = (byte) header.timeToLive;
        data[9] = (byte) header.protocol;
        data[10] = (byte) (header.headerChecksum >> 8);
        data[11] = (byte) header.headerChecksum;
        net.Checksum.writeInt(header.sourceAddress, data, 12);
        net.Checksum.writeInt(header.destinationAddress, data, 16);
        return data;
    }
}

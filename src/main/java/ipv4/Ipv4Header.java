/*
 * Converts a parsed header into unsigned int fields. Each byte or 16-bit value is masked so that
 * negative Java bytes and shorts read as their unsigned values.
 */
package ipv4;

/**
 * An IPv4 header with its fields widened to int, the form the reply builders of
 * app.util.PacketUtils edit (see app.util.Ipv4HeaderUtils).
 */
public class Ipv4Header {
    public int ihl;
    public int tos;
    public int totalLength;
    public int identification;
    /** Byte 6's flag bits (0x40 don't fragment); more fragments is {@link #moreFragments}. */
    public int flags;
    public boolean moreFragments;
    public int fragmentOffset;
    public int timeToLive;
    public int protocol;
    public int headerChecksum;
    public int sourceAddress;
    public int destinationAddress;

    public Ipv4Header() {
    }

    /** The header of a parsed packet. */
    public Ipv4Header(packet.Ipv4Header header) {
        ihl = header.headerLength;
        // tos rebuilds the byte: dscp 46 and ecn 1 give (46 << 2) | 1 = 185.
        tos = (header.dscp << 2) | (header.ecn & 0x03);
        totalLength = header.totalLength & 0xFFFF;
        identification = header.identification & 0xFFFF;
        // Only the don't-fragment bit survives the mask; any other bits in flags are dropped.
        flags = header.flags & 0x40;
        moreFragments = header.moreFragments;
        fragmentOffset = header.fragmentOffset & 0x1FFF;
        timeToLive = header.timeToLive & 0xFF;
        protocol = header.protocol & 0xFF;
        headerChecksum = header.headerChecksum & 0xFFFF;
        sourceAddress = header.sourceIp;
        destinationAddress = header.destinationIp;
    }
}

package packet;

/** An IPv4 header as read from a packet (see app.util.AppUtils.parseHeader). */
public class Ipv4Header {
    public byte version;
    public byte headerLength;
    public byte dscp;
    public byte ecn;
    public short totalLength;
    public short identification;
    public boolean dontFragment;
    public boolean moreFragments;
    /** The flag bits as they stand in the header's byte 6: 0x40 don't fragment, 0x20 more fragments. */
    public byte flags;
    public short fragmentOffset;
    public byte timeToLive;
    public byte protocol;
    public short headerChecksum;
    public int sourceIp;
    public int destinationIp;

    public Ipv4Header(byte version, byte headerLength, byte dscp, byte ecn, short totalLength,
                      short identification, boolean dontFragment, boolean moreFragments,
                      short fragmentOffset, byte timeToLive, byte protocol, short headerChecksum,
                      int sourceIp, int destinationIp) {
        this.version = version;
        this.headerLength = headerLength;
        this.dscp = dscp;
        this.ecn = ecn;
        this.totalLength = totalLength;
        this.identification = identification;
        this.dontFragment = dontFragment;
        this.moreFragments = moreFragments;
        this.flags = (byte) ((dontFragment ? 0x40 : 0) | (moreFragments ? 0x20 : 0));
        this.fragmentOffset = fragmentOffset;
        this.timeToLive = timeToLive;
        this.protocol = protocol;
        this.headerChecksum = headerChecksum;
        this.sourceIp = sourceIp;
        this.destinationIp = destinationIp;
    }
}

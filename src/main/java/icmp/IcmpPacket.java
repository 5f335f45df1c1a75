/*
 * Plain mutable fields with no checks: callers keep each int within its wire size, and payload is
 * stored, not copied.
 */
package icmp;

/** An ICMP echo message (type 8 request, 0 reply). */
public class IcmpPacket {
    public int type;
    public int code;
    public int identifier;
    public int sequence;
    public byte[] payload;

    public IcmpPacket(int type, int code, int identifier, int sequence, byte[] payload) {
        this.type = type;
        this.code = code;
        this.identifier = identifier;
        this.sequence = sequence;
        this.payload = payload;
    }
}

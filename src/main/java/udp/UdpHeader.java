/*
 * Stores the four 16-bit UDP header fields as ints. Each signed short is masked to its unsigned
 * value, so a short of -1 becomes 65535.
 */
package udp;

/** A UDP header; the 16-bit fields are kept unsigned. */
public class UdpHeader {
    public int sourcePort;
    public int destinationPort;
    public int length;
    public int checksum;

    public UdpHeader(short sourcePort, short destinationPort, short length, short checksum) {
        this.sourcePort = sourcePort & 0xFFFF;
        this.destinationPort = destinationPort & 0xFFFF;
        this.length = length & 0xFFFF;
        this.checksum = checksum & 0xFFFF;
    }
}

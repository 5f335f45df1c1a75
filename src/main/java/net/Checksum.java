package net;

import java.util.concurrent.atomic.AtomicInteger;

/** The Internet checksum (RFC 1071) and the byte helpers of the packet builders. */
public final class Checksum {
    private static final AtomicInteger ids = new AtomicInteger((int) (System.nanoTime() & 0xFFFF));

    private Checksum() {
    }

    /** The next IPv4 identification, 0..65535. */
    public static int nextId() {
        return ids.incrementAndGet() & 0xFFFF;
    }

    /** The one's complement of the one's complement sum of the 16-bit words, big-endian. */
    public static byte[] checksum(byte[] data, int offset, int length) {
        long sum = 0;
        int i = offset, end = offset + length;
        for (; i + 1 < end; i += 2) {
            sum += ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
        }
        if (i < end) {
            sum += (data[i] & 0xFF) << 8;
        }
        while ((sum >> 16) != 0) {
            sum = (sum & 0xFFFF) + (sum >> 16);
        }
        int result = (int) ~sum & 0xFFFF;
        return new byte[]{(byte) (result >> 8), (byte) result};
    }

    /** Writes the int big-endian into dst at offset. */
    public static void writeInt(int value, byte[] dst, int offset) {
        dst[offset] = (byte) (value >> 24);
        dst[offset + 1] = (byte) (value >> 16);
        dst[offset + 2] = (byte) (value >> 8);
        dst[offset + 3] = (byte) value;
    }
}

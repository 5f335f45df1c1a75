/*
 * Exposes two static int arrays of resource identifiers, holding two and seven entries
 * respectively.
 */
package app.resources;

public final class ResourceIds {

    public static final int[] FIRST_ATTRS = {0x7f040254, 0x7f0403bb};




    public static final int[] SECOND_ATTRS = {0x10100b3, 0x7f04025e,
            0x7f04025f, 0x7f040260, 0x7f040291, 0x7f04029b, 0x7f04029c};






}

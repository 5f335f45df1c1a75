/*
 * Tests two parts of the firewall service: which packages are blocked for a given pair of flags,
 * and how a DNS query packet is answered with a refusal while other packets yield null. The udp
 * helper builds raw IPv4 packets by hand, so the reply can be read back with the app's own header
 * parsers.
 */
package com.evsarel.paquetes.services

import app.purchase.App
import app.util.AppUtils
import app.util.PacketUtils
import com.evsarel.paquetes.repositories.models.TrafficType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class FirewallServiceTest {

    /**
     * Only the mobile and wifi allowance flags vary, and every other constructor argument is
     * fixed.
     */
    private fun app(name: String, mobile: Boolean, wifi: Boolean) = App("org.example.$name", 10000, name, 1L, mobile, false,
        wifi, false, false, false, false, TrafficType.International, null, null, null)

    @Test
    fun blocksByModeAndNetwork() {
        val service = Robolectric.buildService(FirewallService::class.java).get()
        val apps = listOf(app("none", false, false), app("wifi", false, true), app("mobile", true, false), app("both", true, true))
        // With both flags false, only the app allowed on neither network is blocked.
        assertEquals(listOf("org.example.none"), service.blockedPackages(apps, false, false))
        // With both flags true, the apps lacking the wifi allowance are blocked. With the second
        // flag false, the apps lacking the mobile allowance are blocked instead. The expected
        // lists are in package-name order, not input order, so order is checked too.
        assertEquals(listOf("org.example.mobile", "org.example.none"), service.blockedPackages(apps, true, true))
        assertEquals(listOf("org.example.none", "org.example.wifi"), service.blockedPackages(apps, true, false))
    }

    /** An IPv4 + UDP packet from 10.111.222.1:40000 to 10.111.222.2:[port]. */
    private fun udp(port: Int, payload: ByteArray, protocol: Int = 17): ByteArray {
        // The 28 bytes are the 20-byte IPv4 header (0x45 is version 4 with five 32-bit words) plus
        // the 8-byte UDP header. Both checksums stay zero.
        val total = 28 + payload.size
        return ByteBuffer.allocate(total)
            .put(0x45).put(0).putShort(total.toShort()).putShort(7).putShort(0).put(64).put(protocol.toByte()).putShort(0)
            .put(byteArrayOf(10, 111, 222.toByte(), 1)).put(byteArrayOf(10, 111, 222.toByte(), 2))
            .putShort(40000.toShort()).putShort(port.toShort()).putShort((8 + payload.size).toShort()).putShort(0)
            .put(payload).array()
    }

    @Test
    fun refusesDnsQueriesAndDropsTheRest() {
        // id 0x1234, recursion desired, one question: example.com A IN
        val query = byteArrayOf(0x12, 0x34, 0x01, 0x00, 0, 1, 0, 0, 0, 0, 0, 0,
            7, 'e'.code.toByte(), 'x'.code.toByte(), 'a'.code.toByte(), 'm'.code.toByte(), 'p'.code.toByte(), 'l'.code.toByte(), 'e'.code.toByte(),
            3, 'c'.code.toByte(), 'o'.code.toByte(), 'm'.code.toByte(), 0, 0, 1, 0, 1)
        val packet = udp(53, query)
        val reply = ByteBuffer.wrap(FirewallService.refuseDns(packet, packet.size)!!)

        // Parsing the IP header and then the UDP header leaves the buffer at the DNS header, so
        // the next two shorts read are the id and the flags.
        val ip = AppUtils.parseHeader(reply)
        assertEquals(17, ip.protocol.toInt())
        assertEquals(0x0a6fde02, ip.sourceIp)
        assertEquals(0x0a6fde01, ip.destinationIp)
        val udp = PacketUtils.parseUdpHeader(reply)
        assertEquals(53, udp.sourcePort)
        assertEquals(40000, udp.destinationPort)
        assertEquals(0x1234, reply.short.toInt())
        val flags = reply.short.toInt()
        // 0x8000 is the response bit, and the low four bits hold RCODE 5, which DNS defines as
        // Refused.
        assertEquals(0x8000, flags and 0x8000)
        assertEquals(5, flags and 0x000F)

        // Port 443 and protocol 6 (TCP) both give null, so only UDP to port 53 gets an answer.
        assertNull(FirewallService.refuseDns(udp(443, query), 28 + query.size))
        assertNull(FirewallService.refuseDns(udp(53, query, protocol = 6), 28 + query.size))
    }
}

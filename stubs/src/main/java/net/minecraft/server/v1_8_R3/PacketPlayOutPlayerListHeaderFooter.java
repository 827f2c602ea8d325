// Stand-in for the Spigot 1.8.8 server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	private IChatBaseComponent a, b;
	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) { a = header; }
	/**
	 * Prints header and footer as text; the server's packet has no such toString.
	 */
	public String toString() { return "tablist header: " + a + " footer: " + (b == null ? "" : b); }
}

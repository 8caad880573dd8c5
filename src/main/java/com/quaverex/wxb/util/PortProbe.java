/*
 * Reads the kernel's IPv4 TCP table from /proc/net/tcp and reports whether the local port of the
 * first entry with a zero remote address also appears in an entry with a nonzero remote address.
 */
package com.quaverex.wxb.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PortProbe {
	public static boolean hasListeningTcpPort() throws IOException {
		boolean flag = false;
		ArrayList<TcpEntry> arraylist = new ArrayList<TcpEntry>();
		BufferedReader bufferedreader;
		bufferedreader = null;
		try {

			bufferedreader = new BufferedReader(
					new InputStreamReader(new FileInputStream(
							"/proc/net/tcp")), 1000);
			// Skips the header row.
			bufferedreader.readLine();
			do {
				String s1 = bufferedreader.readLine();
				if (s1 == null)
					break;
				// Splitting on runs of non-word characters breaks each row apart at spaces and
				// colons.
				String as[] = s1.split("\\W+");
				TcpEntry netfile = TcpEntry.parse(as);
				arraylist.add(netfile);
			} while (true);

			int port = -1;
			for (TcpEntry entry: arraylist) {
				// Only the first zero-remote entry is used; its port is the one checked below.
				if (entry.remoteAddress == 0) {
					port = entry.localPort;
					break;
				}
			}
			if (port != -1) {
				for (TcpEntry entry: arraylist) {
					flag = ((entry.remoteAddress != 0) && (entry.localPort == port)) || flag;
				}

			}
		} catch (Exception ex) {
			// Read and parse errors are printed and swallowed; flag is set only after every row
			// parses, so such errors yield false, and only a close failure propagates.
			ex.printStackTrace();
		} finally{
			if (bufferedreader != null)
				bufferedreader.close();
		}
		return flag;
	}

	private static String tracerPidKey = "TracerPid";
}

/*
 * Reads the VmRSS line from /proc/self/status once in startService and then every REFRESH_MILLIS,
 * publishing it in the volatile _rssString for readers on other threads.
 */
package com.veltevio.flplatform.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * A service thread that keeps _rssString at the process's resident memory (VmRSS, such as
 * "51234 kB"), refreshed every few seconds.
 */
public class InfoService extends Thread {

	private static final long REFRESH_MILLIS = 5000;

	public static volatile String _rssString = "";

	private static InfoService sInstance = null;

	/**
	 * Synchronized with a null check, so only the first call starts a thread.
	 */
	public static synchronized void startService() {
		if (sInstance == null) {
			_rssString = readRss();
			sInstance = new InfoService();
			// A daemon thread does not keep the process alive on exit.
			sInstance.setDaemon(true);
			sInstance.start();
		}
	}

	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(REFRESH_MILLIS);
			} catch (InterruptedException e) {
				// An interrupt ends the thread, and since sInstance stays set, startService will
				// not start another.
				return;
			}
			_rssString = readRss();
		}
	}

	static String readRss() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("VmRSS:")) {
					return line.substring("VmRSS:".length()).trim();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// With no VmRSS line or a read error the last value stays, which is "" before any
		// successful read.
		return _rssString;
	}
}

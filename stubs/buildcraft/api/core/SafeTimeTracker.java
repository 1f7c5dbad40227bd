// Stand-in for the time tracker of the pipes mod's core API (buildcraft.api.core).
package buildcraft.api.core;

import unnamed.yc;

/**
 * Tells when a delay, counted in world time, has passed since the last mark.
 */
public class SafeTimeTracker {

	private long lastMark = Long.MIN_VALUE;

	/** Marks the world's current time. */
	public void markTime(yc world) {

		lastMark = world.G();
	}

	/**
	 * True, and the time is marked, when at least delay ticks of world time have passed since
	 * the last mark (or nothing was marked yet). A world time that went back is marked afresh.
	 */
	public boolean markTimeIfDelay(yc world, long delay) {

		if (world == null) {
			return false;
		}
		long now = world.G();

		if (lastMark == Long.MIN_VALUE || now >= lastMark + delay) {
			lastMark = now;
			return true;
		}
		if (now < lastMark) {
			lastMark = now;
		}
		return false;
	}
}

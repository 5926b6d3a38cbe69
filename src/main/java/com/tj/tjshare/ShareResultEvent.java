/*
 * Immutable EventBus message holding the Share whose count the server confirmed as incremented.
 */
package com.tj.tjshare;

public class ShareResultEvent {
	private final Share share;

	public ShareResultEvent(Share share) {
		this.share = share;
	}

	public Share getShare() {
		return share;
	}
}

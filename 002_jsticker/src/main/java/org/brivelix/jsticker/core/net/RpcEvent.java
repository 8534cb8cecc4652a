/*
 * Hands the queued RpcItem to RpcListener callbacks; a listener reads the operation, alarm and
 * result through getSource().
 */
package org.brivelix.jsticker.core.net;

public class RpcEvent {
	private RpcClient.RpcItem	source	= null;

	public RpcEvent(RpcClient.RpcItem source) {
		this.source = source;
	}

	public RpcClient.RpcItem getSource() {
		return source;
	}

	public void setSource(RpcClient.RpcItem source) {
		this.source = source;
	}
}

/*
 * Callbacks that RpcClient fires on its worker thread before and after each queued request.
 */
package org.brivelix.jsticker.core.net;

public interface RpcListener {
	void rpcStarted(RpcEvent event);
	void rpcEnded(RpcEvent event);
}

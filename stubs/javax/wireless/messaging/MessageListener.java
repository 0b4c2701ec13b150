/*
 * Stand-in for the JSR-120 Wireless Messaging API, which no registry serves and MicroEmulator
 * lacks: only the members the game calls.
 */
package javax.wireless.messaging;

public interface MessageListener {
	void notifyIncomingMessage(MessageConnection conn);
}

/*
 * Stand-in for the JSR-120 Wireless Messaging API, which no registry serves and MicroEmulator
 * lacks: only the members the game calls.
 */
package javax.wireless.messaging;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	String TEXT_MESSAGE = "text";

	/**
	 * JSR-120's two-argument newMessage and numberOfSegments are absent here.
	 */
	Message newMessage(String type);

	void send(Message msg) throws IOException, InterruptedIOException;

	Message receive() throws IOException, InterruptedIOException;

	void setMessageListener(MessageListener listener) throws IOException;
}

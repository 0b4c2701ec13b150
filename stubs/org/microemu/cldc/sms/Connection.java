/*
 * Stand-in for the phone's SMS and the operator's billing, for MicroEmulator's Connector, which
 * opens "sms://..." through the class org.microemu.cldc.sms.Connection. A sent message is kept in
 * SENT as "<number> <text>" and printed. No reply ever comes by itself (the billing answers
 * unpaid): only a test's own call to deliver() puts a message in the inbox.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * All connections share one static inbox and listener list, so receive() on any connection,
 * whatever its address, takes the next delivered message.
 */
public class Connection implements ConnectionImplementation, MessageConnection {
	public static final Vector SENT = new Vector();
	private static final Vector INBOX = new Vector();
	private static final Vector LISTENERS = new Vector();

	private String address;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
		Connection connection = new Connection();
		connection.address = name.substring("sms://".length());
		return connection;
	}

	/**
	 * The type is ignored and a text message always comes back, unlike JSR-120, which gives a
	 * BinaryMessage for "binary".
	 */
	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message msg) throws IOException {
		String sent = address + " " + ((TextMessage) msg).getPayloadText();
		SENT.addElement(sent);
		System.out.println("SMS sent to " + sent);
	}

	public Message receive() throws IOException {
		synchronized (INBOX) {
			try {
				while (INBOX.isEmpty()) {
					INBOX.wait();
				}
			} catch (InterruptedException e) {
				throw new InterruptedIOException(e.toString());
			}
			Message message = (Message) INBOX.firstElement();
			INBOX.removeElementAt(0);
			return message;
		}
	}

	public void setMessageListener(MessageListener listener) {
		LISTENERS.addElement(new Object[] { this, listener });
	}

	public void close() {
	}

	/** Delivers an incoming text message, as a reply from the operator would. */
	public static void deliver(String text) {
		Text message = new Text();
		message.setPayloadText(text);
		synchronized (INBOX) {
			INBOX.addElement(message);
			INBOX.notifyAll();
		}
		for (int i = 0; i < LISTENERS.size(); i++) {
			Object[] entry = (Object[]) LISTENERS.elementAt(i);
			((MessageListener) entry[1]).notifyIncomingMessage((MessageConnection) entry[0]);
		}
	}

	static class Text implements TextMessage {
		private String text;

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String data) {
			text = data;
		}
	}
}

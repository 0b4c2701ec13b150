import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one text message per call, on its own thread so that key handlers never wait on the
 * network. Failures are printed and go no further.
 */
public class SendMessage {
	public void sendSms(final String number, final String text) {
		// A new thread starts on every call, so two calls can send at the same time.
		new Thread() {
			public void run() {
				MessageConnection conn = null;
				try {
					conn = (MessageConnection) Connector.open("sms://" + number);
					TextMessage message = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
					message.setPayloadText(text);
					conn.send(message);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The connection is closed in finally whether or not the send worked. An error
					// on close is dropped.
					try {
						if (conn != null) {
							conn.close();
						}
					} catch (Exception e) {
					}
				}
			}
		}.start();
	}
}

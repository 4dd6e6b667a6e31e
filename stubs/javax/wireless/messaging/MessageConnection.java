/*
 * Stand-in for the phone's Wireless Messaging API (WMA 2.0): only what SMSSend calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

	String MULTIPART_MESSAGE = "multipart";

	Message newMessage(String type);

	void send(Message message) throws IOException;
}

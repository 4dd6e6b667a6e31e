/*
 * Stand-in for the phone's Wireless Messaging API (WMA 2.0): only what SMSSend calls.
 */
package javax.wireless.messaging;

public interface MultipartMessage extends Message {

	void addMessagePart(MessagePart part);
}

/*
 * Stand-in for the phone's Wireless Messaging API (WMA 2.0): only what SMSSend calls, and what
 * the MMS stand-in reads back when it writes a part out.
 */
package javax.wireless.messaging;

public class MessagePart {

	private byte[] content;
	private String mimeType;
	private String contentLocation;

	public MessagePart(byte[] content, String mimeType, String contentId,
			String contentLocation, String encoding) {
		this.content = content;
		this.mimeType = mimeType;
		this.contentLocation = contentLocation;
	}

	public byte[] getContent() {
		return content;
	}

	public String getMIMEType() {
		return mimeType;
	}

	public String getContentLocation() {
		return contentLocation;
	}
}

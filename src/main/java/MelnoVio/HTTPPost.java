/*
 * Sends one form-encoded POST with the SMID to the on/off URL and returns the reply body, trimmed.
 * Both values are read from ConfigValue at call time. A lazily created shared instance carries the
 * call. A non-200 status throws IOException, and the finally block closes the stream and the
 * connection on every path, including that one.
 */
package MelnoVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the on/off switch at ConfigValue.OnOffPath whether it is on for this application.
 */
public class HTTPPost {

	/**
	 * Created on the first instance() call and reused after that.
	 */
	private static HTTPPost httpPost;

	private HTTPPost() {
	}

	public static HTTPPost instance() {
		if (httpPost == null) {
			httpPost = new HTTPPost();
		}
		return httpPost;
	}

	/**
	 * POSTs "smid=<SMID>" form-encoded and returns the reply's body trimmed. Any failure throws.
	 */
	public String HttpByPost() throws IOException {
		HttpConnection connection = null;
		InputStream is = null;
		try {
			connection = (HttpConnection) Connector.open(ConfigValue.OnOffPath);
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream os = connection.openOutputStream();
			// The body is written before the response code is asked for, because reading the code
			// is what sends the request.
			os.write(("smid=" + ConfigValue.SmId).getBytes());
			os.close();
			// getResponseCode is called again here only to build the exception text.
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			is = connection.openInputStream();
			StringBuffer reply = new StringBuffer();
			int ch;
			// Each byte is cast to a char on its own, so the reply is read as one byte per
			// character. For example, the bytes of "ab\r\n" become "ab" after trim.
			while ((ch = is.read()) != -1) {
				reply.append((char) ch);
			}
			System.out.println("HttpByPost " + reply);
			return reply.toString().trim();
		} finally {
			if (is != null) {
				is.close();
			}
			if (connection != null) {
				connection.close();
			}
		}
	}
}

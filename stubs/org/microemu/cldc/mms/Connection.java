/*
 * Stand-in for the phone's MMS service, which the emulator's Connector opens for "mms://" URLs.
 * Nothing leaves the machine: send() writes each part of a message into a folder of its own in
 * the outbox, named by the system property mms.outbox (target/outbox by default).
 */
package org.microemu.cldc.mms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessagePart;
import javax.wireless.messaging.MultipartMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	private String address;

	public javax.microedition.io.Connection open(String name) throws IOException {
		address = name.substring("mms://".length());
		return this;
	}

	public Message newMessage(String type) {
		return new Multipart();
	}

	public synchronized void send(Message message) throws IOException {
		File outbox = new File(System.getProperty("mms.outbox", "target/outbox"));
		File folder;
		int number = 1;
		do {
			folder = new File(outbox, number++ + "_" + address);
		} while (folder.exists());
		if (!folder.mkdirs()) {
			throw new IOException("cannot create " + folder);
		}
		Vector parts = ((Multipart) message).parts;
		for (int i = 0; i < parts.size(); i++) {
			MessagePart part = (MessagePart) parts.elementAt(i);
			FileOutputStream out = new FileOutputStream(new File(folder, part.getContentLocation()));
			try {
				out.write(part.getContent());
			} finally {
				out.close();
			}
		}
		System.out.println("MMS to " + address + " in " + folder);
	}

	public void close() {
	}

	private static class Multipart implements MultipartMessage {

		private Vector parts = new Vector();

		public void addMessagePart(MessagePart part) {
			parts.addElement(part);
		}
	}
}

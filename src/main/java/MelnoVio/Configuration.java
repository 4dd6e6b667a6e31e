/*
 * Persists string settings in the "LoveGreetings" record store, one record per key, stored as
 * "#key#value". Get scans every record and returns the text after the matching marker. It returns
 * "" when no record matches and null when the store throws. Set rewrites every matching record and
 * appends a new record through Add when none matched. Each call opens and closes the store itself;
 * the calls share only the static rs handle.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {

	static String rsName = "LoveGreetings";

	private static RecordStore rs;

	private Configuration() {
	}

	public static String Get(String param) {
		String tmpParam = null;
		String tmpVal = null;
		byte[] dataRecord = null;
		String valueRecord = "";

		try {
			rs = RecordStore.openRecordStore(rsName, true);
			// The marker may appear anywhere in a record, and a later match replaces an earlier
			// one. For example, the record "#CheckADD#Yes" makes Get("CheckADD") return "Yes".
			for (int i = 1; i <= rs.getNumRecords(); i++) {
				tmpParam = "#" + param + "#";
				dataRecord = rs.getRecord(i);
				tmpVal = new String(dataRecord);

				if (tmpVal.indexOf(tmpParam) > -1)
					valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam)
							+ tmpParam.length());
			}
			rs.closeRecordStore();

			return valueRecord;
		} catch (RecordStoreException rse) {
		}

		return null;
	}

	public static String Set(String param, String val) {
		String tmpParam = null;
		String tmpVal = null;
		byte[] dataRecord = null;
		String valueRecord = "";

		try {
			rs = RecordStore.openRecordStore(rsName, true);
			for (int i = 1; i <= rs.getNumRecords(); i++) {
				tmpParam = "#" + param + "#";
				dataRecord = rs.getRecord(i);
				tmpVal = new String(dataRecord);
				if (tmpVal.indexOf(tmpParam) > -1) {
					valueRecord = "#" + param + "#" + val;
					rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord
							.getBytes().length);
				}
			}
			rs.closeRecordStore();

			// valueRecord is still the initial empty literal only when no record matched, and only
			// then is a new record appended.
			if (valueRecord == "") {
				Add(param, val);
			}
		} catch (RecordStoreException rse) {
			return rse.getMessage();
		}
		return "";
	}

	public static String Add(String param, String val) {
		try {
			rs = RecordStore.openRecordStore(rsName, true);
			val = "#" + param + "#" + val;
			rs.addRecord(val.getBytes(), 0, val.getBytes().length);
			rs.closeRecordStore();
		} catch (RecordStoreException rse) {
			return rse.getMessage();
		}
		return "";
	}
}

package moving;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Key/value store in the "counter" record store. Each record is text "#key#value", so
 * setValue("a","1") stores "#a#1". Calls take turns: paint and the purchase thread both use the
 * store, and one thread's close closes it for all of them.
 */
public final class RecordStoreHelper {

    private static RecordStore recordStore;
    private static String recordStoreName = "counter";

    public static synchronized String getValue(String key) {
        String value = "";
        try {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            // Record ids are walked from 1 to getNumRecords, which assumes no record was deleted.
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                String keyValue = "#" + key + "#";
                byte[] recordData = recordStore.getRecord(i);
                String str = new String(recordData);
                // A substring match, so key "x1" also finds "#x1#" inside other text; with several
                // matches the last record wins.
                if (str.indexOf(keyValue) >= 0) {
                    value = str.substring(str.indexOf(keyValue) + keyValue.length());
                }
            }
            recordStore.closeRecordStore();
            return value;
        } catch (RecordStoreException ex) {
            closeAfterFailure();
            // null means the store failed; an empty string means the key is absent.
            return null;
        }
    }

    public static synchronized String setValue(String key, String value) {

        String result = "";
        try {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                String keyValue = "#" + key + "#";
                byte[] recordData = recordStore.getRecord(i);
                String str = new String(recordData);
                if (str.indexOf(keyValue) >= 0) {
                    result = "#" + key + "#" + value;
                    // Rewrites every record that contains the key, not just the first.
                    recordStore.setRecord(i, result.getBytes(), 0, result.getBytes().length);
                }
            }
            recordStore.closeRecordStore();
            // The reference check works only because result keeps the same "" literal when nothing
            // matched.
            if (result == "") {
                return addValue(key, value);
            }
            return "";
        } catch (RecordStoreException ex) {
            closeAfterFailure();
            return ex.getMessage();
        }
    }

    /** Closes the store that a failed call left open; a store that never opened is left as it is. */
    private static void closeAfterFailure() {
        try {
            recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    private static String addValue(String key, String value) {

        try {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            String result = "#" + key + "#" + value;
            recordStore.addRecord(result.getBytes(), 0, result.getBytes().length);
            recordStore.closeRecordStore();
            return "";
        } catch (RecordStoreException ex) {
            closeAfterFailure();
            return ex.getMessage();
        }
    }
}

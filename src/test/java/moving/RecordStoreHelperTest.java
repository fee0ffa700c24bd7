/*
 * Checks the key-value helper. An absent key reads as an empty string, setting a key again
 * replaces its value, and other keys keep theirs. The store named counter holds one record per
 * key, so three sets on two keys leave two records.
 */
package moving;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RecordStoreHelperTest {

    @Test
    public void addsReplacesAndFindsNothingForAnAbsentKey() throws Exception {
        Host.start();
        assertEquals("", RecordStoreHelper.getValue("Missing"));
        RecordStoreHelper.setValue("Speed", "12");
        RecordStoreHelper.setValue("Lane", "2");
        assertEquals("12", RecordStoreHelper.getValue("Speed"));
        RecordStoreHelper.setValue("Speed", "30");
        assertEquals("30", RecordStoreHelper.getValue("Speed"));
        assertEquals("2", RecordStoreHelper.getValue("Lane"));
        RecordStore store = RecordStore.openRecordStore("counter", false);
        assertEquals(2, store.getNumRecords());
        store.closeRecordStore();
    }
}

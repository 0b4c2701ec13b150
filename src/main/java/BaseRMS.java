/*
 * Subclasses supply how the data is loaded, first written and updated, while this class only opens
 * and closes the store. open() must run before getRecordStore() returns a store. close() sets the
 * reference back to null, so a second close() does nothing.
 */
import javax.microedition.rms.RecordStore;

/**
 * Keeps one named RecordStore. open() creates the store when it is missing and fills a new,
 * empty store with the subclass's default record, so that record 1 always exists.
 */
public abstract class BaseRMS {
	private String rmsName;
	private RecordStore recordStore;

	public BaseRMS(String rmsName) {
		this.rmsName = rmsName;
	}

	public void open() throws Exception {
		recordStore = RecordStore.openRecordStore(rmsName, true);
		// A store with no records is taken as new and gets its default record; any other store is
		// read back.
		if (recordStore.getNumRecords() == 0) {
			createDefaultData();
		} else {
			loadData();
		}
	}

	public void close() throws Exception {
		if (recordStore != null) {
			recordStore.closeRecordStore();
			// Without this reset, a later close() would close the store twice.
			recordStore = null;
		}
	}

	public RecordStore getRecordStore() {
		return recordStore;
	}

	public String getRMSName() {
		return rmsName;
	}

	protected abstract void loadData() throws Exception;

	protected abstract void createDefaultData() throws Exception;

	protected abstract void updateData() throws Exception;
}

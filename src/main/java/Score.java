/*
 * Keeps saved player progress in fields and mirrors it into record 1 of a record store reached
 * through the base class. The fields are seven status ints, seven skill bytes, two item bytes,
 * three quest bytes, a stage and a shuriken level. The public calls open the store, move data
 * between the fields and the record, then close it. The protected methods only do the byte work
 * and expect the store to be open already. Every writer uses one 48-byte layout, and loadData
 * reads it back in the same order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Score extends BaseRMS {
	/**
	 * Array lengths fix the record layout, so changing any one of them shifts every later field in
	 * stored data.
	 */
	int[] spriteStatus = new int[7];
	byte[] spriteSkill = new byte[7];
	byte[] spriteItem = new byte[2];
	byte[] quest = new byte[3];
	int stage, shurikenLv;
	
	public Score(String rmsName){
		super(rmsName);
		initValues();
	}
	
	/**
	 * Starting values that a new object holds until loadScores replaces them, and that reset
	 * writes back to the record.
	 */
	public void initValues() {
		spriteStatus[0] = 1;
		spriteStatus[1] = 0;
		spriteStatus[2] = 500;
		spriteStatus[3] = 1000;
		spriteStatus[4] = 100;
		spriteStatus[5] = 20;
		spriteStatus[6] = 15;
		
		spriteSkill[0] = 5;
		spriteSkill[1] = -1;
		spriteSkill[2] = -1;
		spriteSkill[3] = -1;
		spriteSkill[4] = -1;
		spriteSkill[5] = -1;
		spriteSkill[6] = 20;
		
		spriteItem[0] = 5;
		spriteItem[1] = 5;
		quest[0] = 0;
		quest[1] = 0;
		quest[2] = 0;
		stage = 0;
		shurikenLv = 0;
	}

	/**
	 * Fills the fields from record 1. On any failure the store is closed and the cause is wrapped
	 * in a new Exception.
	 */
	public void loadScores() throws Exception {
		try {
			open();
			
			loadData();
			
			if (getRecordStore() != null) {
				close();
			}
		} catch (Exception e) {
			close();
			throw new Exception("Error loading Scores" + e);
		}
	}
	/**
	 * Restores the defaults in memory and overwrites record 1 with them; setRecord needs that
	 * record to exist already.
	 */
	public void reset() throws Exception {
		open();
		
		initValues();
		updateData();
		
		if (getRecordStore() != null) {
			close();
		}
	}
	/**
	 * Copies each argument array into its field element by element, then rewrites record 1. Each
	 * argument must be no longer than its field (7, 7, 2, 3) or the copy throws. A shorter
	 * argument leaves the field's later entries unchanged.
	 */
	public void saveStage(int [] spriteStatus, byte [] spriteSkill, byte [] spriteItem, byte [] quest, int stage, int shurikenLv) throws Exception {
		try {
			open();
			
			for (int i=0; i<spriteStatus.length; i++) this.spriteStatus[i] = spriteStatus[i];
			for (int i=0; i<spriteSkill.length; i++) this.spriteSkill[i] = spriteSkill[i];
			for (int i=0; i<spriteItem.length; i++) this.spriteItem[i] = spriteItem[i];
			for (int i=0; i<quest.length; i++) this.quest[i] = quest[i];
			this.stage = stage;
			this.shurikenLv = shurikenLv;
			
			saveStageData();
			
			if (getRecordStore() != null) {
				close();
			}
		} catch (Exception e) {
			close();
			throw new Exception(getRMSName() + "error save stage::" + e);
		}
	}
	/**
	 * Reads in exactly the order the writers use: 7 readInt, 12 readByte, then stage and
	 * shurikenLv. A record that is too short ends in an EOFException, which is rethrown with the
	 * store name.
	 */
	protected void loadData() throws Exception {
		try {
			byte []record = getRecordStore().getRecord(1);
			DataInputStream istream = new DataInputStream(new ByteArrayInputStream(record, 0, record.length));
			
			for (int i=0; i<spriteStatus.length; i++)
				spriteStatus[i] = istream.readInt();
			for (int i=0; i<spriteSkill.length; i++)
				spriteSkill[i] = istream.readByte();
			for (int i=0; i<spriteItem.length; i++)
				spriteItem[i] = istream.readByte();
			for (int i=0; i<quest.length; i++)
				quest[i] = istream.readByte();
			stage = istream.readInt();
			shurikenLv = istream.readInt();
		} catch (Exception e) {
			throw new Exception(getRMSName() + "::loadData::" + e);
		}
	}
	protected void createDefaultData() throws Exception {
		try {
			// Initial capacity equals the record size: 4*7 + (7+2+3) + 8 = 48 bytes.
			ByteArrayOutputStream bstream = new ByteArrayOutputStream(4 * spriteStatus.length + (spriteSkill.length + spriteItem.length + quest.length) + 8);
			DataOutputStream ostream = new DataOutputStream(bstream);

			for (int i=0; i<spriteStatus.length; i++)
				ostream.writeInt(spriteStatus[i]);
			for (int i=0; i<spriteSkill.length; i++)
				ostream.writeByte(spriteSkill[i]);
			for (int i=0; i<spriteItem.length; i++)
				ostream.writeByte(spriteItem[i]);
			for (int i=0; i<quest.length; i++)
				ostream.writeByte(quest[i]);
			ostream.writeInt(stage);
			ostream.writeInt(shurikenLv);
			
			ostream.flush();
			ostream.close();
			byte []record = bstream.toByteArray();
			// addRecord appends a new record rather than replacing one. On an empty store it gets
			// id 1, the id the other methods read and write.
			getRecordStore().addRecord(record, 0, record.length);
			
		} catch (Exception e) {
			throw new Exception(getRMSName() + "::createDefaultData::" + e);
		}
	}
	protected void updateData() throws Exception {
		try {
			ByteArrayOutputStream bstream = new ByteArrayOutputStream(4 * spriteStatus.length + (spriteSkill.length + spriteItem.length + quest.length) + 8);
			DataOutputStream ostream = new DataOutputStream(bstream);

			for (int i=0; i<spriteStatus.length; i++)
				ostream.writeInt(spriteStatus[i]);
			for (int i=0; i<spriteSkill.length; i++)
				ostream.writeByte(spriteSkill[i]);
			for (int i=0; i<spriteItem.length; i++)
				ostream.writeByte(spriteItem[i]);
			for (int i=0; i<quest.length; i++)
				ostream.writeByte(quest[i]);
			ostream.writeInt(stage);
			ostream.writeInt(shurikenLv);

			ostream.flush();
			ostream.close();
			byte []record = bstream.toByteArray();
			// Replaces record 1 in place with the same layout that createDefaultData builds.
			getRecordStore().setRecord(1, record, 0, record.length);
		} catch (Exception e) {
			throw new Exception(getRMSName() + "::updateData::" + e);
		}
	}
	/**
	 * Writes the same bytes as updateData; only the error text differs.
	 */
	protected void saveStageData() throws Exception {
		try {
			ByteArrayOutputStream bstream = new ByteArrayOutputStream(4 * spriteStatus.length + (spriteSkill.length + spriteItem.length + quest.length) + 8);
			DataOutputStream ostream = new DataOutputStream(bstream);

			for (int i=0; i<spriteStatus.length; i++)
				ostream.writeInt(spriteStatus[i]);
			for (int i=0; i<spriteSkill.length; i++)
				ostream.writeByte(spriteSkill[i]);
			for (int i=0; i<spriteItem.length; i++)
				ostream.writeByte(spriteItem[i]);
			for (int i=0; i<quest.length; i++)
				ostream.writeByte(quest[i]);
			ostream.writeInt(stage);
			ostream.writeInt(shurikenLv);
			
			ostream.flush();
			ostream.close();
			byte []record = bstream.toByteArray();
			getRecordStore().setRecord(1, record, 0, record.length);
		} catch (Exception e) {
			throw new Exception(getRMSName() + "::save stage data::" + e);
		}
	}
	
}

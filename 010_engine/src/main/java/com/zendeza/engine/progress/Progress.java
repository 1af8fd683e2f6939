/*
 * Tracks which weapon records the player holds, with their loaded and stocked counts, and applies
 * step triggers to them or to the current level's map layer. Static Vectors register records and
 * several trigger kinds; each registration sets the trigger's type code and index, and applyStep
 * later dispatches on these. The singleton's arrays are sized from the registries when it is
 * built, so all records and pending triggers must be registered before getInstance first runs.
 * snapshotState copies the state into a spare instance and restore copies it back once; otherwise
 * restore starts over holding only record 0.
 */
package com.zendeza.engine.progress;

import com.zendeza.engine.level.Level;
import com.zendeza.engine.control.Role;

import java.util.Vector;

public final class Progress {
	private static Progress instance;
	private static Progress snapshot = null;
	/**
	 * recordIndex[i] is -1 while record i is not held and i once it is granted; currentMax holds
	 * the loaded amount and currentCounts the stock.
	 */
	public int[] recordIndex;
	public int currentRecord = -1;
	private int lastRecord;
	public static Vector records = new Vector();
	public static Vector eventEntries = new Vector();
	public static Vector triggerEntries = new Vector();
	public static Vector rewardEntries = new Vector();
	private static Vector pendingRecords = new Vector();
	private static Vector pendingEvents = new Vector();
	private static Vector pendingTriggers = new Vector();
	private int[] currentCounts;
	private int[] currentMax;
	private int[] triggerCounts;
	private int score;
	private int firstCount;
	private int secondCount;
	private int bonus;
	private int lives;

	public static Progress getInstance() {
		if (instance == null) {
			instance = new Progress();
		}
		return instance;
	}

	private Progress() {
		this.recordIndex = new int[records.size()];
		for (int i = 0; i < this.recordIndex.length; i++) {
			this.recordIndex[i] = -1;
		}
		this.currentCounts = new int[records.size()];
		for (int i = 0; i < this.currentCounts.length; i++) {
			this.currentCounts[i] = 0;
		}
		this.currentMax = new int[records.size()];
		for (int i = 0; i < this.currentMax.length; i++) {
			this.currentMax[i] = 0;
		}
		this.triggerCounts = new int[pendingTriggers.size()];
		for (int i = 0; i < this.triggerCounts.length; i++) {
			this.triggerCounts[i] = 0;
		}
	}

	public static void addRecord(Weapon r) {
		records.addElement(r);
		// indexOf returns the first match, so adding the same object twice gives both entries the
		// first index.
		r.index = records.indexOf(r);
	}

	public static void addEvent(Trigger s) {
		eventEntries.addElement(s);
		s.index = eventEntries.indexOf(s);
		s.type = 1;
	}

	public static void addTrigger(Trigger t) {
		triggerEntries.addElement(t);
		t.type = 6;
		t.index = triggerEntries.indexOf(t);
	}

	public static void addReward(Trigger r) {
		rewardEntries.addElement(r);
		r.index = rewardEntries.indexOf(r);
		r.type = 2;
	}

	public static void addPendingRecord(Trigger trig) {
		pendingRecords.addElement(trig);
		trig.index = pendingRecords.indexOf(trig);
		trig.type = 4;
	}

	public static void addPendingEvent(Trigger trig) {
		pendingEvents.addElement(trig);
		trig.index = pendingEvents.indexOf(trig);
		trig.type = 5;
	}

	public static void addPendingTrigger(Trigger trig) {
		pendingTriggers.addElement(trig);
		trig.index = pendingTriggers.indexOf(trig);
		trig.type = 0;
	}

	public final void restore() {
		// A snapshot is used once and then cleared, so a second restore falls to the fresh-start
		// branch.
		if (snapshot != null) {
			for (int i = 0; i < snapshot.recordIndex.length; i++) {
				instance.recordIndex[i] = snapshot.recordIndex[i];
			}

			for (int i = 0; i < snapshot.currentCounts.length; i++) {
				instance.currentCounts[i] = snapshot.currentCounts[i];
				instance.currentMax[i] = snapshot.currentMax[i];
			}

			// lastRecord holds the map layer's hp taken at snapshot time and is read back through
			// getRecordIndex.
			instance.lastRecord = snapshot.lastRecord;
			instance.currentRecord = snapshot.currentRecord;
			instance.score = snapshot.score;
			instance.bonus = snapshot.bonus;

			snapshot = null;
		} else {
			// Without a snapshot, only record 0 is held, so records must not be empty. For
			// example, clipSize 10 and ammo 40 give currentMax 10 and currentCounts 30.
			Weapon r = (Weapon) records.elementAt(0);
			this.recordIndex[0] = 0;
			this.currentMax[0] = r.clipSize;
			this.currentCounts[0] = (r.ammo - this.currentMax[0]);
			selectRecord(0);
			for (int i = 0; i < this.triggerCounts.length; i++) {
				this.triggerCounts[i] = 0;
			}
		}
		this.firstCount = 0;
		this.secondCount = 0;
	}

	public final int getCurrentCount() {
		// These getters return -1 when no record is selected, as right after construction.
		if ((this.currentRecord < 0) || (this.currentRecord >= this.recordIndex.length)) {
			return -1;
		}
		return this.currentCounts[this.currentRecord];
	}

	public final int getCurrentMax() {
		if ((this.currentRecord < 0) || (this.currentRecord >= this.recordIndex.length)) {
			return -1;
		}
		return this.currentMax[this.currentRecord];
	}

	public final void decrementCurrent() {
		if ((this.currentRecord < 0) || (this.currentRecord >= this.recordIndex.length)) {
			return;
		}
		// Uses one from the loaded amount and leaves stock untouched.
		this.currentMax[this.currentRecord] -= 1;
	}

	public final boolean selectRecord(int index) {
		// Fails for records not yet held; an index outside the records throws.
		if (this.recordIndex[index] == -1) {
			return false;
		}
		this.currentRecord = index;
		return true;
	}

	public final Weapon getCurrentRecord() {
		Weapon r = null;
		if ((this.currentRecord < 0) || (this.currentRecord >= this.recordIndex.length)) {
			return r;
		}

		// A held record's recordIndex equals its own position, so this resolves to the selected
		// record.
		r = (Weapon) records.elementAt(this.recordIndex[(this.currentRecord)]);
		return r;
	}

	public final void applyStep(Step s) {
		Trigger trig = s.trigger;
		switch (trig.type) {
		case 0:
			// Type 0 only counts how many times each pending trigger fired.
			this.triggerCounts[trig.index] += 1;
			break;
		case 1:
			// Grants the owner record: it is marked held, its slot is filled, the rest goes to
			// stock, and it is selected. For example, clipSize 10 and ammo 25 add 15 to
			// stock.
			this.recordIndex[trig.owner.index] = trig.owner.index;
			this.currentMax[trig.owner.index] = ((Weapon) records.elementAt(trig.owner.index)).clipSize;
			this.currentCounts[trig.owner.index] += ((Weapon) records.elementAt(trig.owner.index)).ammo
					- this.currentMax[trig.owner.index];
			selectRecord(trig.owner.index);
			break;
		case 6:
			// Adds one clip's worth to stock, then refills only if the record is held and its slot
			// is empty: clipSize 8 with stock 2 gives stock 10, then loaded 8 and stock 2.
			this.currentCounts[trig.owner.index] += ((Weapon) records.elementAt(trig.owner.index)).clipSize;
			if ((this.recordIndex[trig.owner.index] != -1) && (this.currentMax[trig.owner.index] == 0)) {
				accrueRecord(trig.owner.index);
			}
			break;
		case 2:
			Role r = Level.getCurrent().mapLayer;
			// Adds the registered reward's value to the map layer's hp.
			int hp = r.getHp() + ((Trigger) rewardEntries.elementAt(trig.index)).value;
			r.setHp(hp);
			break;
		case 4:
			Role p = Level.getCurrent().mapLayer;
			// Likewise adds the value to the map layer's energy.
			int energy = p.getEnergy() + ((Trigger) pendingRecords.elementAt(trig.index)).value;
			p.setEnergy(energy);
			break;
		case 5:
			Role p2 = Level.getCurrent().mapLayer;
			p2.activateShield(100);
		}
	}

	// Moves as much as fits from the stored count into the current slot
	public final void accrueRecord(int idx) {
		// For example, clipSize 10, loaded 3 and stock 4: delta 7 is capped to 4, giving loaded 7
		// and stock 0.
		int delta = ((Weapon) records.elementAt(idx)).clipSize - this.currentMax[idx];
		if (this.currentCounts[idx] < delta) {
			delta = this.currentCounts[idx];
		}
		this.currentMax[idx] += delta;
		this.currentCounts[idx] -= delta;
	}

	public static void snapshotState() {
		snapshot = new Progress();
		for (int i = 0; i < snapshot.recordIndex.length; i++) {
			snapshot.recordIndex[i] = getInstance().recordIndex[i];
		}
		for (int i = 0; i < snapshot.currentCounts.length; i++) {
			snapshot.currentCounts[i] = getInstance().currentCounts[i];
			snapshot.currentMax[i] = getInstance().currentMax[i];
		}

		// The hp is read from the current level, so a level must be current.
		snapshot.lastRecord = Level.getCurrent().mapLayer.getHp();
		snapshot.currentRecord = getInstance().currentRecord;
		snapshot.score = getInstance().score;
		snapshot.bonus = getInstance().bonus;
	}

	public static void clearState() {
		// The next getInstance builds a fresh instance sized from the current registries.
		instance = null;
	}

	public static void releaseAll() {
		// After this, getInstance must not build a new instance, because the constructor reads
		// records.size().
		records = null;
		eventEntries = null;
		triggerEntries = null;
		rewardEntries = null;
		pendingRecords = null;
		pendingEvents = null;
		pendingTriggers = null;
		snapshot = null;
	}

	public static void clearSnapshot() {
		snapshot = null;
	}

	public final int getScore() {
		return this.score;
	}

	public final int getLives() {
		return this.lives;
	}

	public final void addScore(int score) {
		this.score += score;
	}

	public final void incrementFirst() {
		this.firstCount += 1;
	}

	public final void incrementSecond() {
		this.secondCount += 1;
	}

	public final void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public final int getBonus() {
		return this.bonus;
	}

	public final int getFirstCount() {
		return this.firstCount;
	}

	public final int getSecondCount() {
		return this.secondCount;
	}

	public final void setLives(int lives) {
		this.lives = lives;
	}

	public final int getRecordIndex() {
		return this.lastRecord;
	}
}

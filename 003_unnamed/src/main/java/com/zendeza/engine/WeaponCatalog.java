/*
 * Holds one shared object with an integer mode, and a static loader that fills a registry with
 * weapon and equipment entries. loadWeapons builds twelve LevelData objects from one of two sets
 * chosen by its argument: 0 picks the set that opens with MP5, and any other value picks the set
 * that opens with Galil. Each entry gets its labels, plain numeric fields and two nested int
 * tables (tiles and links), assigned field by field. It is then passed to SlotManager.register
 * before the next entry is built. The mode field and the static timing methods are separate from
 * loadWeapons, and the caller chooses the value passed as slotMode.
 */
package com.zendeza.engine;

import unnamed.LevelData;
import unnamed.SlotManager;

public final class WeaponCatalog {
  /**
   * Null until the first getInstance call creates the object; after that it keeps the same
   * reference for as long as the class stays loaded.
   */
  private static WeaponCatalog instance = null;
  /**
   * Starts at 1 and changes only through setMode. loadWeapons is static and never reads it, so it
   * picks the weapon set only when a caller passes getMode() as slotMode; left at 1, that gives
   * the second set.
   */
  private int mode = 1;

  /**
   * Creates the object on the first call and returns the stored one on later calls, so the callers
   * shown here all read and write one mode value.
   */
  public static WeaponCatalog getInstance() {
    if (instance == null) {
      instance = new WeaponCatalog();
    }

    return instance;
  }

  public final int getMode() {
    return this.mode;
  }

  /**
   * Stores any int with no range check. loadWeapons tests only for 0, so 1, 2 or -1 passed through
   * as slotMode all lead to the same second set.
   */
  public final void setMode(int newMode) {
    this.mode = newMode;
  }

  /**
   * Seconds of the preparing countdown before a round.
   */
  public static int getPrepTime() {
    return 2;
  }

  /**
   * Seconds the round result stays on screen.
   */
  public static int getRoundDuration() {
    return 3;
  }

  /**
   * This build plays no remote-scheduled rounds.
   */
  public static boolean isRemote() {
    // A constant, so a caller that branches on this result takes the non-remote path on every
    // call.
    return false;
  }

  /**
   * Registers twelve entries in a fixed order, building each one fresh, filling it and passing it
   * to SlotManager.register. Nothing here clears earlier registrations or checks for an earlier
   * call, so calling it twice registers twenty-four new objects. The first set runs MP5, M4A1,
   * bullpup, AWP, USP, DE, 57, then melee, grenade, kevlar and the two ammo entries. The second
   * set keeps that shape, so the fifth registration is USP in one set and clock 18 in the other.
   */
  public static void loadWeapons(int slotMode) {
    // Only exactly 0 takes this branch. 1, negative numbers and every other value fall through to
    // the else set.
    if (slotMode == 0) {
      // The local variable is reassigned to a new object before each build. Each registered object
      // is therefore filled once and not touched again by this method after its register call.
      LevelData levelData = new LevelData();
      // labels always has six slots. The named guns repeat one string in all six, while the melee,
      // grenade and ammo entries use a different spelling in each slot, so the string a reader
      // gets depends on which slot index it uses.
      levelData.labels = new String[]{"MP5", "MP5", "MP5", "MP5", "MP5", "MP5"};

      levelData.columns = 30;
      // rows is computed from columns instead of written out, so editing columns also moves rows:
      // here both are 30. The USP, DE and 57 entries use columns * 5 instead.
      levelData.rows = levelData.columns;
      // timeLimit differs widely across entries: 1500 here, 3000 for M4A1, 5000 for AWP, 0 for the
      // melee entry and 25 for the second ammo entry.
      levelData.timeLimit = 1500;
      levelData.title = "3.42KG";
      levelData.score = 10;
      levelData.speed = 20;
      // Three variants, each holding one group of four ints. In every entry of this method,
      // variants 1 and 2 hold identical numbers and only variant 0 differs. The melee entries are
      // the only ones with five groups per variant instead of one.
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 0;
      levelData.tiles[0][0][2] = 61;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 0;
      levelData.tiles[1][0][2] = 87;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 0;
      levelData.tiles[2][0][2] = 87;
      levelData.tiles[2][0][3] = 68;
      // Always sized [3][4], one four-int group per variant, and rows 1 and 2 are again equal.
      // Unlike tiles, links is set on every entry, including kevlar and the ammo entries, which
      // get no tiles at all.
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 0;
      levelData.links[0][2] = 50;
      levelData.links[0][3] = 16;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 0;
      levelData.links[1][2] = 71;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 0;
      levelData.links[2][2] = 71;
      levelData.links[2][3] = 24;
      // Called only after every field of this entry is assigned, so anything SlotManager reads
      // during registration already sees the final values.
      SlotManager.register(levelData);

      levelData = new LevelData();
      // Compared with MP5, this entry changes timeLimit (3000 against 1500), speed (30 against 20)
      // and title. Its tile groups differ only in the second value (48 or 68 against 0), and its
      // link groups change in both the second and third values.
      levelData.labels = new String[]{"M4A1", "M4A1", "M4A1", "M4A1", "M4A1", "M4A1"};
      levelData.columns = 30;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 3000;
      levelData.title = "3.22KG";
      levelData.score = 10;
      levelData.speed = 30;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 48;
      levelData.tiles[0][0][2] = 61;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 68;
      levelData.tiles[1][0][2] = 87;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 68;
      levelData.tiles[2][0][2] = 87;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 17;
      levelData.links[0][2] = 56;
      levelData.links[0][3] = 16;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 24;
      levelData.links[1][2] = 80;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 24;
      levelData.links[2][2] = 80;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"bullpup", "bullpup", "bullpup", "bullpup", "bullpup", "bullpup"};
      levelData.columns = 30;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 3500;
      levelData.title = "4.09KG";
      levelData.score = 10;
      levelData.speed = 30;
      // lives is set only on bullpup and Krieg 552 (2) and on the two AWP entries (3). Every other
      // entry leaves it at whatever a new LevelData starts with.
      levelData.lives = 2;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 96;
      levelData.tiles[0][0][2] = 61;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 136;
      levelData.tiles[1][0][2] = 87;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 136;
      levelData.tiles[2][0][2] = 87;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 33;
      levelData.links[0][2] = 66;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 48;
      levelData.links[1][2] = 95;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 48;
      levelData.links[2][2] = 95;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"AWP", "AWP", "AWP", "AWP", "AWP", "AWP"};
      // columns 10 with rows equal to it. This entry has the largest timeLimit (5000) and speed
      // (100) in either set, and score 11 where the other named guns use 10 or 20.
      levelData.columns = 10;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 5000;
      levelData.title = "6KG";
      levelData.score = 11;
      levelData.speed = 100;
      levelData.lives = 3;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 144;
      levelData.tiles[0][0][2] = 61;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 204;
      levelData.tiles[1][0][2] = 87;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 204;
      levelData.tiles[2][0][2] = 87;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 50;
      levelData.links[0][2] = 84;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 72;
      levelData.links[1][2] = 119;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 72;
      levelData.links[2][2] = 119;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"USP", "USP", "USP", "USP", "USP", "USP"};
      levelData.columns = 12;
      // rows = 12 * 5 = 60. The DE entry gives 7 * 5 = 35 and the 57 entry gives 20 * 5 = 100.
      levelData.rows = levelData.columns * 5;
      levelData.timeLimit = 500;
      levelData.title = "1KG";
      levelData.score = 20;
      levelData.speed = 15;
      levelData.tiles = new int[3][1][4];
      // For USP, DE and 57 the first value of each tile group is nonzero (80, then 114 to 120),
      // while the four entries before them keep 0 there.
      levelData.tiles[0][0][0] = 80;
      levelData.tiles[0][0][1] = 0;
      levelData.tiles[0][0][2] = 36;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 114;
      levelData.tiles[1][0][1] = 0;
      levelData.tiles[1][0][2] = 52;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 114;
      levelData.tiles[2][0][1] = 0;
      levelData.tiles[2][0][2] = 52;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 56;
      levelData.links[0][1] = 17;
      levelData.links[0][2] = 28;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 81;
      levelData.links[1][1] = 24;
      levelData.links[1][2] = 39;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 81;
      levelData.links[2][1] = 24;
      levelData.links[2][2] = 39;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"DE", "DE", "DE", "DE", "DE", "DE"};
      // The smallest columns value among the named guns: 7, so rows = 7 * 5 = 35. Its link groups
      // keep 0 in the second place and carry nonzero first values, the reverse of the 57 entry
      // below.
      levelData.columns = 7;
      levelData.rows = levelData.columns * 5;
      levelData.timeLimit = 650;
      levelData.title = "1.8KG";
      levelData.score = 20;
      levelData.speed = 20;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 80;
      levelData.tiles[0][0][1] = 48;
      levelData.tiles[0][0][2] = 36;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 116;
      levelData.tiles[1][0][1] = 68;
      levelData.tiles[1][0][2] = 50;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 116;
      levelData.tiles[2][0][1] = 68;
      levelData.tiles[2][0][2] = 50;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 50;
      levelData.links[0][1] = 0;
      levelData.links[0][2] = 34;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 73;
      levelData.links[1][1] = 0;
      levelData.links[1][2] = 47;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 73;
      levelData.links[2][1] = 0;
      levelData.links[2][2] = 47;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      // The label is the two-character string "57" in all six slots, not a number. rows = 20 * 5 =
      // 100, the largest rows value anywhere in this method.
      levelData.labels = new String[]{"57", "57", "57", "57", "57", "57"};
      levelData.columns = 20;
      levelData.rows = levelData.columns * 5;
      levelData.timeLimit = 750;
      levelData.title = "0.61KG";
      levelData.score = 20;
      levelData.speed = 20;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 80;
      levelData.tiles[0][0][1] = 96;
      levelData.tiles[0][0][2] = 36;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 120;
      levelData.tiles[1][0][1] = 136;
      levelData.tiles[1][0][2] = 46;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 120;
      levelData.tiles[2][0][1] = 136;
      levelData.tiles[2][0][2] = 46;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 101;
      levelData.links[0][2] = 28;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 145;
      levelData.links[1][2] = 40;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 145;
      levelData.links[2][2] = 40;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      // melee
      levelData = new LevelData();
      // This entry and every later one in the branch set no title, so title keeps the value a new
      // LevelData starts with. columns and rows are both 1 here and for the grenade and kevlar
      // entries.
      levelData.labels = new String[]{"couteau","messer","nóż","adaga","cuchillo","nůž"};
      levelData.columns = 1;
      levelData.rows = levelData.columns;
      // 0 appears only here and in the matching melee entry of the other set. Every other entry
      // that sets timeLimit uses a positive value, the smallest being 25 for the second ammo
      // entry.
      levelData.timeLimit = 0;
      levelData.score = 30;
      levelData.speed = 30;
      // Five four-int groups per variant instead of one, so code walking tiles[v] finds length 5
      // here and 1 in the other entries. Variants 1 and 2 again repeat the same twenty numbers.
      levelData.tiles = new int[3][5][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 192;
      levelData.tiles[0][0][2] = 49;
      levelData.tiles[0][0][3] = 70;
      levelData.tiles[0][1][0] = 0;
      levelData.tiles[0][1][1] = 275;
      levelData.tiles[0][1][2] = 103;
      levelData.tiles[0][1][3] = 32;
      levelData.tiles[0][2][0] = 0;
      levelData.tiles[0][2][1] = 307;
      levelData.tiles[0][2][2] = 103;
      levelData.tiles[0][2][3] = 40;
      levelData.tiles[0][3][0] = 49;
      levelData.tiles[0][3][1] = 218;
      levelData.tiles[0][3][2] = 19;
      levelData.tiles[0][3][3] = 43;
      levelData.tiles[0][4][0] = 69;
      levelData.tiles[0][4][1] = 192;
      levelData.tiles[0][4][2] = 47;
      levelData.tiles[0][4][3] = 84;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 272;
      levelData.tiles[1][0][2] = 70;
      levelData.tiles[1][0][3] = 100;
      levelData.tiles[1][1][0] = 0;
      levelData.tiles[1][1][1] = 392;
      levelData.tiles[1][1][2] = 166;
      levelData.tiles[1][1][3] = 46;
      levelData.tiles[1][2][0] = 0;
      levelData.tiles[1][2][1] = 438;
      levelData.tiles[1][2][2] = 166;
      levelData.tiles[1][2][3] = 57;
      levelData.tiles[1][3][0] = 70;
      levelData.tiles[1][3][1] = 310;
      levelData.tiles[1][3][2] = 28;
      levelData.tiles[1][3][3] = 62;
      levelData.tiles[1][4][0] = 100;
      levelData.tiles[1][4][1] = 272;
      levelData.tiles[1][4][2] = 66;
      levelData.tiles[1][4][3] = 120;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 272;
      levelData.tiles[2][0][2] = 70;
      levelData.tiles[2][0][3] = 100;
      levelData.tiles[2][1][0] = 0;
      levelData.tiles[2][1][1] = 392;
      levelData.tiles[2][1][2] = 166;
      levelData.tiles[2][1][3] = 46;
      levelData.tiles[2][2][0] = 0;
      levelData.tiles[2][2][1] = 438;
      levelData.tiles[2][2][2] = 166;
      levelData.tiles[2][2][3] = 57;
      levelData.tiles[2][3][0] = 70;
      levelData.tiles[2][3][1] = 310;
      levelData.tiles[2][3][2] = 28;
      levelData.tiles[2][3][3] = 62;
      levelData.tiles[2][4][0] = 100;
      levelData.tiles[2][4][1] = 272;
      levelData.tiles[2][4][2] = 66;
      levelData.tiles[2][4][3] = 120;
      // Stays [3][4] even though tiles has five groups per variant, so there is still a single
      // link group for each variant.
      levelData.links = new int[3][4];
      levelData.links[0][0] = 28;
      levelData.links[0][1] = 104;
      levelData.links[0][2] = 56;
      levelData.links[0][3] = 10;
      levelData.links[1][0] = 40;
      levelData.links[1][1] = 148;
      levelData.links[1][2] = 80;
      levelData.links[1][3] = 14;
      levelData.links[2][0] = 40;
      levelData.links[2][1] = 148;
      levelData.links[2][2] = 80;
      levelData.links[2][3] = 14;
      SlotManager.register(levelData);

      // grenades
      levelData = new LevelData();
      // Two slots hold the same string "granada", so the labels inside one entry are not all
      // distinct.
      levelData.labels = new String[]{"grenade","granate","granat","granada","granada","granát"};
      levelData.columns = 1;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 300;
      levelData.score = 40;
      // speed 80 is second only to the AWP's 100 among all entries in this method.
      levelData.speed = 80;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 61;
      levelData.tiles[0][0][1] = 144;
      levelData.tiles[0][0][2] = 55;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 88;
      levelData.tiles[1][0][1] = 204;
      levelData.tiles[1][0][2] = 78;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 88;
      levelData.tiles[2][0][1] = 204;
      levelData.tiles[2][0][2] = 78;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 67;
      levelData.links[0][2] = 32;
      levelData.links[0][3] = 28;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 96;
      levelData.links[1][2] = 46;
      levelData.links[1][3] = 40;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 96;
      levelData.links[2][2] = 46;
      levelData.links[2][3] = 40;
      SlotManager.register(levelData);

      // protective armor
      levelData = new LevelData();
      // Sets no tiles, speed or title, so those fields keep the values a new LevelData starts
      // with. Only links carries layout numbers for this entry.
      levelData.labels = new String[]{"kevlar","kevlar","kevlar","kevlar","kevlar","kevlar"};
      levelData.columns = 1;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 650;
      levelData.score = 60;
      // The first values here (55, 78, 78) equal the sum of the grenade tile group's first and
      // third values (0 + 55 in variant 0, 0 + 78 in variants 1 and 2) only in their overlap with
      // the grenade links' third values plus 23; no rule ties them together in this code, so each
      // value has to be edited on its own.
      levelData.links = new int[3][4];
      levelData.links[0][0] = 55;
      levelData.links[0][1] = 67;
      levelData.links[0][2] = 29;
      levelData.links[0][3] = 36;
      levelData.links[1][0] = 78;
      levelData.links[1][1] = 96;
      levelData.links[1][2] = 42;
      levelData.links[1][3] = 52;
      levelData.links[2][0] = 78;
      levelData.links[2][1] = 96;
      levelData.links[2][2] = 42;
      levelData.links[2][3] = 52;
      SlotManager.register(levelData);

      // ammobag
      levelData = new LevelData();
      // Assigns neither columns, rows, tiles nor speed. Unlike every entry above, all of those
      // keep the new object's starting values, and only labels, timeLimit, score and links are
      // set.
      levelData.labels = new String[]{"1 ammo","1 munition","1 amunicja","1 munição","1 munición","1 munice"};
      // timeLimit is 60 for this entry and 25 for the two-ammo entry that follows.
      levelData.timeLimit = 60;
      levelData.score = 50;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 95;
      levelData.links[0][2] = 34;
      levelData.links[0][3] = 6;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 136;
      levelData.links[1][2] = 49;
      levelData.links[1][3] = 9;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 136;
      levelData.links[2][2] = 49;
      levelData.links[2][3] = 9;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"2 ammo","2 munition","2 amunicja","2 munição","2 munición","2 munice"};
      levelData.timeLimit = 25;
      // score 51 against 50 for the one-ammo entry. The link groups share only their second value
      // (95, 136, 136). This entry's first value in each group (34, 49, 49) equals the third value
      // of the one-ammo entry's matching group.
      levelData.score = 51;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 34;
      levelData.links[0][1] = 95;
      levelData.links[0][2] = 21;
      levelData.links[0][3] = 7;
      levelData.links[1][0] = 49;
      levelData.links[1][1] = 136;
      levelData.links[1][2] = 29;
      levelData.links[1][3] = 11;
      levelData.links[2][0] = 49;
      levelData.links[2][1] = 136;
      levelData.links[2][2] = 29;
      levelData.links[2][3] = 11;
      // Last registration of the first set; the method returns right after it.
      SlotManager.register(levelData);

    } else {
      // The second set matches the first value for value in the AWP, DE, 57, melee, grenade,
      // kevlar and both ammo entries. Galil, ak47 and Krieg 552
      // reuse the tiles and links of MP5, M4A1 and bullpup, and clock 18 reuses those of USP. A
      // change to a shared layout has to be made in both branches.
      LevelData levelData = new LevelData();
      // Takes MP5's place as the first registration. It differs from MP5 in columns 35 (so rows is
      // also 35), timeLimit 2000 and title, while score and speed stay 10 and 20.
      levelData.labels = new String[]{"Galil", "Galil", "Galil", "Galil", "Galil", "Galil"};
      levelData.columns = 35;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 2000;
      levelData.title = "4.35KG";
      levelData.score = 10;
      levelData.speed = 20;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 0;
      levelData.tiles[0][0][2] = 61;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 0;
      levelData.tiles[1][0][2] = 87;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 0;
      levelData.tiles[2][0][2] = 87;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 0;
      levelData.links[0][2] = 50;
      levelData.links[0][3] = 16;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 0;
      levelData.links[1][2] = 71;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 0;
      levelData.links[2][2] = 71;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"ak47", "ak47", "ak47", "ak47", "ak47", "ak47"};
      levelData.columns = 30;
      levelData.rows = levelData.columns;
      // Compared with M4A1, only timeLimit (2500 against 3000) and title change; columns, score
      // and speed are the same.
      levelData.timeLimit = 2500;
      levelData.title = "4.79KG";
      levelData.score = 10;
      levelData.speed = 30;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 48;
      levelData.tiles[0][0][2] = 61;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 68;
      levelData.tiles[1][0][2] = 87;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 68;
      levelData.tiles[2][0][2] = 87;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 17;
      levelData.links[0][2] = 56;
      levelData.links[0][3] = 16;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 24;
      levelData.links[1][2] = 80;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 24;
      levelData.links[2][2] = 80;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"Krieg 552", "Krieg 552", "Krieg 552", "Krieg 552", "Krieg 552", "Krieg 552"};
      levelData.columns = 30;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 3500;
      // Compared with bullpup, only the title changes. timeLimit 3500, speed 30 and lives 2 are
      // the same.
      levelData.title = "3.1KG";
      levelData.score = 10;
      levelData.speed = 30;
      levelData.lives = 2;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 96;
      levelData.tiles[0][0][2] = 61;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 136;
      levelData.tiles[1][0][2] = 87;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 136;
      levelData.tiles[2][0][2] = 87;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 33;
      levelData.links[0][2] = 66;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 48;
      levelData.links[1][2] = 95;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 48;
      levelData.links[2][2] = 95;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"AWP", "AWP", "AWP", "AWP", "AWP", "AWP"};
      levelData.columns = 10;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 5000;
      levelData.title = "6KG";
      levelData.score = 11;
      levelData.speed = 100;
      levelData.lives = 3;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 144;
      levelData.tiles[0][0][2] = 61;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 204;
      levelData.tiles[1][0][2] = 87;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 204;
      levelData.tiles[2][0][2] = 87;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 50;
      levelData.links[0][2] = 84;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 72;
      levelData.links[1][2] = 119;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 72;
      levelData.links[2][2] = 119;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"clock 18", "clock 18", "clock 18", "clock 18", "clock 18", "clock 18"};
      levelData.columns = 20;
      // rows = 20 * 3 = 60, the same 60 that USP reaches with 12 * 5, though columns here is 20
      // instead of 12. timeLimit 400 is shorter than USP's 500, and score and speed match USP.
      levelData.rows = levelData.columns * 3;
      levelData.timeLimit = 400;
      levelData.title = "0.9KG";
      levelData.score = 20;
      levelData.speed = 15;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 80;
      levelData.tiles[0][0][1] = 0;
      levelData.tiles[0][0][2] = 36;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 114;
      levelData.tiles[1][0][1] = 0;
      levelData.tiles[1][0][2] = 52;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 114;
      levelData.tiles[2][0][1] = 0;
      levelData.tiles[2][0][2] = 52;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 56;
      levelData.links[0][1] = 17;
      levelData.links[0][2] = 28;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 81;
      levelData.links[1][1] = 24;
      levelData.links[1][2] = 39;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 81;
      levelData.links[2][1] = 24;
      levelData.links[2][2] = 39;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      // Registered sixth in both sets, after the fifth-slot entry that differs between them.
      levelData.labels = new String[]{"DE", "DE", "DE", "DE", "DE", "DE"};
      levelData.columns = 7;
      levelData.rows = levelData.columns * 5;
      levelData.timeLimit = 650;
      levelData.title = "1.8KG";
      levelData.score = 20;
      levelData.speed = 20;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 80;
      levelData.tiles[0][0][1] = 48;
      levelData.tiles[0][0][2] = 36;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 116;
      levelData.tiles[1][0][1] = 68;
      levelData.tiles[1][0][2] = 50;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 116;
      levelData.tiles[2][0][1] = 68;
      levelData.tiles[2][0][2] = 50;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 50;
      levelData.links[0][1] = 0;
      levelData.links[0][2] = 34;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 73;
      levelData.links[1][1] = 0;
      levelData.links[1][2] = 47;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 73;
      levelData.links[2][1] = 0;
      levelData.links[2][2] = 47;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"57", "57", "57", "57", "57", "57"};
      levelData.columns = 20;
      levelData.rows = levelData.columns * 5;
      levelData.timeLimit = 750;
      levelData.title = "0.61KG";
      levelData.score = 20;
      levelData.speed = 20;
      levelData.tiles = new int[3][1][4];
      levelData.tiles[0][0][0] = 80;
      levelData.tiles[0][0][1] = 96;
      levelData.tiles[0][0][2] = 36;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 120;
      levelData.tiles[1][0][1] = 136;
      levelData.tiles[1][0][2] = 46;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 120;
      levelData.tiles[2][0][1] = 136;
      levelData.tiles[2][0][2] = 46;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 101;
      levelData.links[0][2] = 28;
      levelData.links[0][3] = 17;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 145;
      levelData.links[1][2] = 40;
      levelData.links[1][3] = 24;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 145;
      levelData.links[2][2] = 40;
      levelData.links[2][3] = 24;
      SlotManager.register(levelData);

      // melee
      levelData = new LevelData();
      levelData.labels = new String[]{"couteau","messer","nóż","adaga","cuchillo","nůž"};
      levelData.columns = 1;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 0;
      levelData.score = 30;
      levelData.speed = 30;
      levelData.tiles = new int[3][5][4];
      levelData.tiles[0][0][0] = 0;
      levelData.tiles[0][0][1] = 192;
      levelData.tiles[0][0][2] = 49;
      levelData.tiles[0][0][3] = 70;
      levelData.tiles[0][1][0] = 0;
      levelData.tiles[0][1][1] = 275;
      levelData.tiles[0][1][2] = 103;
      levelData.tiles[0][1][3] = 32;
      levelData.tiles[0][2][0] = 0;
      levelData.tiles[0][2][1] = 307;
      levelData.tiles[0][2][2] = 103;
      levelData.tiles[0][2][3] = 40;
      levelData.tiles[0][3][0] = 49;
      levelData.tiles[0][3][1] = 218;
      levelData.tiles[0][3][2] = 19;
      levelData.tiles[0][3][3] = 43;
      levelData.tiles[0][4][0] = 69;
      levelData.tiles[0][4][1] = 192;
      levelData.tiles[0][4][2] = 47;
      levelData.tiles[0][4][3] = 84;
      levelData.tiles[1][0][0] = 0;
      levelData.tiles[1][0][1] = 272;
      levelData.tiles[1][0][2] = 70;
      levelData.tiles[1][0][3] = 100;
      levelData.tiles[1][1][0] = 0;
      levelData.tiles[1][1][1] = 392;
      levelData.tiles[1][1][2] = 166;
      levelData.tiles[1][1][3] = 46;
      levelData.tiles[1][2][0] = 0;
      levelData.tiles[1][2][1] = 438;
      levelData.tiles[1][2][2] = 166;
      levelData.tiles[1][2][3] = 57;
      levelData.tiles[1][3][0] = 70;
      levelData.tiles[1][3][1] = 310;
      levelData.tiles[1][3][2] = 28;
      levelData.tiles[1][3][3] = 62;
      levelData.tiles[1][4][0] = 100;
      levelData.tiles[1][4][1] = 272;
      levelData.tiles[1][4][2] = 66;
      levelData.tiles[1][4][3] = 120;
      levelData.tiles[2][0][0] = 0;
      levelData.tiles[2][0][1] = 272;
      levelData.tiles[2][0][2] = 70;
      levelData.tiles[2][0][3] = 100;
      levelData.tiles[2][1][0] = 0;
      levelData.tiles[2][1][1] = 392;
      levelData.tiles[2][1][2] = 166;
      levelData.tiles[2][1][3] = 46;
      levelData.tiles[2][2][0] = 0;
      levelData.tiles[2][2][1] = 438;
      levelData.tiles[2][2][2] = 166;
      levelData.tiles[2][2][3] = 57;
      levelData.tiles[2][3][0] = 70;
      levelData.tiles[2][3][1] = 310;
      levelData.tiles[2][3][2] = 28;
      levelData.tiles[2][3][3] = 62;
      levelData.tiles[2][4][0] = 100;
      levelData.tiles[2][4][1] = 272;
      levelData.tiles[2][4][2] = 66;
      levelData.tiles[2][4][3] = 120;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 28;
      levelData.links[0][1] = 104;
      levelData.links[0][2] = 56;
      levelData.links[0][3] = 10;
      levelData.links[1][0] = 40;
      levelData.links[1][1] = 148;
      levelData.links[1][2] = 80;
      levelData.links[1][3] = 14;
      levelData.links[2][0] = 40;
      levelData.links[2][1] = 148;
      levelData.links[2][2] = 80;
      levelData.links[2][3] = 14;
      SlotManager.register(levelData);

      // grenades
      levelData = new LevelData();
      levelData.labels = new String[]{"grenade","granate","granat","granada","granada","granát"};
      levelData.columns = 1;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 300;
      levelData.score = 40;
      levelData.speed = 80;
      levelData.tiles = new int[3][1][4];
      // Variant 0 uses 61, 144, 55, 48 and variants 1 and 2 use 88, 204, 78, 68, as in the first
      // set's grenade.
      levelData.tiles[0][0][0] = 61;
      levelData.tiles[0][0][1] = 144;
      levelData.tiles[0][0][2] = 55;
      levelData.tiles[0][0][3] = 48;
      levelData.tiles[1][0][0] = 88;
      levelData.tiles[1][0][1] = 204;
      levelData.tiles[1][0][2] = 78;
      levelData.tiles[1][0][3] = 68;
      levelData.tiles[2][0][0] = 88;
      levelData.tiles[2][0][1] = 204;
      levelData.tiles[2][0][2] = 78;
      levelData.tiles[2][0][3] = 68;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 67;
      levelData.links[0][2] = 32;
      levelData.links[0][3] = 28;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 96;
      levelData.links[1][2] = 46;
      levelData.links[1][3] = 40;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 96;
      levelData.links[2][2] = 46;
      levelData.links[2][3] = 40;
      SlotManager.register(levelData);

      // protective armor
      levelData = new LevelData();
      levelData.labels = new String[]{"kevlar","kevlar","kevlar","kevlar","kevlar","kevlar"};
      levelData.columns = 1;
      levelData.rows = levelData.columns;
      levelData.timeLimit = 650;
      levelData.score = 60;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 55;
      levelData.links[0][1] = 67;
      levelData.links[0][2] = 29;
      levelData.links[0][3] = 36;
      levelData.links[1][0] = 78;
      levelData.links[1][1] = 96;
      levelData.links[1][2] = 42;
      levelData.links[1][3] = 52;
      levelData.links[2][0] = 78;
      levelData.links[2][1] = 96;
      levelData.links[2][2] = 42;
      levelData.links[2][3] = 52;
      SlotManager.register(levelData);

      // ammobag
      levelData = new LevelData();
      levelData.labels = new String[]{"1 ammo","1 munition","1 amunicja","1 munição","1 munición","1 munice"};
      levelData.timeLimit = 60;
      levelData.score = 50;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 0;
      levelData.links[0][1] = 95;
      levelData.links[0][2] = 34;
      levelData.links[0][3] = 6;
      levelData.links[1][0] = 0;
      levelData.links[1][1] = 136;
      levelData.links[1][2] = 49;
      levelData.links[1][3] = 9;
      levelData.links[2][0] = 0;
      levelData.links[2][1] = 136;
      levelData.links[2][2] = 49;
      levelData.links[2][3] = 9;
      SlotManager.register(levelData);

      levelData = new LevelData();
      levelData.labels = new String[]{"2 ammo","2 munition","2 amunicja","2 munição","2 munición","2 munice"};
      levelData.timeLimit = 25;
      levelData.score = 51;
      levelData.links = new int[3][4];
      levelData.links[0][0] = 34;
      levelData.links[0][1] = 95;
      levelData.links[0][2] = 21;
      levelData.links[0][3] = 7;
      levelData.links[1][0] = 49;
      levelData.links[1][1] = 136;
      levelData.links[1][2] = 29;
      levelData.links[1][3] = 11;
      levelData.links[2][0] = 49;
      levelData.links[2][1] = 136;
      levelData.links[2][2] = 29;
      levelData.links[2][3] = 11;
      // Last of the twelve registrations in this set, in the same position as the two-ammo entry
      // of the first set.
      SlotManager.register(levelData);

    }
  }

}

/*
 * Keeps a single lazily created LevelProgress that holds the current level number, plus a
 * class-wide counter that registerMiss increments, and a static builder that creates six LevelData
 * objects from fixed coordinates and passes each to LevelManager's addLevel in turn. Within each
 * level, MeshMotion triggers are built first and read by index into WeaponEntity objects. The
 * PlayerUnit feeds the first ScrollEffect through getSpawnPos. Movers, animations, sliders and
 * doors are stored on the LevelData and then linked into Sequence fields, and Sequences point at
 * each other through prerequisites and followUps arrays that hold shared references rather than
 * new objects.
 */
package com.zendeza.engine;

import com.zendeza.engine.motion.Animation;
import com.zendeza.engine.motion.Animator;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.MeshMotion;
import com.zendeza.engine.motion.PathMover;
import com.zendeza.engine.motion.Prop;
import com.zendeza.engine.motion.ScrollEffect;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.motion.Slope;
import com.zendeza.engine.projectile.WeaponEntity;
import com.zendeza.engine.projectile.WeaponSpec;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.engine.unit.Soldier;
import com.zendeza.engine.unit.Unit;
import com.zendeza.engine.unit.PlayerUnit;

/**
 * Its only constructor is private, so getInstance is the one way callers get an instance; level
 * lives on that instance while misses and initLevels are class-wide.
 */
public final class LevelProgress
{
	/**
	 * Stays null until the first getInstance call, which creates the object and stores it here for
	 * every later call.
	 */
	private static LevelProgress instance = null;
	
	/**
	 * Starts at 1 on the single instance and changes only through setLevel.
	 */
	private int level = 1;

	/**
	 * Shots that ended on solid level geometry.
	 */
	private static int misses = 0;
	
	/**
	 * Private so that no code outside this class can build a second LevelProgress next to the one
	 * held in instance.
	 */
	private LevelProgress() {}
	
	/**
	 * Creates the object on the first call only. Every later call sees a non-null instance and
	 * returns that same object, so all callers share one level value.
	 */
	public static LevelProgress getInstance()
	{
		if (instance == null)
			instance = new LevelProgress();
		return instance;
	}
	
	public final int getLevel()
	{
		return level;
	}
	
	/**
	 * Stores the given value unchanged with no range check. Zero, negative or large values are
	 * kept as they are, and no LevelData or LevelManager state is updated here.
	 */
	public final void setLevel(int level)
	{
		this.level = level;
	}
	
	/**
	 * Adds one to the class-wide counter whichever instance or caller triggers it. Because it is
	 * an int, a call made when the counter is at Integer.MAX_VALUE wraps it to Integer.MIN_VALUE.
	 */
	public static void registerMiss()
	{
		misses++;
	}
	
	/**
	 * Static, so it neither reads nor changes the instance's level field. Before it runs,
	 * WeaponTable's vectors must already be filled: effects needs at least 1 element, pickups 2,
	 * weapons 3 and ammoTypes 4. Otherwise elementAt throws ArrayIndexOutOfBoundsException. A cast
	 * throws ClassCastException if an element is not of the cast type. The GameText arrays must
	 * also be long enough for every index used below. Each block ends with addLevel before data is
	 * replaced by a new LevelData.
	 */
	public static void initLevels()
	{
		// Reassigned to a fresh LevelData at the start of each level. Writes after an addLevel
		// call therefore land on the next level, never on one already registered.
		LevelData data;
		// Each level assigns new ScrollEffect objects to these three variables, so no ScrollEffect
		// instance is shared between two registered levels.
		ScrollEffect deathEffect, levelPassedEffect, locationScanEffect;

		/* Level 1 */
		data = new LevelData();
		// The menuMarkers and objectives indices run 0 to 5 across the six levels in the order
		// they are added, so those arrays need at least six entries each.
		data.name = GameText.menuMarkers[0];
		// The two paths differ only by a trailing underscore. The digit in the path does not
		// follow build order: the six levels load 3, 2, 6, 1, 5 and 4.
		data.worldPath = "/res/level/3";
		data.collisionPath = "/res/level/3_";
		data.description = GameText.objectives[0];
		// The first, second, fourth and sixth levels use 195f here, and the third and fifth use
		// 295f.
		data.scale = 195f;
		data.label = GameText.stage1Messages[0];
		// Must be assigned before meshRefs, which reads data.triggers by index. If the order were
		// swapped, data.triggers would still be unset and indexing it would throw. Here each
		// trigger's first int (169 to 174) equals the first int of the WeaponEntity that receives
		// it at the same index.
		data.triggers = new MeshMotion[]{
				new MeshMotion(169, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(170, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(171, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(172, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(173, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(174, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f})};
		// The six entries follow one pattern used in every level: effects element 0, pickups 0,
		// weapons 0, pickups 1, weapons 1, weapons 2, with third arguments 5, 2, 6, 2, 6, 6.
		// Effects and pickups elements are cast to WeaponEntity and weapons elements to
		// WeaponSpec.
		data.meshRefs = new WeaponEntity[]{
				new WeaponEntity(169, (WeaponEntity)WeaponTable.effects.elementAt(0), 5, new float[]{-44.830975f, 46.17073f, -1.7121463f}, null, data.triggers[0], false),
				new WeaponEntity(170, (WeaponEntity)WeaponTable.pickups.elementAt(0), 2, new float[]{-19.227013f, 46.17073f, -37.226673f}, null, data.triggers[1], false),
				new WeaponEntity(171, (WeaponSpec)WeaponTable.weapons.elementAt(0), 6, new float[]{-45.585533f, 46.17073f, 16.768522f}, null, data.triggers[2], false),
				new WeaponEntity(172, (WeaponEntity)WeaponTable.pickups.elementAt(1), 2, new float[]{-84.71357f, 12.395706f, -4.4792247f}, null, data.triggers[3], false),
				new WeaponEntity(173, (WeaponSpec)WeaponTable.weapons.elementAt(1), 6, new float[]{37.55724f, 46.17073f, -132.62018f}, null, data.triggers[4], false),
				new WeaponEntity(174, (WeaponSpec)WeaponTable.weapons.elementAt(2), 6, new float[]{-15.885567f, 75.35823f, -42.594353f}, null, data.triggers[5], false)};
		// Assigned before deathEffect because that effect reads this unit's getSpawnPos. Building
		// the effect first would dereference a null player.
		data.player = new PlayerUnit(1, "Me", 0, new float[]{81.28755f, 14.145706f, 96.85962f});
		// In the data shown, each Slope's first float equals the difference of the two corners'
		// second coordinates (62.48323 − 40.92073 = 21.5625). The second float has the size of the
		// span along the named axis (26.627197 − 9.876221 ≈ 16.750977 for X_AXIS), and its sign
		// varies from one Slope to the next.
		data.emitters = new Slope[]{
				new Slope(new float[]{9.876221f, 40.92073f, -143.35742f}, new float[]{26.627197f, 62.48323f, -126.54883f}, 21.5625f, -16.750977f, "X_AXIS"),
				new Slope(new float[]{-6.1992188f, 62.48323f, -126.546875f}, new float[]{9.876709f, 70.10823f, -111.27734f}, 7.625f, 15.269531f, "Z_AXIS"),
				new Slope(new float[]{30.474854f, 40.92073f, -36.553223f}, new float[]{48.627197f, 70.10823f, -11.90918f}, 29.1875f, -24.644043f, "Z_AXIS"),
				new Slope(new float[]{-134.18921f, 20.919266f, 5.0722656f}, new float[]{-116.53296f, 40.92073f, 40.353516f}, 20.001465f, -35.28125f, "Z_AXIS"),
				new Slope(new float[]{-116.53296f, 7.145706f, 40.35254f}, new float[]{-88.3689f, 20.919266f, 55.92383f}, 13.77356f, -28.158203f, "X_AXIS")};
		// Built before the pickup Sequence because level1Pickup.primary is set from
		// data.movers[0].
		data.movers = new Prop[]{new Prop(164, 3, null, 0f)};
		Sequence level1Pickup;
		(level1Pickup = new Sequence(true, 9, new float[]{18.48291f, 40.92073f, 63.52344f}, 20f)).effects = new WeaponEntity[]{
				new WeaponEntity(163, (WeaponEntity)WeaponTable.ammoTypes.elementAt(1), 0, new float[]{18.48291f, 50.140625f, 67.52344f}, null, null, false)};
		// In this level stage and primary are set on the pickup zone. In the second level they are
		// set on the switch zone instead.
		level1Pickup.stage = 3;
		level1Pickup.primary = data.movers[0];
		// Each Sequence's label and sceneName come from consecutive message indices. Index 0 of
		// each stage array is used for data.label, so the zones start at 1 and 2.
		level1Pickup.label = GameText.stage1Messages[1];
		level1Pickup.sceneName = GameText.stage1Messages[2];
		Sequence level1Exit;
		(level1Exit = new Sequence(true, 1, new float[]{-78.06721f, 70.10823f, 17.82317f}, 6f)).prerequisites = new Sequence[]{level1Pickup};
		Sequence level1Bots1;
		(level1Bots1 = new Sequence(false, 2, new float[]{-17.31039f, 7.145706f, -4.152614f}, 90f)).targets = new Unit[]{
				new Soldier(0, "Bot1", 1, new float[]{-17.031038f, 7.145706f, 43.62938f}, false, 30f),
				new Soldier(0, "Bot2", 1, new float[]{-57.54274f, 7.145706f, -3.4562614f}, false, 30f)};
		Sequence level1Bots2;
		(level1Bots2 = new Sequence(false, 2, new float[]{-90.42382f, 40.92073f, -3.5775478f}, 40f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-73.420616f, 40.92073f, -3.769525f}, false, 30f)};
		Sequence level1Bots3;
		(level1Bots3 = new Sequence(false, 2, new float[]{17.462366f, 40.92073f, 53.15041f}, 40f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{17.462366f, 40.92073f, 53.15041f}, false, 30f)};
		Sequence level1Bots4;
		(level1Bots4 = new Sequence(false, 2, new float[]{10.413216f, 40.92073f, -89.190384f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{10.413216f, 40.92073f, -89.190384f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{18.575485f, 40.92073f, -100.42417f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{4.671413f, 40.92073f, -86.653f}, false, 30f)};
		// built and listed among the secondary zones
		Sequence level1Bots5;
		(level1Bots5 = new Sequence(false, 2, new float[]{-0.28861266f, 70.10823f, -84.68368f}, 50f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-0.28861266f, 70.10823f, -84.68368f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-7.0056076f, 70.10823f, -83.18675f}, false, 30f)};
		Sequence level1Bots6;
		(level1Bots6 = new Sequence(false, 2, new float[]{85.684395f, 40.92073f, -38.628727f}, 40f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{78.74544f, 40.92073f, -33.57368f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{85.684395f, 40.92073f, -38.628727f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{91.03043f, 40.92073f, -35.90478f}, false, 30f)};
		Sequence level1Bots7;
		(level1Bots7 = new Sequence(false, 2, new float[]{-41.77666f, 70.10823f, -35.64945f}, 55f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-41.77666f, 70.10823f, -35.64945f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-48.352207f, 70.10823f, -22.167543f}, false, 30f)};
		// Lists the exit after its prerequisite. The seven bot zones go only to secondaryZones.
		data.primaryZones = new Sequence[]{level1Pickup, level1Exit};
		data.secondaryZones = new Sequence[]{level1Bots1, level1Bots2, level1Bots3, level1Bots4, level1Bots5, level1Bots6, level1Bots7};
		// Every level builds its three ScrollEffects with the same arguments, except that this
		// first one takes the current level's spawn position.
		deathEffect = new ScrollEffect(-1, data.player.getSpawnPos(), 0f, 0f);
		data.effects = new ScrollEffect[]{deathEffect};
		levelPassedEffect = new ScrollEffect(9, null, 0f, 0f);
		locationScanEffect = new ScrollEffect(-2, null, 0f, 0f);
		// Both levelPassedEffect and locationScanEffect pass null where deathEffect passes a
		// position.
		data.altEffects = new ScrollEffect[]{levelPassedEffect, locationScanEffect};
		// Hands over the finished object. The next statement replaces data, so every field of this
		// level must be set before this call.
		LevelManager.getInstance().addLevel(data);
		
		/* Level 2 */
		data = new LevelData();
		data.name = GameText.menuMarkers[1];
		data.worldPath = "/res/level/2";
		data.collisionPath = "/res/level/2_";
		data.description = GameText.objectives[1];
		data.scale = 195f;
		data.label = GameText.stage2Messages[0];
		// Trigger 259 at index 0 is not used by meshRefs. It goes to the pickup entity, and its
		// first int also matches the first Animation. Only this trigger, and the first three of
		// the sixth level, pass {1, 0} as the second array.
		data.triggers = new MeshMotion[]{
				new MeshMotion(259, new int[]{1, 0}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(260, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(261, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(262, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(263, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(264, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(265, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f})};
		// Offset by one from triggers: meshRefs[i] takes data.triggers[i + 1], so the first ints
		// still match (260 to 265).
		data.meshRefs = new WeaponEntity[]{
				new WeaponEntity(260, (WeaponEntity)WeaponTable.effects.elementAt(0), 5, new float[]{-1.78705f, 5.8408203f, 36.064144f}, null, data.triggers[1], false),
				new WeaponEntity(261, (WeaponEntity)WeaponTable.pickups.elementAt(0), 2, new float[]{69.826195f, 43.108807f, 45.61564f}, null, data.triggers[2], false),
				new WeaponEntity(262, (WeaponSpec)WeaponTable.weapons.elementAt(0), 6, new float[]{42.71058f, 5.8408203f, -57.129326f}, null, data.triggers[3], false),
				new WeaponEntity(263, (WeaponEntity)WeaponTable.pickups.elementAt(1), 2, new float[]{-2.5837202f, 43.108807f, -0.2548746f}, null, data.triggers[4], false),
				new WeaponEntity(264, (WeaponSpec)WeaponTable.weapons.elementAt(1), 6, new float[]{30.947426f, 43.108807f, 94.47927f}, null, data.triggers[5], false),
				new WeaponEntity(265, (WeaponSpec)WeaponTable.weapons.elementAt(2), 6, new float[]{31.9385f, 43.108807f, 48.020386f}, null, data.triggers[6], false)};
		data.player = new PlayerUnit(1, "Me", 0, new float[]{-70.46838f, 7.5908203f, -8.799185f});
		data.emitters = new Slope[]{
				new Slope(new float[]{62.784485f, 0.5908203f, -51.31836f}, new float[]{84.9837f, 37.858807f, -8.431641f}, 37.267986f, 42.88672f, "Z_AXIS"),
				new Slope(new float[]{22.829895f, 37.858807f, 103.99707f}, new float[]{48.144836f, 43.04297f, 117.44299f}, 5.184163f, 13.444946f, "Z_AXIS"),
				new Slope(new float[]{-51.005554f, 37.858807f, 103.99707f}, new float[]{-25.3078f, 43.04297f, 117.44287f}, 5.184163f, 13.444824f, "Z_AXIS")};
		// The two Animations use different constructors. Both are read by level2Switch as primary
		// and secondary, so this array must be filled before that zone is built.
		data.animations = new Animation[]{
				new Animation(259, 10, 1),
				new Animation(258, 30, new float[]{36.430664f, 35.262695f, -46.75879f}, null)};
		// Built with the no-argument constructor and wired into level2Switch.extra.
		data.movers = new Prop[]{new Prop()};
		Sequence level2Pickup;
		(level2Pickup = new Sequence(true, 9, new float[]{-15.050629f, 37.858807f, 7.176912f}, 12f)).effects = new WeaponEntity[]{
				new WeaponEntity(259, (WeaponEntity)WeaponTable.ammoTypes.elementAt(3), 0, new float[]{-15.050629f, 44.30957f, 7.176912f}, new float[]{24.65625f, 49.30957f, 5.408325f}, data.triggers[0], false)};
		level2Pickup.label = GameText.stage2Messages[1];
		level2Pickup.sceneName = GameText.stage2Messages[2];
		Sequence level2Switch;
		(level2Switch = new Sequence(true, 6, new float[]{32.47554f, 37.858807f, 5.240368f}, 12f)).prerequisites = new Sequence[]{level2Pickup};
		// The very WeaponEntity held in level2Pickup.effects, not a copy.
		level2Switch.followUps = new WeaponEntity[]{level2Pickup.effects[0]};
		// Here stage and the primary, secondary and extra links sit on the switch zone, not the
		// pickup zone.
		level2Switch.stage = 9;
		level2Switch.primary = data.animations[0];
		level2Switch.secondary = data.animations[1];
		level2Switch.extra = data.movers[0];
		level2Switch.label = GameText.stage2Messages[3];
		level2Switch.sceneName = GameText.stage2Messages[4];
		Sequence level2Exit;
		(level2Exit = new Sequence(true, 1, new float[]{36.445f, 37.858807f, -88.85361f}, 5f)).prerequisites = new Sequence[]{level2Switch};
		Sequence level2Bots1;
		(level2Bots1 = new Sequence(false, 2, new float[]{36.93588f, 0.5908203f, 22.251598f}, 90f)).targets = new Unit[]{
				new Soldier(0, "Bot1", 1, new float[]{36.93588f, 0.5908203f, 22.251598f}, false, 30f),
				new Soldier(0, "Bot2", 1, new float[]{46.16801f, 0.5908203f, -26.43825f}, false, 30f),
				new Soldier(0, "Bot2", 1, new float[]{40.6057f, 0.5908203f, -43.55728f}, false, 30f)};
		Sequence level2Bots2;
		(level2Bots2 = new Sequence(false, 2, new float[]{36.121773f, 37.858807f, 58.53934f}, 40f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{5.0645237f, 37.858807f, 84.26741f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-4.884511f, 37.858807f, 97.92997f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{22.497795f, 37.858807f, 77.22802f}, false, 30f)};
		Sequence level2Bots3;
		(level2Bots3 = new Sequence(false, 2, new float[]{3.864987f, 37.858807f, 10.7383995f}, 40f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{3.8856726f, 37.858807f, -2.1960478f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-1.6083654f, 37.858807f, 9.585954f}, false, 30f)};
		data.primaryZones = new Sequence[]{level2Pickup, level2Switch, level2Exit};
		data.secondaryZones = new Sequence[]{level2Bots1, level2Bots2, level2Bots3};
		deathEffect = new ScrollEffect(-1, data.player.getSpawnPos(), 0f, 0f);
		data.effects = new ScrollEffect[]{deathEffect};
		levelPassedEffect = new ScrollEffect(9, null, 0f, 0f);
		locationScanEffect = new ScrollEffect(-2, null, 0f, 0f);
		data.altEffects = new ScrollEffect[]{levelPassedEffect, locationScanEffect};
		LevelManager.getInstance().addLevel(data);
		
		/* Level 3 */
		data = new LevelData();
		data.name = GameText.menuMarkers[2];
		data.worldPath = "/res/level/6";
		data.collisionPath = "/res/level/6_";
		data.description = GameText.objectives[2];
		data.scale = 295f;
		data.label = GameText.stage3Messages[0];
		// The first three triggers (292, 295, 296) go to the three pickup entities. The last six
		// (315 to 320) go to meshRefs.
		data.triggers = new MeshMotion[]{
				new MeshMotion(292, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(295, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(296, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(315, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(316, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(317, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(318, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(319, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(320, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f})};
		// Takes data.triggers[3] to [8], so meshRefs[i] pairs with data.triggers[i + 3].
		data.meshRefs = new WeaponEntity[]{
				new WeaponEntity(315, (WeaponEntity)WeaponTable.effects.elementAt(0), 5, new float[]{326.92392f, -30.490234f, -57.748955f}, null, data.triggers[3], false),
				new WeaponEntity(316, (WeaponEntity)WeaponTable.pickups.elementAt(0), 2, new float[]{225.23302f, 5.25f, -23.16404f}, null, data.triggers[4], false),
				new WeaponEntity(317, (WeaponSpec)WeaponTable.weapons.elementAt(0), 6, new float[]{281.25256f, -68.78906f, -110.866806f}, null, data.triggers[5], false),
				new WeaponEntity(318, (WeaponEntity)WeaponTable.pickups.elementAt(1), 2, new float[]{-2.0452554f, -30.490234f, -139.75194f}, null, data.triggers[6], false),
				new WeaponEntity(319, (WeaponSpec)WeaponTable.weapons.elementAt(1), 6, new float[]{96.4058f, -16.634766f, 10.662975f}, null, data.triggers[7], false),
				new WeaponEntity(320, (WeaponSpec)WeaponTable.weapons.elementAt(2), 6, new float[]{228.66884f, -30.490234f, -22.35204f}, null, data.triggers[8], false)};
		data.player = new PlayerUnit(1, "Me", 0, new float[]{-16.714834f, -14.884766f, 46.861584f});
		data.emitters = new Slope[]{
				new Slope(new float[]{313.21875f, -74.03906f, -136.20117f}, new float[]{339.3672f, -35.740234f, -73.29883f}, 38.298824f, 62.84375f, "Z_AXIS"),
				new Slope(new float[]{199.03516f, -74.03906f, -158.52148f}, new float[]{266.28125f, -35.740234f, -136.20117f}, 38.298824f, -67.24609f, "X_AXIS"),
				new Slope(new float[]{-23.850586f, -35.740234f, -136.19336f}, new float[]{10.599609f, -21.884766f, -68.103516f}, 13.855468f, 68.08984f, "Z_AXIS")};
		// The two path points differ only in their second coordinate, from −35.740234 to 0, a rise
		// of 35.740234. The slider is built before doors because two of the Animators take it as
		// an argument.
		data.sliders = new PathMover[]{
				new PathMover(309, new float[][]{{187.73047f, -35.740234f, -23.370605f}, {187.73047f, 0f, -23.370605f}}, 1, 1)};
		// The first Animator uses the short constructor. The other two share sliders[0] and differ
		// in their id pairs and in the final 0 or 1.
		data.doors = new Animator[]{
				new Animator(new int[]{291}, 1, false),
				new Animator(new int[]{312, 313}, 3, -1, true, data.sliders[0], 0),
				new Animator(new int[]{310, 311}, 3, -1, true, data.sliders[0], 1)};
		// Read by level3Door.secondary, so it must exist before that zone is built.
		data.animations = new Animation[]{
				new Animation(314, 30, 3)};
		Sequence level3Pickup1;
		(level3Pickup1 = new Sequence(true, 9, new float[]{118.450935f, -21.884766f, 35.370186f}, 25f)).effects = new WeaponEntity[]{
				new WeaponEntity(292, (WeaponEntity)WeaponTable.ammoTypes.elementAt(0), 0, new float[]{118.450935f, -18.384766f, 35.370186f}, new float[]{340.29688f, -26.055176f, -26.096191f}, data.triggers[0], true)};
		level3Pickup1.label = GameText.stage3Messages[1];
		level3Pickup1.sceneName = GameText.stage3Messages[2];
		Sequence level3Pickup2;
		(level3Pickup2 = new Sequence(true, 9, new float[]{113.84775f, -35.740234f, -103.98295f}, 25f)).effects = new WeaponEntity[]{
				new WeaponEntity(295, (WeaponEntity)WeaponTable.ammoTypes.elementAt(0), 0, new float[]{113.84775f, -32.240234f, -103.98295f}, new float[]{340.29688f, -26.055176f, -23.152832f}, data.triggers[1], true)};
		level3Pickup2.label = GameText.stage3Messages[3];
		level3Pickup2.sceneName = GameText.stage3Messages[4];
		Sequence level3Pickup3;
		(level3Pickup3 = new Sequence(true, 9, new float[]{280.55453f, -74.03906f, -43.813557f}, 25f)).effects = new WeaponEntity[]{
				new WeaponEntity(296, (WeaponEntity)WeaponTable.ammoTypes.elementAt(0), 0, new float[]{280.55453f, -70.53906f, -43.813557f}, new float[]{340.29688f, -26.055176f, -20.251465f}, data.triggers[2], true)};
		level3Pickup3.label = GameText.stage3Messages[5];
		level3Pickup3.sceneName = GameText.stage3Messages[6];
		// followUps holds the same three instances as the pickups' effects. This switch sets
		// no prerequisites list.
		Sequence level3Switch;
		(level3Switch = new Sequence(true, 6, new float[]{329.57074f, -35.740234f, -23.51985f}, 10f)).followUps = new WeaponEntity[]{
				level3Pickup1.effects[0], level3Pickup2.effects[0], level3Pickup3.effects[0]};
		// stage 2 with primary pointing at the shared slider, which the second and third doors
		// also reference.
		level3Switch.stage = 2;
		level3Switch.primary = data.sliders[0];
		level3Switch.label = GameText.stage3Messages[7];
		level3Switch.sceneName = GameText.stage3Messages[8];
		Sequence level3Door;
		(level3Door = new Sequence(true, 8, new float[]{21.993773f, 0f, 67.517006f}, 8f)).stage = 1;
		level3Door.primary = data.doors[0];
		level3Door.secondary = data.animations[0];
		level3Door.label = GameText.stage3Messages[9];
		level3Door.sceneName = GameText.stage3Messages[10];
		// Built with only the constructor: no prerequisites, effects or targets are attached to
		// this exit.
		Sequence level3Exit = new Sequence(true, 1, new float[]{-0.20856476f, 0f, 90.40832f}, 7f);
		Sequence level3Bots1;
		(level3Bots1 = new Sequence(false, 2, new float[]{94.50337f, -21.884766f, 9.703757f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{128.45093f, -21.884766f, 38.370186f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{110.450935f, -21.884766f, 35.370186f}, false, 30f)};
		Sequence level3Bots2;
		(level3Bots2 = new Sequence(false, 2, new float[]{110.84775f, -35.740234f, -117.98295f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{110.84775f, -35.740234f, -117.98295f}, false, 30f)};
		Sequence level3Bots3;
		(level3Bots3 = new Sequence(false, 2, new float[]{232.06046f, -74.03906f, -106.798416f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{232.06046f, -74.03906f, -100.798416f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{225.06046f, -74.03906f, -106.798416f}, false, 30f)};
		Sequence level3Bots4;
		(level3Bots4 = new Sequence(false, 2, new float[]{274.52942f, -35.740234f, -24.1715f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{265.52942f, -35.740234f, -24.1715f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{272.52942f, -35.740234f, -24.1715f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{288.82928f, -35.740234f, -26.966038f}, false, 30f)};
		Sequence level3Bots5;
		(level3Bots5 = new Sequence(false, 2, new float[]{254.2536f, 0f, 18.054993f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{254.2536f, 0f, 18.054993f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{254.2536f, 0f, 12.054993f}, false, 30f)};
		Sequence level3Bots6;
		(level3Bots6 = new Sequence(false, 2, new float[]{160.3963f, 0f, -89.097885f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{160.3963f, 0f, -89.097885f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{160.01244f, 0f, -100.09117f}, false, 30f)};
		Sequence level3Bots7;
		(level3Bots7 = new Sequence(false, 2, new float[]{30.217548f, 0f, 67.39663f}, 30f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{30.217548f, 0f, 67.39663f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{39.20522f, 0f, 67.86767f}, false, 30f)};
		// Six primary zones, listed in the order they were built.
		data.primaryZones = new Sequence[]{level3Pickup1, level3Pickup2, level3Pickup3, level3Switch, level3Door, level3Exit};
		data.secondaryZones = new Sequence[]{level3Bots1, level3Bots2, level3Bots3, level3Bots4, level3Bots5, level3Bots6, level3Bots7};
		deathEffect = new ScrollEffect(-1, data.player.getSpawnPos(), 0f, 0f);
		data.effects = new ScrollEffect[]{deathEffect};
		levelPassedEffect = new ScrollEffect(9, null, 0f, 0f);
		locationScanEffect = new ScrollEffect(-2, null, 0f, 0f);
		data.altEffects = new ScrollEffect[]{levelPassedEffect, locationScanEffect};
		LevelManager.getInstance().addLevel(data);
		
		/* Level 4 */
		data = new LevelData();
		data.name = GameText.menuMarkers[3];
		data.worldPath = "/res/level/1";
		data.collisionPath = "/res/level/1_";
		data.description = GameText.objectives[3];
		data.scale = 195f;
		// Labelled from deathmatchNames rather than a stage message array. Nothing in this level
		// sets movers, animations, sliders or doors.
		data.label = GameText.deathmatchNames[0];
		// All six triggers go to meshRefs in index order, so meshRefs[i] pairs with
		// data.triggers[i].
		data.triggers = new MeshMotion[]{
				new MeshMotion(268, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(269, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(270, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(271, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(272, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(273, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f})};
		data.meshRefs = new WeaponEntity[]{
				new WeaponEntity(268, (WeaponEntity)WeaponTable.effects.elementAt(0), 5, new float[]{-0.66296345f, 44.74063f, -41.9346f}, null, data.triggers[0], false),
				new WeaponEntity(269, (WeaponEntity)WeaponTable.pickups.elementAt(0), 2, new float[]{-62.503445f, -14.8828125f, -43.906624f}, null, data.triggers[1], false),
				new WeaponEntity(270, (WeaponSpec)WeaponTable.weapons.elementAt(0), 6, new float[]{50.834316f, -14.8828125f, 39.071323f}, null, data.triggers[2], false),
				new WeaponEntity(271, (WeaponEntity)WeaponTable.pickups.elementAt(1), 2, new float[]{65.42289f, -14.8828125f, -24.849216f}, null, data.triggers[3], false),
				new WeaponEntity(272, (WeaponSpec)WeaponTable.weapons.elementAt(1), 6, new float[]{4.7039433f, -33.999023f, 1.4912611f}, null, data.triggers[4], false),
				new WeaponEntity(273, (WeaponSpec)WeaponTable.weapons.elementAt(2), 6, new float[]{43.294388f, 6.1347656f, -107.594574f}, null, data.triggers[5], false)};
		data.player = new PlayerUnit(1, "Me", 0, new float[]{3.3730562f, 46.49063f, -1.2168107f});
		data.emitters = new Slope[]{
				new Slope(new float[]{-2.670166f, -20.132812f, -119.21582f}, new float[]{38.653687f, 0.8847656f, -100.206055f}, 21.017578f, 41.323853f, "X_AXIS"),
				new Slope(new float[]{38.653687f, 0.8847656f, -100.20508f}, new float[]{54.42224f, 20.177734f, -53.288574f}, 19.292969f, 46.916504f, "Z_AXIS"),
				new Slope(new float[]{7.7801514f, 20.177734f, -53.326904f}, new float[]{38.653687f, 39.49063f, -37.003418f}, 19.312897f, -30.873535f, "X_AXIS"),
				new Slope(new float[]{-39.439087f, -20.132812f, 98.024414f}, new float[]{2.3154907f, 0.8847656f, 117.03613f}, 21.017578f, -41.754578f, "X_AXIS"),
				new Slope(new float[]{-55.206665f, 0.8847656f, 53.379883f}, new float[]{-39.439087f, 20.177734f, 98.02051f}, 19.292969f, -44.640625f, "Z_AXIS"),
				new Slope(new float[]{-39.439087f, 20.177734f, 37.055664f}, new float[]{-8.23938f, 39.49063f, 53.379883f}, 19.312897f, 31.199707f, "X_AXIS"),
				new Slope(new float[]{12.192261f, -39.249023f, -8.72168f}, new float[]{58.07263f, -20.132812f, 8.8359375f}, 19.11621f, 45.88037f, "X_AXIS"),
				new Slope(new float[]{-58.401978f, -39.249023f, -8.72168f}, new float[]{-9.03186f, -20.132812f, 8.831055f}, 19.11621f, -49.370117f, "X_AXIS")};
		// Levels 4 and 5 build their bot zones with true, put them in primaryZones and assign no
		// secondaryZones. Every Soldier in these two levels also passes true.
		Sequence level4Bots1;
		(level4Bots1 = new Sequence(true, 2, new float[]{-15.490507f, -20.132812f, 79.910736f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-15.490507f, -20.132812f, 79.910736f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{-29.269667f, -20.132812f, 85.322716f}, true, 30f)};
		Sequence level4Bots2;
		(level4Bots2 = new Sequence(true, 2, new float[]{-65.16399f, -20.132812f, 39.28607f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-65.16399f, -20.132812f, 39.28607f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{-65.16399f, -20.132812f, 34.28607f}, true, 30f)};
		Sequence level4Bots3;
		(level4Bots3 = new Sequence(true, 2, new float[]{-35.909283f, -20.132812f, -39.068f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-35.909283f, -20.132812f, -39.068f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{-26.383005f, -20.132812f, -44.568f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{-20.043722f, -20.132812f, -30.973392f}, true, 30f)};
		Sequence level4Bots4;
		(level4Bots4 = new Sequence(true, 2, new float[]{31.427856f, -20.132812f, 41.70648f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{31.427856f, -20.132812f, 41.70648f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{19.530201f, -20.132812f, 29.69162f}, true, 30f)};
		Sequence level4Bots5;
		(level4Bots5 = new Sequence(true, 2, new float[]{24.309937f, -20.132812f, -87.08466f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{24.309937f, -20.132812f, -87.08466f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{39.85896f, -20.132812f, -89.93438f}, true, 30f)};
		Sequence level4Exit;
		(level4Exit = new Sequence(true, 1, new float[]{3.3730562f, 39.49063f, -1.2168107f}, 10f)).prerequisites = new Sequence[]{level4Bots1, level4Bots2,
				level4Bots3, level4Bots4, level4Bots5};
		// The five bot zones come before the exit that depends on them.
		data.primaryZones = new Sequence[]{level4Bots1, level4Bots2, level4Bots3, level4Bots4, level4Bots5, level4Exit};
		deathEffect = new ScrollEffect(-1, data.player.getSpawnPos(), 0f, 0f);
		data.effects = new ScrollEffect[]{deathEffect};
		levelPassedEffect = new ScrollEffect(9, null, 0f, 0f);
		locationScanEffect = new ScrollEffect(-2, null, 0f, 0f);
		data.altEffects = new ScrollEffect[]{levelPassedEffect, locationScanEffect};
		LevelManager.getInstance().addLevel(data);
		
		/* Level 5 */
		data = new LevelData();
		data.name = GameText.menuMarkers[4];
		data.worldPath = "/res/level/5";
		data.collisionPath = "/res/level/5_";
		data.description = GameText.objectives[4];
		data.scale = 295f;
		// Labelled from deathmatchNames2, not deathmatchNames.
		data.label = GameText.deathmatchNames2[0];
		data.triggers = new MeshMotion[]{
				new MeshMotion(203, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(204, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(205, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(206, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(207, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(208, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f})};
		data.meshRefs = new WeaponEntity[]{
				new WeaponEntity(203, (WeaponEntity)WeaponTable.effects.elementAt(0), 5, new float[]{-1.2926487f, 4.4751587f, 84.38448f}, null, data.triggers[0], false),
				new WeaponEntity(204, (WeaponEntity)WeaponTable.pickups.elementAt(0), 2, new float[]{0.59761786f, 4.4751587f, -38.650368f}, null, data.triggers[1], false),
				new WeaponEntity(205, (WeaponSpec)WeaponTable.weapons.elementAt(0), 6, new float[]{0.9309293f, 4.4751587f, -80.580475f}, null, data.triggers[2], false),
				new WeaponEntity(206, (WeaponEntity)WeaponTable.pickups.elementAt(1), 2, new float[]{7.7337084f, 36.743164f, -39.855247f}, null, data.triggers[3], false),
				new WeaponEntity(207, (WeaponSpec)WeaponTable.weapons.elementAt(1), 6, new float[]{-1.2926487f, 4.4751587f, 65.38448f}, null, data.triggers[4], false),
				new WeaponEntity(208, (WeaponSpec)WeaponTable.weapons.elementAt(2), 6, new float[]{-39.855247f, 36.743164f, 25.985552f}, null, data.triggers[5], false)};
		data.player = new PlayerUnit(1, "Me", 0, new float[]{-1.2926487f, 6.2251587f, 96.38448f});
		// The eight Slopes form mirrored pairs. The second spans x from −62.469727 to −20.661621
		// and the third from 20.661621 to 62.469727, with the same other coordinates and the
		// second float's sign flipped.
		data.emitters = new Slope[]{
				new Slope(new float[]{-85.94531f, 19.135254f, -62.680664f}, new float[]{-62.467773f, 31.493164f, -31.199219f}, 12.35791f, 31.481445f, "Z_AXIS"),
				new Slope(new float[]{-62.469727f, -0.7748413f, -84.14453f}, new float[]{-20.661621f, 19.135254f, -62.68164f}, 19.910095f, -41.808105f, "X_AXIS"),
				new Slope(new float[]{20.661621f, -0.7748413f, -84.14453f}, new float[]{62.469727f, 19.135254f, -62.68164f}, 19.910095f, 41.808105f, "X_AXIS"),
				new Slope(new float[]{62.467773f, 19.135254f, -62.680664f}, new float[]{85.94531f, 31.493164f, -31.199219f}, 12.35791f, 31.481445f, "Z_AXIS"),
				new Slope(new float[]{62.467773f, 19.135254f, 31.199219f}, new float[]{85.94531f, 31.493164f, 62.680664f}, 12.35791f, -31.481445f, "Z_AXIS"),
				new Slope(new float[]{20.661621f, -0.7748413f, 62.68164f}, new float[]{62.469727f, 19.135254f, 84.14453f}, 19.910095f, 41.808105f, "X_AXIS"),
				new Slope(new float[]{-62.469727f, -0.7748413f, 62.68164f}, new float[]{-20.661621f, 19.135254f, 84.14453f}, 19.910095f, -41.808105f, "X_AXIS"),
				new Slope(new float[]{-85.94531f, 19.135254f, 31.199219f}, new float[]{-62.467773f, 31.493164f, 62.680664f}, 12.35791f, -31.481445f, "Z_AXIS")};
		Sequence level5Bots1;
		(level5Bots1 = new Sequence(true, 2, new float[]{-1.2926487f, -0.7748413f, 0f}, 90f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-29.497162f, -0.7748413f, 6.3212175f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{-39.926853f, -0.7748413f, -13.100553f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{35.540276f, -0.7748413f, 2.6019435f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{28.48819f, -0.7748413f, 4.392106f}, true, 30f)};
		Sequence level5Bots2;
		(level5Bots2 = new Sequence(true, 2, new float[]{0.15044627f, 31.493164f, 0f}, 70f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{36.91108f, 31.493164f, 27.89152f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{40.475163f, 31.493164f, -18.326359f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{-24.235695f, 31.493164f, 44.07013f}, true, 30f),
				new Soldier(0, "Bot", 1, new float[]{-31.361021f, 31.493164f, -43.240444f}, true, 30f)};
		Sequence level5Exit;
		(level5Exit = new Sequence(true, 1, new float[]{-1.2926487f, -0.7748413f, 96.38448f}, 15f)).prerequisites = new Sequence[]{level5Bots1, level5Bots2};
		data.primaryZones = new Sequence[]{level5Bots1, level5Bots2, level5Exit};
		deathEffect = new ScrollEffect(-1, data.player.getSpawnPos(), 0f, 0f);
		data.effects = new ScrollEffect[]{deathEffect};
		levelPassedEffect = new ScrollEffect(9, null, 0f, 0f);
		locationScanEffect = new ScrollEffect(-2, null, 0f, 0f);
		data.altEffects = new ScrollEffect[]{levelPassedEffect, locationScanEffect};
		LevelManager.getInstance().addLevel(data);

		/* Level 6 */
		data = new LevelData();
		data.name = GameText.menuMarkers[5];
		data.worldPath = "/res/level/4";
		data.collisionPath = "/res/level/4_";
		data.description = GameText.objectives[5];
		data.scale = 195f;
		data.label = GameText.stage4Messages[0];
		// The first three triggers (185, 188, 189) pass {1, 0} and go to the pickup entities. The
		// remaining six go to meshRefs at data.triggers[i + 3].
		data.triggers = new MeshMotion[]{
				new MeshMotion(185, new int[]{1, 0}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(188, new int[]{1, 0}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(189, new int[]{1, 0}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(192, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(193, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(194, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(195, new int[]{1, 2}, new int[]{1, 0}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(196, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f}),
				new MeshMotion(197, new int[]{1, 2}, new int[]{1, 1}, new float[]{1.2f, 0f}, new float[]{0.3f, 30f})};
		data.meshRefs = new WeaponEntity[]{
				new WeaponEntity(192, (WeaponEntity)WeaponTable.effects.elementAt(0), 5, new float[]{144.00598f, 30.544617f, -148.7782f}, null, data.triggers[3], false),
				new WeaponEntity(193, (WeaponEntity)WeaponTable.pickups.elementAt(0), 2, new float[]{52.964054f, 14.3984375f, 157.35513f}, null, data.triggers[4], false),
				new WeaponEntity(194, (WeaponSpec)WeaponTable.weapons.elementAt(0), 6, new float[]{52.23114f, 14.3984375f, 308.34232f}, null, data.triggers[5], false),
				new WeaponEntity(195, (WeaponEntity)WeaponTable.pickups.elementAt(1), 2, new float[]{130.92435f, 60.418945f, 222.67075f}, null, data.triggers[6], false),
				new WeaponEntity(196, (WeaponSpec)WeaponTable.weapons.elementAt(1), 6, new float[]{131.16728f, 45.25757f, 83.73531f}, null, data.triggers[7], false),
				new WeaponEntity(197, (WeaponSpec)WeaponTable.weapons.elementAt(2), 6, new float[]{-11.389721f, 45.25757f, 204.87302f}, null, data.triggers[8], false)};
		data.player = new PlayerUnit(1, "Me", 0, new float[]{112.7085f, 32.294617f, -190.38339f});
		// Assigned before the switch zone because level6Switch.primary reads data.doors[0].
		data.doors = new Animator[]{new Animator(new int[]{191, 190}, 3, false)};
		// Fourteen Slopes, the most of any level. In the last one, the third-coordinate span
		// 75.64844 − (−136.25781) = 211.90625 equals its second float.
		data.emitters = new Slope[]{new Slope(new float[]{1.5046387f, 9.1484375f, 296.51562f}, new float[]{36.08374f, 40.00757f, 323.76562f}, 30.859133f, -34.5791f, "X_AXIS"),
				new Slope(new float[]{71.312744f, 9.1484375f, 296.51562f}, new float[]{111.312744f, 17.95044f, 323.76562f}, 8.802003f, 40f, "X_AXIS"),
				new Slope(new float[]{-82.61304f, 40.00757f, 254f}, new float[]{-65.55444f, 56.21338f, 274.75f}, 16.20581f, -20.75f, "Z_AXIS"),
				new Slope(new float[]{88.05884f, 40.00757f, 213.30469f}, new float[]{119.16431f, 55.168945f, 238.375f}, 15.161375f, 31.105469f, "X_AXIS"),
				new Slope(new float[]{119.170166f, 40.00757f, 126.15625f}, new float[]{144.65259f, 55.168945f, 156.6875f}, 15.161375f, 30.53125f, "Z_AXIS"),
				new Slope(new float[]{-26.063232f, 40.00757f, 108.91406f}, new float[]{0.42822266f, 56.21338f, 126.10156f}, 16.20581f, -26.491455f, "X_AXIS"),
				new Slope(new float[]{-98.49585f, 9.1484375f, -61.16797f}, new float[]{-71.97241f, 25.294617f, 4.8359375f}, 16.14618f, 66.00391f, "Z_AXIS"),
				new Slope(new float[]{71.838135f, 25.294617f, -241.74707f}, new float[]{104.97485f, 45.49414f, -218.63281f}, 20.199524f, 33.13672f, "X_AXIS"),
				new Slope(new float[]{137.1604f, 25.294617f, -192.34766f}, new float[]{158.57446f, 45.49414f, -157f}, 20.199524f, -35.347656f, "Z_AXIS"),
				new Slope(new float[]{-176.34741f, 25.294617f, 75.64844f}, new float[]{-117.34741f, 38.743652f, 93.32031f}, 13.449035f, 59f, "X_AXIS"),
				new Slope(new float[]{-117.34741f, 38.743652f, -42.007812f}, new float[]{-103.718506f, 55.168945f, 75.64844f}, 16.425293f, -116.79297f, "Z_AXIS"),
				new Slope(new float[]{-234.89038f, 55.168945f, -41.32422f}, new float[]{-216.22632f, 70.052734f, 75.61719f}, 14.883789f, 116.765625f, "Z_AXIS"),
				new Slope(new float[]{-117.34741f, 70.052734f, -26.054688f}, new float[]{-103.718506f, 90.125f, 75.61719f}, 20.072266f, -101.671875f, "Z_AXIS"),
				new Slope(new float[]{137.92798f, 25.294617f, -136.25781f}, new float[]{158.26587f, 40.00757f, 75.64844f}, 14.712953f, 211.90625f, "Z_AXIS")};
		Sequence level6Pickup1;
		(level6Pickup1 = new Sequence(true, 9, new float[]{124.31584f, 17.95044f, 276.5985f}, 20f)).effects = new WeaponEntity[]{
				new WeaponEntity(185, (WeaponEntity)WeaponTable.ammoTypes.elementAt(2), 0, new float[]{124.31584f, 24.95044f, 276.5985f}, new float[]{69.134766f, 22.103516f, 132.39844f}, data.triggers[0], true)};
		level6Pickup1.label = GameText.stage4Messages[1];
		level6Pickup1.sceneName = GameText.stage4Messages[2];
		Sequence level6Pickup2;
		(level6Pickup2 = new Sequence(true, 9, new float[]{152.70451f, 55.168945f, 178.29791f}, 20f)).effects = new WeaponEntity[]{
				new WeaponEntity(188, (WeaponEntity)WeaponTable.ammoTypes.elementAt(2), 0, new float[]{152.70451f, 62.168945f, 178.29791f}, new float[]{57.49121f, 22.103516f, 132.39844f}, data.triggers[1], true)};
		level6Pickup2.label = GameText.stage4Messages[3];
		level6Pickup2.sceneName = GameText.stage4Messages[4];
		Sequence level6Pickup3;
		(level6Pickup3 = new Sequence(true, 9, new float[]{-48.646492f, 40.00757f, 277.08176f}, 20f)).effects = new WeaponEntity[]{
				new WeaponEntity(189, (WeaponEntity)WeaponTable.ammoTypes.elementAt(2), 0, new float[]{-48.646492f, 47.00757f, 277.08176f}, new float[]{45.95117f, 22.103516f, 132.39844f}, data.triggers[2], true)};
		level6Pickup3.label = GameText.stage4Messages[5];
		level6Pickup3.sceneName = GameText.stage4Messages[6];
		Sequence level6Switch;
		(level6Switch = new Sequence(true, 6, new float[]{57.88651f, 9.1484375f, 118.9234f}, 13f)).followUps = new WeaponEntity[]{
				level6Pickup1.effects[0], level6Pickup2.effects[0], level6Pickup3.effects[0]};
		level6Switch.stage = 1;
		level6Switch.primary = data.doors[0];
		level6Switch.label = GameText.stage4Messages[7];
		level6Switch.sceneName = GameText.stage4Messages[8];
		// Like the third level's exit, it has no prerequisites or other lists attached.
		Sequence level6Exit = new Sequence(true, 1, new float[]{-167.38922f, 90.125f, 31.04883f}, 15f);
		// Its centre matches level6Pickup1's centre exactly, and its single Soldier passes true
		// where the other bots in this level pass false.
		Sequence level6Bots1;
		(level6Bots1 = new Sequence(false, 2, new float[]{124.31584f, 17.95044f, 276.5985f}, 40f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{124.31584f, 17.95044f, 276.5985f}, true, 30f)};
		Sequence level6Bots2;
		(level6Bots2 = new Sequence(false, 2, new float[]{58.0198f, 40.00757f, 91.26549f}, 40f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{43.631935f, 40.00757f, 65.8461f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{26.158533f, 40.00757f, 127.50493f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{87.82767f, 40.00757f, 136.23206f}, false, 30f)};
		Sequence level6Bots3;
		(level6Bots3 = new Sequence(false, 2, new float[]{-41.907055f, 40.00757f, 233.41835f}, 40f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-41.907055f, 40.00757f, 233.41835f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-39.907055f, 40.00757f, 230.41835f}, false, 30f)};
		Sequence level6Bots4;
		(level6Bots4 = new Sequence(false, 2, new float[]{-35.498547f, 56.21338f, 163.09186f}, 40f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-35.498547f, 56.21338f, 163.09186f}, false, 30f)};
		Sequence level6Bots5;
		(level6Bots5 = new Sequence(false, 2, new float[]{45.247562f, 9.1484375f, 80.538086f}, 50f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{45.247562f, 9.1484375f, 80.538086f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{59.247562f, 9.1484375f, 80.538086f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{38.247562f, 9.1484375f, 80.538086f}, false, 30f)};
		Sequence level6Bots6;
		(level6Bots6 = new Sequence(false, 2, new float[]{-30.388498f, 9.1484375f, -72.414604f}, 50f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-30.388498f, 9.1484375f, -72.414604f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-36.314636f, 9.1484375f, -73.3532f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-34.07548f, 9.1484375f, -81.09826f}, false, 30f)};
		Sequence level6Bots7;
		(level6Bots7 = new Sequence(false, 2, new float[]{-118.71586f, 25.294617f, 16.106838f}, 60f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-118.71586f, 25.294617f, 16.106838f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-127.384514f, 25.294617f, 18.136795f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-142.60132f, 25.294617f, 13.19252f}, false, 30f)};
		Sequence level6Bots8;
		(level6Bots8 = new Sequence(false, 2, new float[]{-143.83308f, 90.125f, -31.531363f}, 50f)).targets = new Unit[]{
				new Soldier(0, "Bot", 1, new float[]{-136.85017f, 90.125f, -32.019653f}, false, 30f),
				new Soldier(0, "Bot", 1, new float[]{-129.85445f, 90.125f, -32.263958f}, false, 30f)};
		data.primaryZones = new Sequence[]{level6Pickup1, level6Pickup2, level6Pickup3, level6Switch, level6Exit};
		// The array order differs from build order: level6Bots1 is placed last, after level6Bots8.
		data.secondaryZones = new Sequence[]{level6Bots2, level6Bots3, level6Bots4, level6Bots5, level6Bots6, level6Bots7, level6Bots8, level6Bots1};
		deathEffect = new ScrollEffect(-1, data.player.getSpawnPos(), 0f, 0f);
		data.effects = new ScrollEffect[]{deathEffect};
		levelPassedEffect = new ScrollEffect(9, null, 0f, 0f);
		locationScanEffect = new ScrollEffect(-2, null, 0f, 0f);
		data.altEffects = new ScrollEffect[]{levelPassedEffect, locationScanEffect};
		// The last of six addLevel calls; levels are handed over in the order they are built.
		LevelManager.getInstance().addLevel(data);

	}
}

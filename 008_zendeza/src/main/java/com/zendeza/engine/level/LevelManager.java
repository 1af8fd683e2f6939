/*
 * Holds the game's six stage definitions and turns the selected one into a playable M3G scene. A
 * static initializer builds each Stage with its player, obstacles, animated parts and monster
 * chapters, then appends it to the singleton's list. A stage's list position is the level index
 * that getCurrentLevel and loadWorld's texture switch use. loadWorld loads the stage's .m3g file,
 * patches textures, adds a background and a light, binds obstacle and animation meshes by user ID,
 * and reads a collision file into boxes plus a coarse spatial grid; animate then moves the bound
 * meshes each call. unload detaches and clears the world, so loadWorld must run again before
 * world, bounds or grid are used.
 */
package com.zendeza.engine.level;

import com.zendeza.game.objects.Obstacle;
import com.zendeza.physics.collision.CollisionBox;
import com.zendeza.engine.GameState;
import com.zendeza.engine.actor.Character;
import com.zendeza.engine.actor.Monster;
import com.zendeza.engine.actor.PlayerCharacter;
import com.zendeza.engine.role.EntityPool;

import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

/**
 * Singleton: the only constructor is private, and getInstance hands out the single instance that
 * holds all level state.
 */
public final class LevelManager {
	
	/**
	 * Created lazily by getInstance. It is declared above the static block without an initializer,
	 * so the instance that block creates and fills is not reset afterwards.
	 */
	private static LevelManager instance;

	/**
	 * Stage objects in the order addLevel received them; index 0 is the first stage built in the
	 * static block.
	 */
	private Vector levels;
	
	/**
	 * Scene built by loadWorld for the current stage; null before the first load and after unload.
	 */
	private World world;
	/**
	 * Index into levels for getCurrentLevel. It defaults to 0 and setLevelIndex does not
	 * range-check it, so an out-of-range value makes getCurrentLevel throw from Vector.elementAt.
	 */
	private int levelIndex;
	
	/**
	 * Built once by loadBackground and reused for every stage loaded afterwards, because loadWorld
	 * only builds it while it is null.
	 */
	private Background background;
	
	/**
	 * Collision extent as {minX, minZ, maxX, maxZ}, padded by 5 units on each side, or {-400,
	 * -400, 400, 400} when the collision file yields no numbers.
	 */
	private float[] bounds;
	/**
	 * Spatial index over bounds in 5-unit cells, indexed [z row][x column]; each cell is null or a
	 * Vector of the CollisionBox objects overlapping it.
	 */
	private Vector[][] grid;

	/** Constructors */
	private LevelManager() {
		// Filled only through addLevel, which the static block calls once per stage.
		levels = new Vector();
	}
	
	static {
		
		// Forces the GameState singleton to exist before any stage data is built.
		GameState.getInstance();
		
		// Of the Stage fields, subtitle is the .m3g path that loadWorld passes to Loader.load, and
		// imagePath is the collision file that loadCollisionData reads. colors lists object IDs
		// that disablePicking makes unpickable, textures holds the obstacles that bindMeshes
		// binds, and limits holds the parts that bindAnimations and animate move.
		Stage stage1;
		stage1 = new Stage();
		
		stage1.name = "snow storm";
		stage1.subtitle = "/res/level/6.map";
		stage1.imagePath = "/res/level/6.data";
		stage1.soundPath = "The enemy doesn't seem to be aware that we're near. Let's just pay them a surprise visit, scare them off a little...";
		stage1.music = "/res/image2d/thumbnail_1.png";
		stage1.scrollSpeed = 30F;
		stage1.colors = new int[] {408,414,415,416,417,418,419,422,423,424,425};
		// root is the stage's player: update initializes its model, unload releases it, and the
		// intro cutscene below takes its home position.
		stage1.root = new PlayerCharacter(1, "Me", 0, new float[] { 1.042004F, 0.6F, 23.252354F });
		// The one animated part of this stage; bindAnimations binds its mesh and animate steps it
		// each call.
		stage1.limits = new AxisLimit[] { new AxisLimit(430, new int[] { 1, 0 }, new int[] {1, 0}, new float[] { 0.5F, 0F }, new float[] { 0.125F, 0F }), };
		// bindMeshes looks up each obstacle's mesh by ID in the loaded world and then sets the
		// obstacle up.
		stage1.textures = new Obstacle[] {
				                                            new Obstacle(427, 93, 9, new float[] {-9.8029785F, 0.0F, -4.6693115F}, null, 0, false),
				                                            new Obstacle(428, 41, 4, new float[] {9.270508F, 0.0F, -21.768555F}, null, 0, false),
				                                            new Obstacle(429, 31, 2, new float[] {-18.108398F, 0.0F, -6.706421F}, null, 0, false),
				                                            new Obstacle(431, 31, 2, new float[] {0.39253998F, 0.0F, -15.220947F}, null, 0, false),
				                                            new Obstacle(432, 41, 4, new float[] {-14.854004F, 0.0F, -16.901367F}, null, 0, false),
				                                            new Obstacle(433, 93, 9, new float[] {8.820068F, 0.0F, -7.1920166F}, null, 0, false)
				                                          };
		
		// A chapter groups the monsters of one encounter; update initializes the model of every
		// monster in its nodes array.
		Chapter chapter1;
		chapter1 = new Chapter(true, 2, new float[]{11.613722F,0.0F,6.2705436F}, 5);
		Character monster1, monster2;
		monster1 = new Monster(0, "Bot", 11, new float[]{8.987849F,0.0F,6.3837085F}, true, 5);
		monster2 = new Monster(1, "Bot", 11, new float[]{12.39509F,0.0F,6.234992F}, true, 5);
		chapter1.nodes = new Character[]{monster1,monster2};
		
		Chapter chapter2;
		chapter2 = new Chapter(true, 2, new float[]{-8.218355F,0.0F,2.9332762F}, 5);
		Character monster3, monster4;
		monster3 = new Monster(0, "Bot", 11, new float[]{-7.1907005F,0.0F,2.3217204F}, true, 5);
		monster4 = new Monster(1, "Bot", 11, new float[]{-9.852405F,0.0F,2.4584293F}, true, 5);
		chapter2.nodes = new Character[]{monster3,monster4};
		
		Chapter chapter3;
		chapter3 = new Chapter(true, 2, new float[]{7.921727F,0.0F,-7.180117F}, 5);
		Character monster5, monster6, monster7;
		monster5 = new Monster(0, "Bot", 11, new float[]{7.921727F,0.0F,-7.180117F}, true, 5);
		monster6 = new Monster(1, "Bot", 11, new float[]{6.24275F,0.0F,-7.1214876F}, true, 5);
		monster7 = new Monster(2, "Bot", 11, new float[]{13.0178585F,0.0F,-6.530951F}, true, 5);
		chapter3.nodes = new Character[]{monster5,monster6,monster7};
		
		Chapter chapter4;
		chapter4 = new Chapter(true, 2, new float[]{7.82375F,0.0F,-16.671432F}, 5);
		Character monster8, monster9;
		monster8 = new Monster(0, "Bot", 11, new float[]{7.82375F,0.0F,-16.671432F}, true, 5);
		monster9 = new Monster(1, "Bot", 11, new float[]{6.0117073F,0.0F,-16.351934F}, true, 5);
		chapter4.nodes = new Character[]{monster8,monster9};
		
		Chapter chapter5;
		chapter5 = new Chapter(true, 2, new float[]{-8.598546F,0.0F,-16.843735F}, 5);
		Character monster10, monster11;
		monster10 = new Monster(0, "Bot", 11, new float[]{-8.598546F,0.0F,-16.843735F}, true, 5);
		monster11 = new Monster(1, "Bot", 11, new float[]{-13.157731F,0.0F,-15.622088F}, true, 5);
		chapter5.nodes = new Character[]{monster10,monster11};
		
		// update walks the chapters in the order of this array.
		stage1.chapters = new Chapter[]{chapter1,chapter2,chapter3,chapter4,chapter5};
		
		Cutscene intro1 = new Cutscene(-1, stage1.root.getHomePosition(), 0F, 0F);
		stage1.introCutscenes = new Cutscene[] { intro1 };

		Cutscene outro1 = new Cutscene(-2, null, 0F, 0F);
		stage1.outroCutscenes = new Cutscene[] { outro1 };
		
		// Appending here fixes this stage at level index 0. loadWorld's case 0 matches it,
		// patching the m6_ textures that belong with 6.map.
		LevelManager.getInstance().addLevel(stage1);
		

		
		Stage stage2;
		stage2 = new Stage();
		
		stage2.name = "broken rest";
		stage2.subtitle = "/res/level/2.map";
		stage2.imagePath = "/res/level/2.data";
		stage2.soundPath = "The enemy is going all out but we have to stop them in their tracks. we can't allow them to succeed.";
		stage2.music = "/res/image2d/thumbnail_2.png";
		stage2.scrollSpeed = 20F;
		stage2.colors = new int[] {434, 435, 436, 437, 438, 439, 440, 441, 442, 443, 444, 445, 446, 447, 452};
		stage2.root = new PlayerCharacter(1, "Me", 0, new float[] { 1.2097235F, 0.6F, 9.328457F });
		stage2.limits = new AxisLimit[] { new AxisLimit(481, new int[] { 1, 0 }, new int[] {1, 0}, new float[] { 0.5F, 0F }, new float[] { 0.125F, 0F }), };
		stage2.textures = new Obstacle[] {
				(new Obstacle(478, 93, 9, new float[] {-7.2717285F, 0.0F, -1.2170715F}, null, 0, false)),
				(new Obstacle(479, 41, 4, new float[] {1.6991577F, 0.0F, 11.730957F}, null, 0, false)),
				(new Obstacle(480, 31, 2, new float[] {-11.057129F, 0.0F, 13.719238F}, null, 0, false)),
				(new Obstacle(482, 31, 2, new float[] {17.625F, 0.0F, -0.78526306F}, null, 0, false)),
				(new Obstacle(483, 41, 4, new float[] {-12.283936F, 0.0F, -12.805908F}, null, 0, false)),
				(new Obstacle(484, 93, 9, new float[] {7.480591F, 0.0F, -9.323242F}, null, 0, false)),
			};
		
		Chapter chapter1_;
		chapter1_ = new Chapter(true, 2, new float[]{-8.640859F,0.6F,-4.6561584F}, 5);
		Character monster1_, monster2_, monster3_;
		monster1_ = new Monster(0, "Bot", 11, new float[]{-8.640859F,0.0F,-4.6561584F}, true, 5);
		monster2_ = new Monster(1, "Bot", 11, new float[]{-10.822604F,0.0F,-4.700391F}, true, 5);
		monster3_ = new Monster(2, "Bot", 11, new float[]{-6.4003687F,0.0F,-2.4204862F}, true, 5);
		chapter1_.nodes = new Character[]{monster1_,monster2_,monster3_};
		
		Chapter chapter2_;
		chapter2_ = new Chapter(true, 2, new float[]{-4.072519F,0.0F,12.444299F}, 5);
		Character monster4_, monster5_;
		monster4_ = new Monster(0, "Bot", 11, new float[]{-4.072519F,0.0F,12.444299F}, true, 5);
		monster5_ = new Monster(1, "Bot", 11, new float[]{-1.7304305F,0.0F,14.299331F}, true, 5);
		chapter2_.nodes = new Character[]{monster4_,monster5_};
		
		Chapter chapter3_;
		chapter3_ = new Chapter(true, 2, new float[]{2.5297453F,0.0F,-0.18981719F}, 5);
		Character monster7_, monster8_, monster9_, monster10_;
		monster7_ = new Monster(0, "Bot", 11, new float[]{2.5297453F,0.0F,-0.18981719F}, true, 5);
		monster8_ = new Monster(1, "Bot", 11, new float[]{-0.1681954F,0.0F,-0.9806265F}, true, 5);
		monster9_ = new Monster(1, "Bot", 11, new float[]{1.0161266F,0.0F,-3.6347127F}, true, 5);
		monster10_ = new Monster(1, "Bot", 11, new float[]{3.9414268F,0.0F,-2.175107F}, true, 5);
		chapter3_.nodes = new Character[]{monster7_, monster8_, monster9_, monster10_};
		
		Chapter chapter4_;
		chapter4_ = new Chapter(true, 2, new float[]{10.822243F,0.0F,12.195951F}, 5);
		Character monster11_, monster12_;
		monster11_ = new Monster(0, "Bot", 11, new float[]{10.822243F,0.0F,12.195951F}, true, 5);
		monster12_ = new Monster(1, "Bot", 11, new float[]{11.942068F,0.0F,14.215498F}, true, 5);
		chapter4_.nodes = new Character[]{monster11_,monster12_};
		
		stage2.chapters = new Chapter[]{chapter1_,chapter2_,chapter3_,chapter4_};
		
		Cutscene intro1_ = new Cutscene(-1, stage2.root.getHomePosition(), 0F, 0F);
		stage2.introCutscenes = new Cutscene[] { intro1_ };
		Cutscene outro1_ = new Cutscene(-2, null, 0F, 0F);
		stage2.outroCutscenes = new Cutscene[] { outro1_ };
		
		// Becomes level index 1; loadWorld's case 1 patches the m2_ textures for 2.map.
		LevelManager.getInstance().addLevel(stage2);


		
		Stage stage3;
		stage3 = new Stage();
		
		stage3.name = "the convoy";
		stage3.subtitle = "/res/level/4.map";
		stage3.imagePath = "/res/level/4.data";
		stage3.soundPath = "Press ahead of the convoy and clear the road... we need to get moving at all cost. Be careful out there.";
		stage3.music = "/res/image2d/thumbnail_3.png";
		stage3.scrollSpeed = 18F;
		stage3.colors = new int[] {438, 439, 440, 441, 442, 443, 444, 445, 446, 447, 448};
		stage3.root = new PlayerCharacter(1, "Me", 0, new float[] { 2.5946543F, 0.6F, 13.347191F });
		stage3.limits = new AxisLimit[] { new AxisLimit(452, new int[] { 1, 0 }, new int[] {1, 0}, new float[] { 0.5F, 0F }, new float[] { 0.125F, 0F }), };
		stage3.textures = new Obstacle[] {
				(new Obstacle(449, 93, 9, new float[] {10.699951F, 0.0F, 14.384033F}, null, 0, false)),
				(new Obstacle(450, 41, 4, new float[] {13.320068F, 0.0F, 10.23999F}, null, 0, false)),
				(new Obstacle(451, 31, 2, new float[] {10.578125F, 0.0F, -3.7820435F}, null, 0, false)),
				(new Obstacle(453, 31, 2, new float[] {-3.4194946F, 0.0F, 3.9312744F}, null, 0, false)),
				(new Obstacle(454, 41, 4, new float[] {-10.070068F, 0.0F, 7.529541F}, null, 0, false)),
				(new Obstacle(455, 93, 9, new float[] {-6.7717285F, 0.0F, -4.411865F}, null, 0, false)),
			};
		
		Chapter chapter1__;
		chapter1__ = new Chapter(true, 2, new float[]{-6.177459F,0.0F,12.179146F}, 5);
		Character monster1__, monster2__, monster3__, monster4__;
		monster1__ = new Monster(0, "Bot", 11, new float[]{-8.028615F,0.0F,12.951013F}, true, 5);
		monster2__ = new Monster(1, "Bot", 11, new float[]{-8.258274F,0.0F,10.337818F}, true, 5);
		monster3__ = new Monster(1, "Bot", 11, new float[]{-4.2214394F,0.0F,11.5214615F}, true, 5);
		monster4__ = new Monster(1, "Bot", 11, new float[]{-3.3111491F,0.0F,15.079172F}, true, 5);
		chapter1__.nodes = new Character[]{monster1__,monster2__,monster3__,monster4__};
		
		Chapter chapter2__;
		chapter2__ = new Chapter(true, 2, new float[]{-6.0109463F,0.0F,-4.591743F}, 5);
		Character monster5__, monster6__, monster7__, monster8__;
		monster5__ = new Monster(0, "Bot", 11, new float[]{-4.9141006F,0.0F,-5.144384F}, true, 5);
		monster6__ = new Monster(1, "Bot", 11, new float[]{-6.439525F,0.0F,-6.173299F}, true, 5);
		monster7__ = new Monster(1, "Bot", 11, new float[]{-7.1659102F,0.0F,-4.7476892F}, true, 5);
		monster8__ = new Monster(1, "Bot", 11, new float[]{-5.776687F,0.0F,-7.3577256F}, true, 5);
		chapter2__.nodes = new Character[]{monster5__,monster6__,monster7__,monster8__};
		
		Chapter chapter3__;
		chapter3__ = new Chapter(true, 2, new float[]{10.85614F,0.0F,-4.361732F}, 5);
		Character monster9__, monster10__, monster11__, monster12__;
		monster9__ = new Monster(0, "Bot", 11, new float[]{10.85614F,0.0F,-4.361732F}, true, 5);
		monster10__ = new Monster(1, "Bot", 11, new float[]{12.30349F,0.0F,-2.6985028F}, true, 5);
		monster11__ = new Monster(1, "Bot", 11, new float[]{12.736481F,0.0F,-6.1588583F}, true, 5);
		monster12__ = new Monster(1, "Bot", 11, new float[]{8.259385F,0.0F,-6.1482544F}, true, 5);
		chapter3__.nodes = new Character[]{monster9__,monster10__,monster11__,monster12__};
		
		Chapter chapter4__;
		chapter4__ = new Chapter(true, 2, new float[]{12.24918F,0.0F,11.734198F}, 5);
		Character monster13__, monster14__, monster15__, monster16__;
		monster13__ = new Monster(0, "Bot", 11, new float[]{12.24918F,0.0F,11.734198F}, true, 5);
		monster14__ = new Monster(1, "Bot", 11, new float[]{10.31057F,0.0F,9.612057F}, true, 5);
		monster15__ = new Monster(1, "Bot", 11, new float[]{10.033684F,0.0F,13.701351F}, true, 5);
		monster16__ = new Monster(1, "Bot", 11, new float[]{14.206844F,0.0F,10.667227F}, true, 5);
		chapter4__.nodes = new Character[]{monster13__,monster14__,monster15__,monster16__};
		
		stage3.chapters = new Chapter[]{chapter1__,chapter2__,chapter3__,chapter4__};
		
		Cutscene intro1__ = new Cutscene(-1, stage3.root.getHomePosition(), 0F, 0F);
		stage3.introCutscenes = new Cutscene[] { intro1__ };
		Cutscene outro1__ = new Cutscene(-2, null, 0F, 0F);
		stage3.outroCutscenes = new Cutscene[] { outro1__ };
		
		// Becomes level index 2; loadWorld's case 2 patches the m4_ textures for 4.map.
		LevelManager.getInstance().addLevel(stage3);


		
		Stage stage4;
		stage4 = new Stage();
		
		stage4.name = "the desert war";
		stage4.subtitle = "/res/level/3.map";
		stage4.imagePath = "/res/level/3.data";
		stage4.soundPath = "The enemy will not give up easy though and they are pretty mad... We'll love to see you back. Good luck.";
		stage4.music = "/res/image2d/thumbnail_4.png";
		stage4.scrollSpeed = 20F;
		stage4.colors = new int[] {376, 377, 378, 379, 390, 391, 392, 393, 394, 395};
		stage4.root = new PlayerCharacter(1, "Me", 0, new float[] { 0.0041905865F, 0.6F, 19.20274F });
		stage4.limits = new AxisLimit[] { new AxisLimit(404, new int[] { 1, 0 }, new int[] {1, 0}, new float[] { 0.5F, 0F }, new float[] { 0.125F, 0F }), };
		stage4.textures = new Obstacle[] {
				(new Obstacle(401, 93, 9, new float[] {-6.185913F, 0.0F, 2.906128F}, null, 0, false)),
				(new Obstacle(402, 41, 4, new float[] {-3.81781F, 0.0F, -8.050049F}, null, 0, false)),
				(new Obstacle(403, 31, 2, new float[] {-1.8952942F, 0.0F, -1.740387F}, null, 0, false)),
				(new Obstacle(405, 93, 9, new float[] {7.4556885F, 0.0F, 2.6271362F}, null, 0, false)),
				(new Obstacle(406, 41, 4, new float[] {8.854492F, 0.0F, -5.656372F}, null, 0, false)),
				(new Obstacle(407, 31, 2, new float[] {-0.21844101F, 0.0F, -11.216797F}, null, 0, false)),
			};
		
		Chapter chapter1___;
		chapter1___ = new Chapter(true, 2, new float[]{8.252076F,0.0F,5.904102F}, 5);
		Character monster1___, monster2___, monster3___, monster4___;
		monster1___ = new Monster(0, "Bot", 11, new float[]{8.252076F,0.0F,5.904102F}, true, 5);
		monster2___ = new Monster(1, "Bot", 11, new float[]{8.381771F,0.0F,8.93839F}, true, 5);
		monster3___ = new Monster(1, "Bot", 11, new float[]{7.339995F,0.0F,3.9704463F}, true, 5);
		monster4___ = new Monster(1, "Bot", 11, new float[]{8.084632F,0.0F,1.6862897F}, true, 5);
		chapter1___.nodes = new Character[]{monster1___,monster2___,monster3___,monster4___};
		
		Chapter chapter2___;
		chapter2___ = new Chapter(true, 2, new float[]{9.083673F,0.0F,-6.9324746F}, 5);
		Character monster5___, monster6___;
		monster5___ = new Monster(0, "Bot", 11, new float[]{9.083673F,0.0F,-6.9324746F}, true, 5);
		monster6___ = new Monster(1, "Bot", 11, new float[]{11.966384F,0.0F,-5.053093F}, true, 5);
		chapter2___.nodes = new Character[]{monster5___,monster6___};
		
		Chapter chapter3___;
		chapter3___ = new Chapter(true, 2, new float[]{-0.08998646F,0.0F,-7.872623F}, 5);
		Character monster7___, monster8___;
		monster7___ = new Monster(0, "Bot", 11, new float[]{-0.08998646F,0.0F,-7.872623F}, true, 5);
		monster8___ = new Monster(1, "Bot", 11, new float[]{-1.7276683F,0.0F,-7.5474157F}, true, 5);
		chapter3___.nodes = new Character[]{monster7___,monster8___};
		
		Chapter chapter4___;
		chapter4___ = new Chapter(true, 2, new float[]{-5.864785F,0.0F,-2.0535557F}, 5);
		Character monster9___;
		monster9___ = new Monster(0, "Bot", 11, new float[]{-5.864785F,0.0F,-2.0535557F}, true, 5);
		chapter4___.nodes = new Character[]{monster9___};
		
		Chapter chapter5___;
		chapter5___ = new Chapter(true, 2, new float[]{-5.2170553F,0.0F,5.0979614F}, 5);
		Character monster10___, monster11___;
		monster10___ = new Monster(0, "Bot", 11, new float[]{-5.2170553F,0.0F,5.0979614F}, true, 5);
		monster11___ = new Monster(0, "Bot", 11, new float[]{-1.8855307F,0.0F,4.34224F}, true, 5);
		chapter5___.nodes = new Character[]{monster10___,monster11___};
		
		stage4.chapters = new Chapter[]{chapter1___,chapter2___,chapter3___,chapter4___,chapter5___};
		
		Cutscene intro1___ = new Cutscene(-1, stage4.root.getHomePosition(), 0F, 0F);
		stage4.introCutscenes = new Cutscene[] { intro1___ };
		Cutscene outro1___ = new Cutscene(-2, null, 0F, 0F);
		stage4.outroCutscenes = new Cutscene[] { outro1___ };
		
		// Becomes level index 3; loadWorld's case 3 patches the m3_ textures for 3.map.
		LevelManager.getInstance().addLevel(stage4);


		
		Stage stage5;
		stage5 = new Stage();
		
		stage5.name = "holding the line";
		stage5.subtitle = "/res/level/1.map";
		stage5.imagePath = "/res/level/1.data";
		stage5.soundPath = "Take over the little village...it's the key to the headquarters. Do your best and take the enemy tanks out.";
		stage5.music = "/res/image2d/thumbnail_5.png";
		stage5.scrollSpeed = 30F;
		stage5.colors = new int[] {404, 405, 406, 407, 408, 409, 410, 411, 412, 413, 414, 415, 416, 417, 421, 432};
		stage5.root = new PlayerCharacter(1, "Me", 0, new float[] { 25.202742F, 0.6F, 20.056725F });
		stage5.limits = new AxisLimit[] { new AxisLimit(439, new int[] { 1, 0 }, new int[] {1, 0}, new float[] { 0.5F, 0F }, new float[] { 0.125F, 0F }), };
		stage5.textures = new Obstacle[] {
				(new Obstacle(436, 93, 9, new float[] {11.92749F, 0.0F, -9.294434F}, null, 0, false)),
				(new Obstacle(437, 41, 4, new float[] {0.098049164F, 0.0F, 14.938232F}, null, 0, false)),
				(new Obstacle(438, 31, 2, new float[] {-13.949219F, 0.0F, -9.062256F}, null, 0, false)),
				(new Obstacle(440, 93, 9, new float[] {-10.232666F, 0.0F, 10.4609375F}, null, 0, false)),
				(new Obstacle(441, 41, 4, new float[] {-2.1743164F, 0.0F, -14.738525F}, null, 0, false)),
				(new Obstacle(442, 31, 2, new float[] {-12.700928F, 0.0F, 22.281738F}, null, 0, false)),
			};
		
		Chapter chapter1____;
		chapter1____ = new Chapter(true, 2, new float[]{16.65635F,0.0F,9.760586F}, 5);
		Character monster1____, monster2____, monster3____;
		monster1____ = new Monster(0, "Bot", 11, new float[]{16.440596F,0.0F,12.457533F}, true, 5);
		monster2____ = new Monster(1, "Bot", 11, new float[]{14.233468F,0.0F,11.775021F}, true, 5);
		monster3____ = new Monster(2, "Bot", 11, new float[]{17.765554F,0.0F,8.397838F}, true, 5);
		chapter1____.nodes = new Character[]{monster1____,monster2____,monster3____};
		
		Chapter chapter2____;
		chapter2____ = new Chapter(true, 2, new float[]{14.912993F,0.0F,-11.506161F}, 5);
		Character monster4____, monster5____, monster6____;
		monster4____ = new Monster(0, "Bot", 11, new float[]{14.912993F,0.0F,-11.506161F}, true, 5);
		monster5____ = new Monster(1, "Bot", 11, new float[]{17.712578F,0.0F,-11.555027F}, true, 5);
		monster6____ = new Monster(1, "Bot", 11, new float[]{11.393543F,0.0F,-11.444729F}, true, 5);
		chapter2____.nodes = new Character[]{monster4____,monster5____,monster6____};
		
		Chapter chapter3____;
		chapter3____ = new Chapter(true, 2, new float[]{-13.367675F,0.0F,-6.618131F}, 5);
		Character monster7____, monster8____, monster9____, monster10____;
		monster7____ = new Monster(0, "Bot", 11, new float[]{-13.367675F,0.0F,-6.618131F}, true, 5);
		monster8____ = new Monster(1, "Bot", 11, new float[]{-13.334167F,0.0F,-4.6587157F}, true, 5);
		monster9____ = new Monster(1, "Bot", 11, new float[]{-15.092142F,0.0F,-7.572115F}, true, 5);
		monster10____ = new Monster(1, "Bot", 11, new float[]{-14.625377F,0.0F,-9.422198F}, true, 5);
		chapter3____.nodes = new Character[]{monster7____,monster8____,monster9____,monster10____};
		
		Chapter chapter4____;
		chapter4____ = new Chapter(true, 2, new float[]{-11.792865F,0.0F,9.094608F}, 5);
		Character monster11____, monster12____, monster13____, monster14____, monster15____;
		monster11____ = new Monster(0, "Bot", 11, new float[]{-11.792865F,0.0F,9.094608F}, true, 5);
		monster12____ = new Monster(1, "Bot", 11, new float[]{-13.684386F,0.0F,10.81292F}, true, 5);
		monster13____ = new Monster(1, "Bot", 11, new float[]{-15.181172F,0.0F,8.947494F}, true, 5);
		monster14____ = new Monster(1, "Bot", 11, new float[]{-10.11437F,0.0F,10.630839F}, true, 5);
		monster15____ = new Monster(1, "Bot", 11, new float[]{-8.230909F,0.0F,8.355388F}, true, 5);
		chapter4____.nodes = new Character[]{monster11____,monster12____,monster13____,monster14____,monster15____};
		
		stage5.chapters = new Chapter[]{chapter1____,chapter2____,chapter3____,chapter4____};
		
		Cutscene intro1____ = new Cutscene(-1, stage5.root.getHomePosition(), 0F, 0F);
		stage5.introCutscenes = new Cutscene[] { intro1____ };
		Cutscene outro1____ = new Cutscene(-2, null, 0F, 0F);
		stage5.outroCutscenes = new Cutscene[] { outro1____ };
		
		// Becomes level index 4; loadWorld's case 4 patches the m1_ textures for 1.map.
		LevelManager.getInstance().addLevel(stage5);
		
		
		
		Stage stage6;
		stage6 = new Stage();
		
		stage6.name = "The final push";
		stage6.subtitle = "/res/level/5.map";
		stage6.imagePath = "/res/level/5.data";
		stage6.soundPath = "It's a great chance to encircle the enemy and destroy them. They are putting up quite a fight but we can't give up. ";
		stage6.music = "/res/image2d/thumbnail_6.png";
		stage6.scrollSpeed = 30F;
		stage6.colors = new int[] { 562, 563, 564, 565, 571, 572, 573, 574, 575, 576, 577, 578, 579, 580, 583, 584, 585, 586, 587, 591, 592, 593, 607};
		stage6.root = new PlayerCharacter(1, "Me", 0, new float[] { -17.919285F, 0.6F, 20.518469F });
		stage6.limits = new AxisLimit[] { new AxisLimit(612, new int[] { 1, 0 }, new int[] {1, 0}, new float[] { 0.5F, 0F }, new float[] { 0.125F, 0F }), };
		stage6.textures = new Obstacle[] {
				(new Obstacle(609, 93, 9, new float[] {-18.255371F, 0.0F, -9.203369F}, null, 0, false)),
				(new Obstacle(610, 41, 4, new float[] {11.935059F, 0.0F, 7.829956F}, null, 0, false)),
				(new Obstacle(611, 31, 2, new float[] {0.68522644F, 0.0F, -3.3339844F}, null, 0, false)),
				(new Obstacle(613, 93, 9, new float[] {4.772461F, 0.0F, -16.318848F}, null, 0, false)),
				(new Obstacle(614, 41, 4, new float[] {16.428223F, 0.0F, -8.020508F}, null, 0, false)),
				(new Obstacle(615, 31, 2, new float[] {12.423828F, 0.0F, -19.197266F}, null, 0, false)),
				(new Obstacle(616, 41, 4, new float[] {-4.472412F, 0.0F, 8.3828125F}, null, 0, false)),
				(new Obstacle(617, 93, 9, new float[] {-13.078369F, 0.0F, -3.145935F}, null, 0, false)),
			};
		
		Chapter chapter1_____;
		chapter1_____ = new Chapter(true, 2, new float[]{-6.0648704F, 0.0F, 8.614443F}, 5);
		Character monster1_____, monster2_____, monster3_____, monster4_____, monster5_____;
		monster1_____ = new Monster(0, "Bot",11, new float[]{-3.4853437F,0.0F,5.142067F}, true, 5);
		monster2_____ = new Monster(1, "Bot",11, new float[]{-5.8328986F,0.0F,4.643076F}, true, 5);
		monster3_____ = new Monster(1, "Bot",11, new float[]{-8.324915F,0.0F,5.4912076F}, true, 5);
		monster4_____ = new Monster(1, "Bot",11, new float[]{-8.2746525F,0.0F,8.370773F}, true, 5);
		monster5_____ = new Monster(1, "Bot",11, new float[]{-5.261005F,0.0F,9.62526F}, true, 5);
		chapter1_____.nodes = new Character[]{monster1_____,monster2_____,monster3_____,monster4_____,monster5_____};
		
		Chapter chapter2_____;
		chapter2_____ = new Chapter(true, 2, new float[]{14.187959F,0.0F,12.184465F}, 5);
		Character monster6_____, monster7_____, monster8_____, monster9_____;
		monster6_____ = new Monster(0, "Bot",11, new float[]{14.810585F,0.0F,10.919827F}, true, 5);
		monster7_____ = new Monster(1, "Bot",11, new float[]{12.490947F,0.0F,10.879338F}, true, 5);
		monster8_____ = new Monster(1, "Bot",11, new float[]{11.424218F,0.0F,12.496752F}, true, 5);
		monster9_____ = new Monster(1, "Bot",11, new float[]{11.523895F,0.0F,8.630896F}, true, 5);
		chapter2_____.nodes = new Character[]{monster6_____,monster7_____,monster8_____,monster9_____};
		
		Chapter chapter3_____;
		chapter3_____ = new Chapter(true, 2, new float[]{-12.443839F,0.0F,-18.235891F}, 5);
		Character monster10_____, monster11_____, monster12_____;
		monster10_____ = new Monster(0, "Bot",11, new float[]{-10.234858F,0.0F,-16.09444F}, true, 5);
		monster11_____ = new Monster(1, "Bot",11, new float[]{-15.1079035F,0.0F,-19.516476F}, true, 5);
		monster12_____ = new Monster(1, "Bot",11, new float[]{-12.836165F,0.0F,-15.552149F}, true, 5);
		chapter3_____.nodes = new Character[]{monster10_____,monster11_____,monster12_____};
		
		Chapter chapter4_____;
		chapter4_____ = new Chapter(true, 2, new float[]{-15.4132395F,0.0F,-4.0371375F}, 5);
		Character monster13_____, monster14_____, monster15_____, monster16_____;
		monster13_____ = new Monster(0, "Bot",11, new float[]{-15.4132395F,0.0F,-4.0371375F}, true, 5);
		monster14_____ = new Monster(1, "Bot",11, new float[]{-14.607759F,0.0F,-2.7481031F}, true, 5);
		monster15_____ = new Monster(1, "Bot",11, new float[]{-15.472501F,0.0F,-0.8229516F}, true, 5);
		monster16_____ = new Monster(1, "Bot",11, new float[]{-19.306736F,0.0F,-4.546479F}, true, 5);
		chapter4_____.nodes = new Character[]{monster13_____,monster14_____,monster15_____,monster16_____};
		
		Chapter chapter5_____;
		chapter5_____ = new Chapter(true, 2, new float[]{9.332137F,0.0F,2.7160356F}, 5);
		Character monster17_____, monster18_____, monster19_____, monster20_____;
		monster17_____ = new Monster(0, "Bot",11, new float[]{9.332137F,0.0F,2.7160356F}, true, 5);
		monster18_____ = new Monster(1, "Bot",11, new float[]{9.1947565F,0.0F,4.009265F}, true, 5);
		monster19_____ = new Monster(1, "Bot",11, new float[]{8.965789F,0.0F,0.83131206F}, true, 5);
		monster20_____ = new Monster(1, "Bot",11, new float[]{9.686481F,0.0F,-1.3220334F}, true, 5);
		chapter5_____.nodes = new Character[]{monster17_____,monster18_____,monster19_____,monster20_____};
		
		stage6.chapters = new Chapter[]{chapter1_____,chapter2_____,chapter3_____,chapter4_____,chapter5_____};
		
		Cutscene intro1_____ = new Cutscene(-1, stage6.root.getHomePosition(), 0F, 0F);
		stage6.introCutscenes = new Cutscene[] { intro1_____ };
		Cutscene outro1_____ = new Cutscene(-2, null, 0F, 0F);
		stage6.outroCutscenes = new Cutscene[] { outro1_____ };
		
		// Becomes level index 5; loadWorld's case 5 patches the two m5_ textures for 5.map.
		// Reordering these addLevel calls means reordering that switch too.
		LevelManager.getInstance().addLevel(stage6);
	
	}

	/** Singleton. */
	public static LevelManager getInstance() {
		// The first call happens during this class's static initialization, so later callers
		// receive an instance that already holds all six stages.
		if (instance == null)	instance = new LevelManager();
		return instance;
	}

	/** Read/construct the loaded .m3g into a world. */
	public final World loadWorld() {
		
		// Every step below runs inside one try, so a failure at any step is printed and the later
		// steps are skipped. The partly built world is still returned.
		try {
			
			Stage level =  getCurrentLevel();
			// Loader.load returns the file's root objects; the loop keeps the first World among
			// them.
			Object3D object3D[] = Loader.load(level.subtitle);

			for(int j = 0; j < object3D.length; j++)
				if (object3D[j] instanceof World) {
					world = (World) object3D[j];
					break;
				}
			
			Image2D image;
			
			// Cases follow the addLevel order of the static block. Each case replaces the image of
			// Texture2D objects, found by user ID in the loaded world, with separately loaded
			// PNGs. An ID that is absent or not a Texture2D throws and ends the load through the
			// catch below.
			switch(this.levelIndex) {
			case 0:
				image = ImageLoader.load("/res/level/m6_fe1_16X16_RGBA.png");
				((Texture2D)world.find(116)).setImage(image);
				image = ImageLoader.load("/res/level/m6_tent2_8X16_RGBA.png");
				((Texture2D)world.find(112)).setImage(image);
				image = ImageLoader.load("/res/level/m6_tree2_32X64_RGBA.png");
				((Texture2D)world.find(115)).setImage(image);
				break;
			case 1:
				image = ImageLoader.load("/res/level/m2_a1_8X8_RGBA.png");
				((Texture2D)world.find(121)).setImage(image);
				image = ImageLoader.load("/res/level/m2_fan_8X16_RGBA.png");
				((Texture2D)world.find(109)).setImage(image);
				image = ImageLoader.load("/res/level/m2_tree__64X64_RGBA.png");
				((Texture2D)world.find(108)).setImage(image);
				break;
			case 2:
				image = ImageLoader.load("/res/level/m4_fence_4X8_RGBA.png");
				((Texture2D)world.find(100)).setImage(image);
				image = ImageLoader.load("/res/level/m4_light_16X16_RGBA.png");
				((Texture2D)world.find(105)).setImage(image);
				image = ImageLoader.load("/res/level/m4_tree_64X64_RGBA.png");
				((Texture2D)world.find(107)).setImage(image);
				break;
			case 3:
				image = ImageLoader.load("/res/level/m3_fence_8X16_RGBA.png");
				((Texture2D)world.find(112)).setImage(image);
				image = ImageLoader.load("/res/level/m3_nt_16X64_RGBA.png");
				((Texture2D)world.find(108)).setImage(image);
				image = ImageLoader.load("/res/level/m3_t1_32X64_RGBA.png");
				((Texture2D)world.find(111)).setImage(image);
				break;
			case 4:
				image = ImageLoader.load("/res/level/m1_fan_8X16_RGBA.png");
				((Texture2D)world.find(112)).setImage(image);
				image = ImageLoader.load("/res/level/m1_tower_16X32_RGBA.png");
				((Texture2D)world.find(115)).setImage(image);
				image = ImageLoader.load("/res/level/m1_tree_64X64_RGBA.png");
				((Texture2D)world.find(111)).setImage(image);
				break;
			case 5:
				image = ImageLoader.load("/res/level/m5_light_16X16_RGBA.png");
				((Texture2D)world.find(144)).setImage(image);
				image = ImageLoader.load("/res/level/m5_t2_64X64_RGBA.png");
				((Texture2D)world.find(140)).setImage(image);
				break;
			}
			
			// set up background texture
			if (background == null) {
				// Runs only on the first load, so every stage shares the one Background.
				loadBackground();

			}
			// setBackgroundCrop later reads this same Background back from the world.
			world.setBackground(background);

			// Configure lights
			Light lightNode = new Light();
			// An ambient light at intensity 3 lights the whole scene evenly. It becomes a child of
			// the world, so unload's sweep of children also detaches it.
			lightNode.setMode(Light.AMBIENT);
			lightNode.setIntensity(3.0f);
			((Group) world).addChild(lightNode);
			
			// Each of the steps below binds objects by user ID, so each needs world to be set
			// already.
			bindMeshes();

			initSpawns();
			
			// Called for its side effects on bounds and grid; afterwards the boxes are reached
			// only through grid.
			CollisionBox boxes[] = loadCollisionData();
			
			getCurrentLevel();
			getCurrentLevel();
			
			// Binds the animated meshes. animate dereferences them, so animate must not run until
			// this step has completed.
			bindAnimations();
			
			// Runs after all the ID lookups above to turn off picking on the meshes listed in the
			// stage's colors.
			disablePicking(world, level);

		}catch(Exception e){
			System.out.println("Load map error!");
			e.printStackTrace();
		}

		
		return world;
	}
	
	/** Initialize each object's model in this level. */
	public final void update() {
		
		// Initializes the player model first, then every monster of every chapter in array order.
		// Chapters whose nodes are null are skipped, but level.chapters itself must be non-null.
		Stage level =  getCurrentLevel();
		level.root.initModel();
		Chapter[] chapters = level.chapters;
		for(int i = 0; i < chapters.length; i++) {
			Character nodes[] = chapters[i].nodes;
			if (nodes == null)	continue;
			for(int j = 0; j < nodes.length; j++)
				nodes[j].initModel();
		}
		
	}
	
	/** Bind meshes with their IDs. */
	private void bindMeshes() {
		
		// Requires the world from loadWorld. find returns null for a missing ID, and that null is
		// stored before setup runs; a non-Mesh ID throws ClassCastException, which ends loadWorld
		// through its catch.
		Stage level =  getCurrentLevel();
		Obstacle[] obstacles = level.textures;
				
		if (obstacles != null) {
			
			for(int i = 0; i < obstacles.length; i++) {				
				obstacles[i].mesh = (Mesh) ((Object3D)world).find(obstacles[i].meshId);
				obstacles[i].setup();				
			}

		}

	}
	
	private void initSpawns() {

		Stage level = getCurrentLevel();
		Chapter[] chapters = level.chapters;
		for(int i = 0; i < chapters.length; i++) {
			getCurrentLevel();
		}
		
	}
	
	/**
	 * Binds each AxisLimit to the mesh whose user ID is its axis field, then has clampToBounds
	 * compute the clamped range that animate tests against. Limits with axis -1 stay unbound.
	 */
	private void bindAnimations() {

		Stage level =  getCurrentLevel();
		AxisLimit[] anims = level.limits;
		// A stage with no limits skips binding, and animate returns early for it too.
		if (anims == null)	return;

		for(int i = 0, _i = anims.length; i < _i; i++) {

			AxisLimit limit = anims[i];
			Object3D world_ = world;
			if (limit.axis != -1)	{

				limit.mesh = (Mesh) world_.find(limit.axis);
				limit.clampToBounds();
				
			}
			
		}
		
	}
	
	/** Read collision data. */
	private CollisionBox[] loadCollisionData() {
		
		// Parses the stage's collision file into boxes, sets bounds from their extent and builds
		// grid. Both fields are replaced on every call, including when the file yields no numbers.
		String filename = getCurrentLevel().imagePath;
		
		StringBuffer sb = new StringBuffer();
		int num = 0;
		
		try{
			// If the resource is missing, getResourceAsStream returns null and the reader
			// constructor throws. The catch prints the error and nothing has been read, which
			// leads to the default bounds below.
			InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream(filename));
			boolean commentFlag = false;
			int ch;
			// '/' opens and closes a comment; every 'f' read outside a comment counts as the end of a number
			while((ch = reader.read()) != -1){
				// Carriage returns and line feeds are dropped entirely. Each number's 'f' must
				// therefore still be followed by exactly one other separator character, because
				// the split below skips one character after every 'f'.
				if((13 == ch || 10 == ch))
					continue;
				if('/' == ch){ 
					// Toggle: the first '/' starts skipping text and the next one resumes keeping
					// it; the slash itself is never kept.
					commentFlag = !commentFlag ? true : false;
					continue;
				}
				if(!commentFlag) {
					sb.append((char)ch);
				}
				// Every kept 'f', not only a number's suffix, increases num, so kept text must
				// contain no other 'f' characters.
				if(!commentFlag && 102 == ch)
					num++;
			}
			reader.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		String str = sb.toString().trim();
		float[] ary = null;
		
		if (num != 0) {
			
			ary = new float[num];
			int n = 0;			
			// Example: kept text "1.5f,2f" gives num 2. The first pass takes "1.5f", which
			// Float.parseFloat accepts with its suffix, and cuts to "2f" by skipping the 'f' and
			// the comma. The second pass finds 'f' at the last index and stops.
			while (true) {
				
				int index = str.indexOf("f");
				String substr = str.substring(0, index + 1);				
				ary[n++] = Float.parseFloat(substr);
				// The loop ends only when an 'f' is the final character; the trim above makes that
				// true when the text ends in a number.
				if (index == str.length() - 1)	break;
				str = str.substring(index + 2);
				
			}
			
		}
		
		/** Done reading. */
		
		bounds = new float[4];
		// No numbers: a fixed 800 by 800 area gives ceil(800 / 5) = 160 rows and 160 columns of
		// empty cells, and no boxes are returned.
		if (ary == null) {
			
			bounds[0] = -400F;
			bounds[1] = -400F;
			bounds[2] = 400F;
			bounds[3] = 400F;
			
			int _j = (int) Math.ceil((bounds[2] - bounds[0]) / 5F);
			int _i = (int) Math.ceil((bounds[3] - bounds[1]) / 5F);
			grid = new Vector[_i][_j];
			return null;
			
		}
		
        // temporary boundaries
        bounds[0] = Float.MAX_VALUE;
        bounds[1] = Float.MAX_VALUE;
        bounds[2] = - Float.MAX_VALUE;
        bounds[3] = - Float.MAX_VALUE;
        
		// setup collision boxes
		CollisionBox[] boxes = new CollisionBox[ary.length / 6];
		// Every six floats form one box from two corner points, x y z then x y z; the loop acts
		// only at each multiple of six.
		for(int i = 0; i < ary.length; i++) {

			if (i % 6 == 0) {

				float[] endPoint1 = {ary[i], ary[i + 1], ary[i + 2]};
				float[] endPoint2 = {ary[i + 3], ary[i + 4], ary[i + 5]};
				CollisionBox box = new CollisionBox(endPoint1, endPoint2);
				boxes[i / 6] = box;
				
                // CollisionBox supplies the min and max corners. Only x (index 0) and z (index 2)
                // feed bounds, so height never affects the grid.
                float min[] = box.getMin();
                float max[] = box.getMax();

                /** set range */
                if(min[0] < bounds[0]) {
                	bounds[0] = min[0];
                }
                if(min[2] < bounds[1]) {
                	bounds[1] = min[2];
                }
                if(max[0] > bounds[2]) {
                	bounds[2] = max[0];
                }
                if(max[2] > bounds[3]) {
                	bounds[3] = max[2];
                }
				
			}
		}
		
        // The 5-unit pad equals one cell. After padding, every box coordinate lies at least one
        // cell from the low edge, and its cell index stays below the column and row counts that
        // setGrid computes.
        bounds[0] = bounds[0] - 5;
        bounds[1] = bounds[1] - 5;
        bounds[2] = bounds[2] + 5;
        bounds[3] = bounds[3] + 5;
        
        setGrid(boxes);
        
		return boxes;
		
	}
	
	/** Setup grid. */
	private void setGrid(CollisionBox[] boxes) {
		
		// Places each box in every 5-unit cell its x-z rectangle spans, with rows by z and columns
		// by x. A box reaching over several cells therefore appears in each of their Vectors.
		float min_x = 0F;
		float min_z = 0F;
		float max_x = 0F;
		float max_z = 0F;
		
		float h;

		int _i = 0,_j = 0,_k = 0,_l = 0;
		
        float w = bounds[2] - bounds[0];
        float h_ = bounds[3] - bounds[1];
        // Example: bounds from x = -20 to x = 20 give w = 40 and 8 columns; a width of 41 rounds
        // up to 9.
        int i_cell_width  = (int) Math.ceil(w / 5F);  // number of cells on width
        int i_cell_height = (int) Math.ceil(h_ / 5F); // number of cells on height

        // grid
        grid = new Vector[i_cell_height][i_cell_width];
		
		for (int i = 0; i < boxes.length; i++) {

			CollisionBox box = boxes[i];
			min_x = box.getMin()[0];
            min_z = box.getMin()[2];
            max_x = box.getMax()[0];
            max_z = box.getMax()[2];

            h = (min_z - bounds[1]) / 5F;
            // An h below 1 maps to cell 0, which equals floor for non-negative h; the padding in
            // loadCollisionData keeps h at 1 or more. Example: bounds[0] = -20 and a box from x =
            // -15 to x = -3 give h = 1 and 3.4, so the box fills columns 1 to 3.
            _i = h < 1 ? 0 : (int) Math.floor(h);
            h = (min_x - bounds[0]) / 5F;
            _j = h < 1 ? 0 : (int) Math.floor(h);
            h = (max_z - bounds[1]) / 5F;
            _k = h < 1 ? 0 : (int) Math.floor(h);
            h = (max_x - bounds[0]) / 5F;
            _l = h < 1 ? 0 : (int) Math.floor(h);
            for(int j = _i; j <= _k; j++) {
                for(int k = _j; k <= _l; k++) {

                    // add to grid
                    if(grid[j][k] == null) {
                        grid[j][k] = new Vector();
                    }
                    grid[j][k].addElement(box);

                }
            }
            
		}
		
	}
	
	public final void onEnter() {

		Stage level = getCurrentLevel();
		
	}
	
	public final void onExit() {

		Stage level = getCurrentLevel();
		
	}
	
	public final void animate() {
		
		// Advances every bound animated part by one step per call, so speed depends on how often
		// the caller invokes it. A reversed translation step is written into the AxisLimit, which
		// belongs to the statically built Stage, so the new direction carries over to later calls
		// and reloads.
		Stage level = getCurrentLevel();
		AxisLimit anims[] = level.limits;
		// A stage without limits has nothing to move.
		if (anims == null)  return;
				
        for(int i = 0; i < anims.length; i++) {

        	AxisLimit limit = anims[i];
        	
            // rotate/translate on 0 axis
            if(limit.bounds[0] != 0) {
                // An enabled axis translates along axes[0] within clamped; otherwise the mesh
                // rotates about that axis by bounds[0] degrees per call.
                if(limit.enabled[0] == 1) {
                	
                    float[] t = new float[3];
                    limit.mesh.getTranslation(t);
                    // Example: step 0.5, range 0 to 2, current position 1.8. The result 2.3 is out
                    // of range, so the step becomes -0.5 and the mesh does not move this call; the
                    // next call moves it to 1.3.
                    if(t[limit.axes[0]] + limit.bounds[0] >= limit.clamped[0] &&
                    		t[limit.axes[0]] + limit.bounds[0] <= limit.clamped[1]) {

                        float[] diff = new float[3];
                        diff[limit.axes[0]] = limit.bounds[0];
                        ((Transformable)limit.mesh).translate(diff[0], diff[1], diff[2]);
                        
                    } else {
                    	
                        limit.bounds[0] *= -1;
                        
                    }
                    
                } else {
                	
                    float[] dir = new float[3];
                    // A unit vector on the chosen axis index. postRotate takes the angle in
                    // degrees and composes it with the mesh's current orientation, so the rotation
                    // accumulates every call.
                    dir[limit.axes[0]] = 1;
                    ((Transformable)limit.mesh).postRotate(limit.bounds[0], dir[0], dir[1], dir[2]);
                    
                }
            }
            
            // rotate/translate on 1 axis
            if(limit.bounds[1] != 0) {
            	
                if(limit.enabled[1] == 1) {
                	
                    float t[] = new float[3];
                    limit.mesh.getTranslation(t);
                    // clamped holds this axis's range, as clampToBounds computes the enabled axis
                    // last
                    if(t[limit.axes[1]] + limit.bounds[1] >= limit.clamped[0] &&
                    		t[limit.axes[1]] + limit.bounds[1] <= limit.clamped[1]) {
                    	
                        float diff[] = new float[3];
                        diff[limit.axes[1]] = limit.bounds[1];
                        ((Transformable)limit.mesh).translate(diff[0], diff[1], diff[2]);
                        
                    } else { 
                    	
                        limit.bounds[1] *= -1;
                        
                    }
                    
                } else {
                	
                    float dir[] = new float[3];
                    // Same unit-axis rotation as for the first axis, using this axis index and its
                    // step.
                    dir[limit.axes[1]] = 1;
                    ((Transformable)limit.mesh).postRotate(limit.bounds[1], dir[0], dir[1], dir[2]);
                    
                }
                
            }
            
        }
		
	}

	/**
	 * Tears down the current scene: pooled entity nodes are detached first, the player is
	 * released, textures are cleared, and then all remaining children are removed. It reads world
	 * and grid unconditionally, so it relies on an earlier loadWorld that got as far as
	 * loadCollisionData.
	 */
	public final void unload() {
		
		// Each pooled entity's node is detached before clearTextures walks the world, so those
		// nodes keep their textures for reuse.
		for(int i = 0; i < EntityPool.pool.length; i++) {
			((Group)world).removeChild(EntityPool.pool[i].getNode());
		}

		Stage level = getCurrentLevel();
		level.root.release();


		// The texture walk starts from world before its children are removed, while every object
		// in the scene is still reachable from it.
		clearTextures(world);

		// Counts down so that removing a child does not shift the indices still to visit.
		for(int _i = ((Group)world).getChildCount() - 1; _i >= 0; _i--) {
			Node n = (Node)((Group)world).getChild(_i);
			((Group)world).removeChild(n);
		}
		
		Object3D references[];
		int i;
		if((i = ((Object3D)world).getReferences(null)) > 0) {
			references = new Object3D[i];
			((Object3D)world).getReferences(references);
			for(int i_ = 0; i_ < i; i_++) { 
				references[i_] = null;
			}
		}
		
		world = null;
		bounds = null;
		// Cells are nulled one by one before grid itself is dropped. world and bounds are null by
		// now, so getWorld, getBounds and getGrid return null until the next loadWorld.
		for(int _i = 0, _j = grid.length; _i < _j; _i++) { 
			for(int _k = 0, _l = grid[_i].length; _k < _l; _k++) {
				grid[_i][_k] = null;
			}
		}
		grid = null;
		
	}
	
	/**
	 * Recurses depth first through getReferences from the given object. Every Mesh it meets has
	 * texture unit 0 of its first appearance set to null, and an object referenced along several
	 * paths is visited once per path.
	 */
	private void clearTextures(Object3D references) {
		
		Object3D references_[];
		int i;
		// getReferences(null) only returns the count; the second call fills the sized array.
		if((i = references.getReferences(null)) > 0) {
			references_ = new Object3D[i];
			references.getReferences(references_);
			for(int i_ = 0; i_ < i; i_++) { 
				if((references_[i_] instanceof Mesh)) {
					Mesh mesh = (Mesh)references_[i_];
					mesh.getAppearance(0).setTexture(0, null);
				}
				clearTextures(references_[i_]);	
			}
		}
		
	}
		
	/**
	 * Builds the shared Background from bg.png as an RGB Image2D. On failure background stays
	 * null, so this world gets no background image and the next loadWorld tries again.
	 */
	private void loadBackground() {
		
        try{

             Image temp = Image.createImage("/res/image2d/bg.png");
             Image2D bgImage = new Image2D(Image2D.RGB, temp);

             background = new Background();
             background.setImage(bgImage);

        }catch(Exception e){

             e.printStackTrace();

        }
        
	}
	
	/**
	 * Tiles the background in both directions and crops a width by height window centred
	 * vertically on the image. Example: a 240-pixel-high image and height 160 give a crop starting
	 * at y = 40. It reads world, so it must follow loadWorld.
	 */
	public final void setBackgroundCrop(int width, int height) {
		
        Background background = world.getBackground();
        if(background != null) {
             background.setImageMode(Background.REPEAT, Background.REPEAT);
             background.setCrop(0, (background.getImage().getHeight() - height)/2, width, height);
        }
        
	}
    
    /**
     * Turns off picking for each listed user ID that resolves to a Mesh, so picking through the
     * world skips those meshes. IDs that are absent or not meshes are ignored. The method is
     * static, so it works on the world and stage passed in, not on the fields.
     */
    private static void disablePicking(World world, Stage level) {
    	
    	int[] invisibleColors = level.colors;
    	
    	if (invisibleColors != null) {
    		
    		for(int i = 0; i < invisibleColors.length; i++) {
    			
    			Object3D o3d = world.find(invisibleColors[i]);
    			if(o3d instanceof Mesh) {

    				Mesh mesh = (Mesh) o3d;
    				Node node = (Node) mesh;
    				node.setPickingEnable(false);

    			}
    			
    		}
    		
    	}
    	
    }
	
	/** Getters and setters */
	public final Vector getLevels() {
		// Returns the live Vector, so changes made by callers affect getCurrentLevel.
		return levels;
	}

	/**
	 * Appends at the next index; the static block relies on this order matching loadWorld's
	 * switch.
	 */
	public final void addLevel(Stage level) {
		levels.addElement(level);
	}
	
	public final World getWorld() {
		return world;
	}
	
	public final Stage getCurrentLevel() {
		// Throws ArrayIndexOutOfBoundsException when levelIndex is outside 0 to levels.size() - 1.
		return (Stage) levels.elementAt(this.levelIndex);
	}
	
	public final int getLevelIndex() {
		return this.levelIndex;
	}
	
	/**
	 * Takes effect on the next loadWorld, update or animate; an already loaded world is not
	 * changed. Call unload before changing the index, because unload releases the player of
	 * whichever stage is current.
	 */
	public final void setLevelIndex(int index) {
		this.levelIndex = index;
	}

	public final float[] getBounds() {
		// Returns the field itself, so callers share the array that loadCollisionData fills.
		return bounds;
	}

	public final Vector[][] getGrid() {
		// Returns the field itself, so callers share the cell Vectors that setGrid filled.
		return grid;
	}

}

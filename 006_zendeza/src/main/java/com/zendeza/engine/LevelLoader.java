/*
 * Builds the game's seven levels in code and registers each with the scene manager, and separately
 * keeps one shared record of a current level number. loadLevels is static and never touches the
 * singleton. For each level it fills a new Level with a name and a texture path taken by index
 * from Strings, a fixed scale, a speed, a new Player, an ordered array of Frames carrying Monster
 * actors, and three background layer arrays. It then hands the level to
 * SceneManager.getInstance().addLevel, finishing each level before starting the next. The object
 * returned by getInstance holds currentLevel, which starts at 1 and changes only through
 * setCurrentLevel.
 */
package com.zendeza.engine;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Monster;
import com.zendeza.engine.actor.Player;
import com.zendeza.engine.data.Strings;
import com.zendeza.engine.scene2.Frame;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.engine.background.BackgroundAnimation;

/**
 * Final, with a private constructor, so getInstance is the only way to get an object; nothing here
 * ties currentLevel to the levels that loadLevels registers.
 */
public final class LevelLoader
{
	// Singleton
	private static LevelLoader	instance;

	/**
	 * Level number held by the singleton: 1 at construction, then replaced as given by
	 * setCurrentLevel, with no check against how many levels were loaded.
	 */
	private int	currentLevel;
	
	/**
	 * Private, so no other class can make a second object; getInstance is the only caller shown.
	 */
	private LevelLoader()
	{
		currentLevel = 1;
	}
	
	public static LevelLoader getInstance()
	{
		// Lazy creation: the first call builds the object, and every later call finds instance
		// non-null and returns that same object.
		if( instance == null )
			instance = new LevelLoader();
		
		return instance;
	}
	
	public final int getCurrentLevel()
	{
		return currentLevel;
	}

	/**
	 * Stores any int unchecked, including zero and negative values.
	 */
	public final void setCurrentLevel(int currentLevel)
	{
		this.currentLevel = currentLevel;
	}

	/**
	 * Each call creates fresh Level, Player, Frame, Monster and BackgroundAnimation objects, so a
	 * second call hands seven more Level objects to addLevel. Strings.dayNames and
	 * Strings.briefings must each have at least seven entries, since indices 0 to 6 are read; with
	 * fewer, an ArrayIndexOutOfBoundsException is thrown partway through, after the earlier levels
	 * have already been added.
	 */
	public static void loadLevels()
	{
		// l and f are reused for every level, and each section reassigns them to new objects
		// before writing fields, so no level writes into another level's Level or Frame.
		Level l;
		Frame f;
		
		///////////////////////////////////////////////////// LEVEL 1
		
		l = new Level();
		// Level 1 reads index 0 of both string tables, and each later level moves both indices up
		// by one, so level n uses index n - 1.
		l.name = Strings.dayNames[0];
		l.texturePath = Strings.briefings[0];
		// Scale is 195.0f in all seven levels; only speed changes, rising 1.1, 1.3, 1.35, 1.5,
		// 1.55, 1.70, 1.80 from level 1 to level 7.
		l.scale = 195.0f;
		l.speed = 1.1f;
		// Each level gets its own new Player, built with the same arguments and the start array
		// {0, 7, 96}. No player object is shared between levels.
		l.effect = new Player( 1, "Me", 0, new float[]{0, 7, 96} );
		
		// Every Frame in this method is built with true, 2, a position whose first two entries are
		// 0, and 20.0f; only the third position entry differs, and it is 59 throughout level 1.
		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		// Every Monster here passes the same first, third, fifth and sixth arguments; only the
		// label string and the position array vary, and its third entry always repeats the third
		// entry of the Frame it belongs to, 59 in this frame.
		f.effects = new Actor[] { 
				new Monster( 0, "0", 1, new float[]{0, 4.9f, 59}, true, 10000.0f )
			};
		
		// Each finished frame is kept in a numbered local because f is reassigned for the next
		// one; the frames array is built from these locals, not from f.
		Frame f1 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		// Two monsters placed symmetrically at x = -3 and x = 3 with labels "-1" and "1"; after
		// the single opening monster, level 1 switches between two- and three-monster sets.
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-3, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{3, 4.9f, 59}, true, 10000.0f )
		};
		
		Frame f2 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		// Three-monster layout at x = -5, 0 and 5 with labels "-2", "0" and "2"; frames 5 and 8
		// repeat it exactly, each with its own new Monster objects.
		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 4.9f, 59}, true, 10000.0f )
		};
		
		Frame f3 = f;

		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-3, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{3, 4.9f, 59}, true, 10000.0f )
		};
		
		Frame f4 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 4.9f, 59}, true, 10000.0f )
		};
		
		Frame f5 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-3, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{3, 4.9f, 59}, true, 10000.0f )
		};
		
		Frame f6 = f;

		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		// Same labels as frames 2, 4 and 6, but spread wider, to x = -4 and 4.
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{4, 4.9f, 59}, true, 10000.0f )
		};
		
		Frame f7 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 4.9f, 59}, true, 10000.0f )
		};
		
		Frame f8 = f;

		// Eight frames in this order, holding 1, 2, 3, 2, 3, 2, 2 and 3 monsters.
		l.frames = new Frame[]{ f1, f2, f3, f4, f5, f6, f7, f8 };
		
		BackgroundAnimation[] backLayer = new BackgroundAnimation[1];
		// Reads the start position from the player assigned above, so l.effect must be set before
		// this line.
		backLayer[0] = new BackgroundAnimation( -1, l.effect.getStartPos(), 0 , 0);
		l.backLayer = backLayer;
		
		// Despite its name, back1Layer becomes the level's front layer and back2Layer its mid
		// layer, as the two assignments below show; both pass null where the back layer passes a
		// position.
		BackgroundAnimation[] back1Layer = new BackgroundAnimation[2];
		back1Layer[0] = new BackgroundAnimation( 9, null, 0 , 0);
		back1Layer[1] = new BackgroundAnimation( -2, null, 0 , 0);
		
		BackgroundAnimation[] back2Layer = new BackgroundAnimation[2];
		back2Layer[0] = new BackgroundAnimation( -2, null, 0 , 0);
		back2Layer[1] = new BackgroundAnimation( -1, null, 0 , 0);
		
		// Every level repeats this exact layer setup: a mid layer with -2 then -1, a front layer
		// with 9 then -2, and a back layer with -1 and the player's start position.
		l.midLayer = back2Layer;
		l.frontLayer = back1Layer;
		
		// Registered only after every field above is set; SceneManager receives the levels in the
		// order 1 to 7.
		SceneManager.getInstance().addLevel(l);
		
		
		
		
		
		
		
		
		/////////////////////////////////////////////////////////////////////LEVEL2
		
		
		
		l = new Level();
		// Level 2 runs at speed 1.3f with nine frames; unlike level 1, its frame depths vary among
		// 59, 65 and 69.
		l.name = Strings.dayNames[1];
		l.texturePath = Strings.briefings[1];
		l.scale = 195.0f;
		l.speed = 1.3f;
		// A new Player again, so the back layer below reads this level's own start position.
		l.effect = new Player( 1, "Me", 0, new float[]{0, 7, 96} );

		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		// The lone monster sits at x = 1, not at level 1's x = 0, while its label stays "0".
		f.effects = new Actor[] { 
				new Monster( 0, "0", 1, new float[]{1, 4.9f, 59}, true, 10000.0f )
			};
		
		// f1 to f8 carry over from level 1; each must be reassigned before the frames array is
		// built, or level 1's Frame object would be placed in this level too.
		f1 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 65}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-2, 4.9f, 65}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{4, 4.9f, 65}, true, 10000.0f )
		};
		
		f2 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{2, 4.9f, 59}, true, 10000.0f )
		};
		
		f3 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-4, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 4.9f, 69}, true, 10000.0f )
		};
		
		f4 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );
	
		// Single monster off centre at x = -1.5f; level 4's fifth frame uses the same placement.
		f.effects = new Actor[] { 
			new Monster( 0, "0", 1, new float[]{-1.5f, 4.9f, 69}, true, 10000.0f )
		};
		
		f5 = f;

		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 59}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{4, 4.9f, 59}, true, 10000.0f )
		};
		
		f6 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );
	
		// Labels "-1", "0", "1" at x = -5, -1 and 5: the middle monster is off centre, and the
		// outer labels are not the "-2"/"2" pair used in other three-monster frames.
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{-1, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{5, 4.9f, 69}, true, 10000.0f )
		};
		
		f7 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{3, 4.9f, 69}, true, 10000.0f )
		};
		
		f8 = f;

		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-4, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 4.9f, 69}, true, 10000.0f )
		};

		// f9 is declared here and reused by levels 5 to 7.
		Frame f9 = f;

		// Nine frames, holding 1, 2, 2, 3, 1, 2, 3, 2 and 3 monsters.
		l.frames = new Frame[]{ f1, f2, f3, f4, f5, f6, f7, f8, f9 };
		
		// New array variable names are needed here because level 1's layer variables are still in
		// scope in the same method.
		BackgroundAnimation[] backLayer2 = new BackgroundAnimation[1];
		backLayer2[0] = new BackgroundAnimation( -1, l.effect.getStartPos(), 0 , 0);
		l.backLayer = backLayer2;
		
		BackgroundAnimation[] back13Layer = new BackgroundAnimation[2];
		back13Layer[0] = new BackgroundAnimation( 9, null, 0 , 0);
		back13Layer[1] = new BackgroundAnimation( -2, null, 0 , 0);
		
		BackgroundAnimation[] back23Layer = new BackgroundAnimation[2];
		back23Layer[0] = new BackgroundAnimation( -2, null, 0 , 0);
		back23Layer[1] = new BackgroundAnimation( -1, null, 0 , 0);
		
		l.midLayer = back23Layer;
		l.frontLayer = back13Layer;
		
		SceneManager.getInstance().addLevel(l);

		
		
		
		
		
		
		
		
		

		///////////////////////////////////////////////////// LEVEL 3


		l = new Level();
		// Level 3 runs at speed 1.35f with nine frames, and every monster sits at y = 6.2999997f
		// instead of the 4.9f used in most other levels.
		l.name = Strings.dayNames[2];
		l.texturePath = Strings.briefings[2];
		l.scale = 195.0f;
		l.speed = 1.35f;
		l.effect = new Player( 1, "Me", 0, new float[]{0, 7, 96} );

		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 6.2999997f, 59}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{3, 6.2999997f, 59}, true, 10000.0f )
		};
		
		f1 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 60}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 6.2999997f, 60}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 6.2999997f, 60}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{4, 6.2999997f, 60}, true, 10000.0f )
		};
		
		f2 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "0", 1, new float[]{0, 6.2999997f, 69}, true, 10000.0f )
		};
		
		f3 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-4, 6.2999997f, 69}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{1, 6.2999997f, 69}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 6.2999997f, 69}, true, 10000.0f )
		};
		
		f4 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-5, 6.2999997f, 69}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{4, 6.2999997f, 69}, true, 10000.0f )
		};
		
		f5 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 6.2999997f, 69}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 6.2999997f, 69}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{5, 6.2999997f, 69}, true, 10000.0f )
		};
		
		f6 = f;

		f = new Frame(true, 2, new float[]{0, 0, 59}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-5, 6.2999997f, 59}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 6.2999997f, 59}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{5, 6.2999997f, 59}, true, 10000.0f )
		};
		
		f7 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 6.2999997f, 69}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{4, 6.2999997f, 69}, true, 10000.0f )
		};
		
		f8 = f;

		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-4, 6.2999997f, 69}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{1, 6.2999997f, 69}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 6.2999997f, 69}, true, 10000.0f )
		};

		// The ninth frame goes into a new local, f10, and f9 from level 2 is not used in this
		// level; levels 5 to 7 reuse f10.
		Frame f10 = f;

		// Nine frames, holding 2, 3, 1, 3, 2, 3, 3, 2 and 3 monsters.
		l.frames = new Frame[]{ f1, f2, f3, f4, f5, f6, f7, f8, f10 };

		BackgroundAnimation[] backLayer3 = new BackgroundAnimation[1];
		backLayer3[0] = new BackgroundAnimation( -1, l.effect.getStartPos(), 0 , 0);
		l.backLayer = backLayer3;

		BackgroundAnimation[] back14Layer = new BackgroundAnimation[2];
		back14Layer[0] = new BackgroundAnimation( 9, null, 0 , 0);
		back14Layer[1] = new BackgroundAnimation( -2, null, 0 , 0);

		BackgroundAnimation[] back24Layer = new BackgroundAnimation[2];
		back24Layer[0] = new BackgroundAnimation( -2, null, 0 , 0);
		back24Layer[1] = new BackgroundAnimation( -1, null, 0 , 0);

		l.midLayer = back24Layer;
		l.frontLayer = back14Layer;

		SceneManager.getInstance().addLevel(l);










        ////////////////////////////////////////////////////////// LEVEL 4
		
		
		
		l = new Level();
		// Level 4 runs at speed 1.5f with ten frames, at depths from 69 to 72 and with y back at
		// 4.9f.
		l.name = Strings.dayNames[3];
		l.texturePath = Strings.briefings[3];
		l.scale = 195.0f;
		l.speed = 1.5f;
		l.effect = new Player( 1, "Me", 0, new float[]{0, 7, 96} );

		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{4, 4.9f, 69}, true, 10000.0f )
		};
		
		f1 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 70}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 4.9f, 70}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{5, 4.9f, 70}, true, 10000.0f )
		};
		
		f2 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 72}, 20.0f );
	
		// Frames 2 and 3 share one layout, x = -5, 0 and 5, and differ only in depth, 70 against
		// 72.
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 72}, true, 10000.0f ),
				new Monster( 0, "0", 1, new float[]{0, 4.9f, 72}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{5, 4.9f, 72}, true, 10000.0f )
		};
		
		f3 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 71}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 71}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{0, 4.9f, 71}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 4.9f, 71}, true, 10000.0f )
		};
		
		f4 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );
	
		// Lone off-centre monster at x = -1.5f, as in level 2's fifth frame.
		f.effects = new Actor[] { 
			new Monster( 0, "0", 1, new float[]{-1.5f, 4.9f, 70}, true, 10000.0f ) 
		};
		
		f5 = f;

		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 70}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{4, 4.9f, 70}, true, 10000.0f )
		};
		
		f6 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );
	
		// Off-centre middle monster at x = -1; level 5's seventh frame has the same placement at
		// depth 75.
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-6, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{-1, 4.9f, 69}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{5, 4.9f, 69}, true, 10000.0f )
		};
		
		f7 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );
	
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 70}, true, 10000.0f ),
			new Monster( 0, "0", 1, new float[]{1, 4.9f, 70}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{6, 4.9f, 70}, true, 10000.0f )
		};
		
		f8 = f;

		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 70}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{3, 4.9f, 70}, true, 10000.0f )
		};

		// The last two frames use new locals f9a and f9b, so level 4 reaches ten frames without f9
		// or f10.
		Frame f9a = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 71}, 20.0f );

		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 71}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 4.9f, 71}, true, 10000.0f )
		};

		Frame f9b = f; 

		// Ten frames, holding 2, 3, 3, 3, 1, 2, 3, 3, 2 and 2 monsters.
		l.frames = new Frame[]{ f1, f2, f3, f4, f5, f6, f7, f8, f9a, f9b };

		BackgroundAnimation[] backLayer4 = new BackgroundAnimation[1];
		backLayer4[0] = new BackgroundAnimation( -1, l.effect.getStartPos(), 0 , 0);
		l.backLayer = backLayer4;

		BackgroundAnimation[] back15Layer = new BackgroundAnimation[2];
		back15Layer[0] = new BackgroundAnimation( 9, null, 0 , 0);
		back15Layer[1] = new BackgroundAnimation( -2, null, 0 , 0);

		BackgroundAnimation[] back25Layer = new BackgroundAnimation[2];
		back25Layer[0] = new BackgroundAnimation( -2, null, 0 , 0);
		back25Layer[1] = new BackgroundAnimation( -1, null, 0 , 0);

		l.midLayer = back25Layer;
		l.frontLayer = back15Layer;

		SceneManager.getInstance().addLevel(l);






        
        
        
		
		/////////////////////////////////////////////////////////////////////LEVEL5
		
		
		
		l = new Level();
		// Level 5 runs at speed 1.55f with ten frames; the trailing numbers on its Frame lines
		// give each frame's place in the level.
		l.name = Strings.dayNames[4];
		l.texturePath = Strings.briefings[4];
		l.scale = 195.0f;
		l.speed = 1.55f;
		l.effect = new Player( 1, "Me", 0, new float[]{0, 7, 96} );

		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f ); //1
		
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 69}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{4, 4.9f, 69}, true, 10000.0f )
		};
		
		f1 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 60}, 20.0f );  //2
		
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 60}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{5, 4.9f, 60}, true, 10000.0f )
		};
		
		f2 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 65}, 20.0f );  //3
	
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 65}, true, 10000.0f ),
				new Monster( 0, "0", 1, new float[]{0, 4.9f, 65}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{4, 4.9f, 65}, true, 10000.0f )
		};
		
		f3 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );  //4

		f.effects = new Actor[] { 
				new Monster( 0, "-2", 1, new float[]{-6, 4.9f, 69}, true, 10000.0f ),
				new Monster( 0, "0", 1, new float[]{0, 4.9f, 69}, true, 10000.0f ),
				new Monster( 0, "2", 1, new float[]{6, 4.9f, 69}, true, 10000.0f )
		};
		
		f4 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f );  //5
	
		f.effects = new Actor[] { 
				new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 69}, true, 10000.0f ),
				new Monster( 0, "2", 1, new float[]{5, 4.9f, 69}, true, 10000.0f )
		};
		
		f5 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );  //6
	
		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 70}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{4, 4.9f, 70}, true, 10000.0f )
		};
		
		f6 = f;

		f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );   //7

		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-6, 4.9f, 75}, true, 10000.0f ),
				new Monster( 0, "0", 1, new float[]{-1, 4.9f, 75}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
		};
		
		f7 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );   //8
	
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 70}, true, 10000.0f ),
				new Monster( 0, "0", 1, new float[]{1, 4.9f, 70}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{6, 4.9f, 70}, true, 10000.0f )
		};
		
		f8 = f;

		f = new Frame(true, 2, new float[]{0, 0, 65}, 20.0f );  //9

		f.effects = new Actor[] { 
			new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 65}, true, 10000.0f ),
			new Monster( 0, "1", 1, new float[]{4, 4.9f, 65}, true, 10000.0f )
		};
		
		// f9 and f10 from earlier levels get new frames here, before the array below reads them.
		f9= f;
		
		f = new Frame(true, 2, new float[]{0, 0, 69}, 20.0f ); //10

		f.effects = new Actor[] { 
				new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 69}, true, 10000.0f ),
				new Monster( 0, "2", 1, new float[]{5, 4.9f, 69}, true, 10000.0f )
		};

		f10 = f;
		
		// Ten frames, holding 2, 2, 3, 3, 2, 2, 3, 3, 2 and 2 monsters, at depths from 60 to 75.
		l.frames = new Frame[]{ f1, f2, f3, f4, f5, f6, f7, f8, f9, f10 };
		
		BackgroundAnimation[] backLayer5 = new BackgroundAnimation[1];
		backLayer5[0] = new BackgroundAnimation( -1, l.effect.getStartPos(), 0 , 0);
		l.backLayer = backLayer5;
		
		BackgroundAnimation[] back16Layer = new BackgroundAnimation[2];
		back16Layer[0] = new BackgroundAnimation( 9, null, 0 , 0);
		back16Layer[1] = new BackgroundAnimation( -2, null, 0 , 0);

		BackgroundAnimation[] back26Layer = new BackgroundAnimation[2];
		back26Layer[0] = new BackgroundAnimation( -2, null, 0 , 0);
		back26Layer[1] = new BackgroundAnimation( -1, null, 0 , 0);
		
		l.midLayer = back26Layer;
		l.frontLayer = back16Layer;
		
		SceneManager.getInstance().addLevel(l);
		
		
		
		
		
		
        
        
		
		/////////////////////////////////////////////////////////////////////LEVEL6
		
		
		
		l = new Level();
		// Level 6 runs at speed 1.70f with eleven frames, all at depth 70 or 75.
		l.name = Strings.dayNames[5];
		l.texturePath = Strings.briefings[5];
		l.scale = 195.0f;
		l.speed = 1.70f;
		l.effect = new Player( 1, "Me", 0, new float[]{0, 7, 96} );

		f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f ); //1
		
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 75}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
		};
		
		f1 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //2
		
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
				new Monster( 0, "0", 1, new float[]{0, 4.9f, 75}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
		};
		
		f2 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );  //3
	
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-6, 4.9f, 70}, true, 10000.0f ),
				new Monster( 0, "0", 1, new float[]{0, 4.9f, 70}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{6, 4.9f, 70}, true, 10000.0f )
		};
		
		f3 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //4

		f.effects = new Actor[] { 
				new Monster( 0, "-2", 1, new float[]{-4, 4.9f, 75}, true, 10000.0f ),
				new Monster( 0, "2", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
		};
		
		f4 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //5
	
		f.effects = new Actor[] { 
				new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
				new Monster( 0, "2", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
		};
		
		f5 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );  //6
	
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 70}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{4, 4.9f, 70}, true, 10000.0f )
		};
		
		f6 = f;

		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );   //7

		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-6, 4.9f, 70}, true, 10000.0f ),
				new Monster( 0, "0", 1, new float[]{0, 4.9f, 70}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{5, 4.9f, 70}, true, 10000.0f )
		};
		
		f7 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );   //8
	
		// Same as frame 7 except that the middle monster moves from x = 0 to x = -1.
		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-6, 4.9f, 70}, true, 10000.0f ),
				new Monster( 0, "0", 1, new float[]{-1, 4.9f, 70}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{5, 4.9f, 70}, true, 10000.0f )
		};
		
		f8 = f;

		f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //9

		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
		};
		
		f9= f;
		
		f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f ); //10

		f.effects = new Actor[] { 
				new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 75}, true, 10000.0f ),
				new Monster( 0, "1", 1, new float[]{4, 4.9f, 75}, true, 10000.0f )
		};

		f10 = f;
		
		f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f ); //11

		f.effects = new Actor[] { 
			new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
			new Monster( 0, "2", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
		};
		
		// f11 is declared here; level 7 reuses it.
		Frame f11 = f;
		
		// Eleven frames, holding 2, 3, 3, 2, 2, 2, 3, 3, 2, 2 and 2 monsters.
		l.frames = new Frame[]{ f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11 };
		
		BackgroundAnimation[] backLayer6 = new BackgroundAnimation[1];
		backLayer6[0] = new BackgroundAnimation( -1, l.effect.getStartPos(), 0 , 0);
		l.backLayer = backLayer6;
		
		BackgroundAnimation[] back17Layer = new BackgroundAnimation[2];
		back17Layer[0] = new BackgroundAnimation( 9, null, 0 , 0);
		back17Layer[1] = new BackgroundAnimation( -2, null, 0 , 0);

		BackgroundAnimation[] back27Layer = new BackgroundAnimation[2];
		back27Layer[0] = new BackgroundAnimation( -2, null, 0 , 0);
		back27Layer[1] = new BackgroundAnimation( -1, null, 0 , 0);
		
		l.midLayer = back27Layer;
		l.frontLayer = back17Layer;
		
		SceneManager.getInstance().addLevel(l);
		
		
		
		
		
		
		
		

        /////////////////////////////////////////////////////////////////////LEVEL7



        l = new Level();
        // Level 7 is the last one built; it has the highest speed here, 1.80f, and twelve frames.
        l.name = Strings.dayNames[6];
        l.texturePath = Strings.briefings[6];
        l.scale = 195.0f;
        l.speed = 1.80f;
        l.effect = new Player( 1, "Me", 0, new float[]{0, 7, 96} );

        // Only this first frame puts its monsters at y = 5.6f; level 7's other eleven frames use
        // 4.9f.
        f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f ); //1

        f.effects = new Actor[] {
                new Monster( 0, "-1", 1, new float[]{-5, 5.6f, 70}, true, 10000.0f ),
                new Monster( 0, "0", 1, new float[]{0, 5.6f, 70}, true, 10000.0f ),
                new Monster( 0, "1", 1, new float[]{5, 5.6f, 70}, true, 10000.0f )
        };

        f1 = f;

        f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //2

        f.effects = new Actor[] {
                new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "1", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
        };

        f2 = f;

        f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //3

        f.effects = new Actor[] {
                new Monster( 0, "-1", 1, new float[]{-6, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "0", 1, new float[]{0, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "1", 1, new float[]{6, 4.9f, 75}, true, 10000.0f )
        };

        f3 = f;

        f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //4

        f.effects = new Actor[] {
                new Monster( 0, "-2", 1, new float[]{-6, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "0", 1, new float[]{0, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "2", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
        };

        f4 = f;

        f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //5

        f.effects = new Actor[] {
                new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "2", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
        };

        f5 = f;

        f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //6

        f.effects = new Actor[] {
                new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "0", 1, new float[]{0, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "1", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
        };

        f6 = f;

        f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );   //7

        f.effects = new Actor[] {
                new Monster( 0, "-1", 1, new float[]{-6, 4.9f, 70}, true, 10000.0f ),
                new Monster( 0, "1", 1, new float[]{5, 4.9f, 70}, true, 10000.0f )
        };

        f7 = f;

        f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );   //8

        f.effects = new Actor[] {
                new Monster( 0, "-1", 1, new float[]{-4, 4.9f, 70}, true, 10000.0f ),
                new Monster( 0, "1", 1, new float[]{5, 4.9f, 70}, true, 10000.0f )
        };

        f8 = f;

        f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //9

        f.effects = new Actor[] {
                new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "0", 1, new float[]{0, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "1", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
        };

        f9 = f;

        f = new Frame(true, 2, new float[]{0, 0, 70}, 20.0f );  //10

        f.effects = new Actor[] {
                new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 70}, true, 10000.0f ),
                new Monster( 0, "0", 1, new float[]{0, 4.9f, 70}, true, 10000.0f ),
                new Monster( 0, "1", 1, new float[]{5, 4.9f, 70}, true, 10000.0f )
        };

        f10 = f;

        f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //11

        f.effects = new Actor[] {
                new Monster( 0, "-1", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "1", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
        };

        f11 = f;

        f = new Frame(true, 2, new float[]{0, 0, 75}, 20.0f );  //12

        f.effects = new Actor[] {
                new Monster( 0, "-2", 1, new float[]{-5, 4.9f, 75}, true, 10000.0f ),
                new Monster( 0, "2", 1, new float[]{5, 4.9f, 75}, true, 10000.0f )
        };

        // f12 is the only new local this level needs; f1 to f11 all carry over and are reassigned
        // above.
        Frame f12 = f;

        // Twelve frames, holding 3, 2, 3, 3, 2, 3, 2, 2, 3, 3, 2 and 2 monsters.
        l.frames = new Frame[]{ f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12 };

        // Layer arguments are unchanged from level 1; only the variable names are new.
        BackgroundAnimation[] backLayer7 = new BackgroundAnimation[1];
        backLayer7[0] = new BackgroundAnimation( -1, l.effect.getStartPos(), 0 , 0);
        l.backLayer = backLayer7;

        BackgroundAnimation[] back18Layer = new BackgroundAnimation[2];
        back18Layer[0] = new BackgroundAnimation( 9, null, 0 , 0);
        back18Layer[1] = new BackgroundAnimation( -2, null, 0 , 0);

        BackgroundAnimation[] back28Layer = new BackgroundAnimation[2];
        back28Layer[0] = new BackgroundAnimation( -2, null, 0 , 0);
        back28Layer[1] = new BackgroundAnimation( -1, null, 0 , 0);

        l.midLayer = back28Layer;
        l.frontLayer = back18Layer;

        // Final registration, and nothing runs after it. An eighth level built the same way would
        // read index 7 of both string tables, so each would then need an eighth entry.
        SceneManager.getInstance().addLevel(l);
    }
}

/*
 * Holds fixed text as public static String arrays: menu labels, control help, story and credits,
 * item names, per-stage message sequences and objectives. The class has no methods. Only the array
 * references are final, so any caller can still reassign the elements.
 */
package com.zendeza.engine;

public final class GameText {

//	 ______________________________________________	 menu	
	
      public static final String[] continueMenu  = {"[]_continue", "[]_quit_to_menu"};
      
      public static final String[] retryMenu  =  { "[]_retry", "[]_quit_to_menu"};

      /**
       * Five main menu labels; the bracket and underscore prefixes are part of the stored text.
       */
      public static final String[] mainMenu  =  { "[]_game", "[]_options", "[]_help", "[] about me", "[]_quit"};
      
      public static final String[] optionsMenu  =  { "[]_volume", "[]_feedback", "[]_DIFFicult"  };

      public static final String[] shortMenuItems  =  { "_#", "[]_quit", "__?__", "[]_game"};      
      public static final String[] pauseMenu =        {  "[]_resume", "[]_briefing", "[]_options", "[]_controls", "[]_quit_to_menu" };      

      /**
       * Six strings of equal length in which the single apostrophe moves one position right per
       * entry, from index 1 to index 6.
       */
      public static final String[] menuMarkers =  { "!':::::;", "!:'::::;","!::':::;","!:::'::;","!::::':;","!:::::';" };
      public static final String[] descriptionMenu =   {  "[]_description", "[]_controls" };

      /**
       * Entries come in twelve pairs. An even index holds an action name followed by its key, and
       * the next odd index holds a separator string such as "_", "*" or "#".
       */
      public static final String[] controlsText =  {    
	  "Walk forward   w"   , "_",
	  "Backpedal   s", "_",
	  "turn left   leftarrow", "_",
	  "turn right   rightarrow", "_",
	  "Step left   a", "_",
	  "Step right   d", "_",
	  "Attack   ctrl", "_",
	  "Next weapon   c", "*",
	  "Use item   enter", "#",
	  "Next item   n", "#",
	  "Help   f5","_",
	  "Pause   esc", " _"
	  	  	  };
    /**
     * A single element holding the whole paragraph.
     */
    public static final String[] storyText = {"Shortly after landing on an alien surface, you learn that hundreds of your men have been reduced to just a few. Now you must fight your way through heavily fortified military installations, lower the city's defenses and shut down the enemy's war machine. Only then will the fate of humanity be known."
	  	  	  };
    public static final String[] creditsText = { 
	   "","",  "Credits and thanx:", "",
	   "Developer - jdoe - north crew. Music - sonic mayhem. Engine - zendeza", "", "Wait for the halo: reach mod. It will come soon. Wait, wait, wait...", 
	   "", "", "Okay, thatz all. Go and rest, quaker. XDXDXD. ","",	  };

    /**
     * Eleven entries in which runs of percent signs and one single-space entry sit among the menu
     * labels.
     */
    public static final String[] optionsMenu_1   =  { "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%","[]_options","[]_help"," ","[] about me","[]_description","%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "[]_controls", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%"   };

    public static final String[] briefingMenu_1   =  { "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%","[]_briefing","[]_controls", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "[]_options"};

    /**
     * Four strings with the apostrophe at index 9, 1, 1 and 9, so the first and last entries
     * match, as do the middle two.
     */
    public static final String[] difficultyMarkers   =  { "!::::::::';", "!'::::::::;","!'::::::::;","!::::::::';"};

    public static final String[] creditsLines   =     {  
	     "Quake final creditz. Read this before playing or i delete myself xd. ",
    		 
    	     "Mod created by north crew, really! Believe XD.", "", 
    	     "Thx id software for quake 6. Amazing pc game!", 
    	     "all rights reserved... xd. Yeah, all rights reserved. ", 
    	      "", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%",  "Support: jdoe@mail.example", 
   	      "North crew, 6455."
    	  };
     
     public static final String[] nullStrings = null;

    /**
     * Four pickup names; healthNames and ammoNames below hold two and three names.
     */
    public static final String[] pickupNames =  { "Power Cube", "Power cube","Keycard","switch" };
    public static final String[] healthNames =  { "Health","Combat jacket" };
    public static final String[] ammoNames =  { "Bullets","Shells","Blaster charge" };
    
    
 //   ___________________________________ level messages
    
    public static final String[] stage1Messages  =     {  
    	      "disable power shield ", "# ACTION #",
    	      "Area secured. Evacuate."
    	  };
    
    /**
     * Five entries that alternate an instruction with an action line and end with the completion
     * message.
     */
    public static final String[] stage2Messages  =     {  
  	      "find a switch", "# action #",
  	      "use switch","# action #",
  	      "Area secured. Evacuate."
  	  };
    
    /**
     * Eleven entries: five instruction-and-action pairs, with the lift instruction repeated three
     * times, then the completion message.
     */
    public static final String[] stage3Messages  =     {  
  	      "find 7 power cells and use them.", "action",
  	      "find 7 power cubes and activate lift ", "action",
  	      "find 7 power cubes and activate lift ", "action",
  	      "find 7 power cubes and activate lift ", "# action #",
  	      "use lift and evacuate.", "# action #",
  	      "Area secured. Evacuate."
  	  };
    
    /**
     * deathmatchNames and deathmatchNames2 each hold the single string "Deathmatch".
     */
    public static final String[] deathmatchNames  =     {  "Deathmatch" };  
    public static final String[] deathmatchNames2  =     {  "Deathmatch" };         
    /**
     * Nine entries that break the strict instruction-then-action alternation of the earlier
     * stages: several action lines follow the first instruction before the final exit message.
     */
    public static final String[] stage4Messages  =     {  
  	      "find 7 keycards", "action",
  	      "# action #",
  	      "action", "# action #",
  	      "action", 
  	      "# action #",
  	      "# action #",
  	      "make your way out"  	      
  	  };
    
    
//   ______________________________ objectives


  	 public static final String[] objectives  =  
  	      	   { 
      		    "Your first target is a power shield on 8rd floor. find power cube and eject it.",
      		    "search for a switch.",
      		    "find 7 power cubes and activate lift.",
      		    "Deathmatch",
      		    "Deathmatch",
      		    "Seems like that you have to destroy everything... Good luck, xd. "
      	   };
  	
  	
}

/*
 * Draws and drives an in-game overlay menu with three pages: a pause menu with sound and vibration
 * toggles, an end-of-level page chosen by GameStateManager's mode, and a scrolling help text. One
 * shared instance holds the current page, the visibility flag, two cursors and the scroll state.
 * handleKey changes that state from key codes and calls paint, which draws the page chosen by
 * state. Every page is drawn in a centred box whose sizes come from three-entry tables indexed by
 * the engine LevelManager's getLevel(), so that value must be 0 to 2. menuBg must be loaded by
 * loadBackground before any paint, and show only reveals a page that setState chose after the last
 * hide.
 */
package unnamed;

import com.zendeza.engine.GameStateManager;
import com.zendeza.engine.GameView;
import com.zendeza.engine.TextRenderer;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen {

	/**
	 * Created on the first getInstance call and then kept; all the screen state below lives on
	 * this one object.
	 */
	private static MenuScreen instance;
	
	// menu currently shown (0 = pause menu, 12 = level end options, 24 = help, -1 = none)
	private int state;
	
	/**
	 * Gates both paint and handleKey: while false, both return at once, so keys are ignored and
	 * nothing is drawn.
	 */
	private boolean visible = false;
	
	// selected item of the pause menu
	private int cursor = 0;
	// selected item of the level end options
	private int subCursor = 0;
	
	// scroll position of the help text, in lines
	private int scrollOffset = 0;

	// if scrollUp==false ==> the topmost line is visible, so disable scrolling up, otherwise enable it
	private boolean scrollUp = false;

	// calculated after draw stage: if scrollDown==false, the last line is visibile, otherwise enable scrolling down
	private boolean scrollDown = false;

	// height of the menu box per screen size
	static final int[] itemHeights = { 90, 108, 120 };

	/**
	 * Shared by drawTitleBar, drawScrollList and drawItems: its width sets the box width and it is
	 * drawn behind the highlighted item, so it must be non-null before any paint; releaseImages
	 * sets it back to null.
	 */
	static Image menuBg = null;

	/**
	 * Loaded on first use on the last-level page and then kept; releaseImages leaves it alone.
	 */
	private static Image endImage = null;

	/**
	 * Working copy of the sound setting, refreshed from Settings in show and written back after
	 * each toggle; comparing it with Settings before that write is how a change is detected.
	 */
	private boolean soundOn = true;

	/**
	 * Working copy of the vibrate setting, refreshed in show and written back after each toggle
	 * like soundOn.
	 */
	private boolean vibrateOn = true;

	public static MenuScreen getInstance() {
		if (instance == null) {
			instance = new MenuScreen();
		}
		return instance;
	}

	public final void setState(int state) {
		this.state = state;
	}

	/**
	 * On failure the stack trace is printed and menuBg keeps its previous value, which is null
	 * before the first load.
	 */
	public static void loadBackground() {
		try {
			menuBg = Image.createImage("/res/image2d/menu_bg.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike show, this also clears subCursor, so the end-of-level page starts on its first
	 * option.
	 */
	public final void resetCursor() {
		this.cursor = 0;
		this.subCursor = 0;
	}
	
	/**
	 * Draws the current page into GameView's graphics and then flushes; a state with no matching
	 * case still flushes without drawing.
	 */
	public final void paint() {
		if (!visible) { return; }
		GameView m = GameView.getInstance();
		
		Graphics g;
		
		switch (this.state) {
		//  case MAIN_MENU
		case 0:
			g = m.getGraphics();
			GameView.getInstance().beginFrame();
			GameView.getInstance().endFrame();
			drawTitleBar(g, m.getWidth(), m.getHeight(), TextRenderer.menuLabel[0]);

			// Labels 1 and 2 are rebuilt on every paint from Settings, so they show the stored
			// values: volumeLevels[0] when on, volumeLevels[1] when off.
			String soundState = Settings.getInstance().isSoundOn() ? TextRenderer.volumeLevels[0] : TextRenderer.volumeLevels[1];
			String vibrateState = Settings.getInstance().isVibrateOn() ? TextRenderer.volumeLevels[0] : TextRenderer.volumeLevels[1];

			StringBuffer sb;

			sb = new StringBuffer();
			sb.append(TextRenderer.soundOptions[0]);
			sb.append(" ");
			sb.append(soundState);
			TextRenderer.gameMenuItems[1] = sb.toString();

			sb = new StringBuffer();
			sb.append(TextRenderer.soundOptions[1]);
			sb.append(" ");
			sb.append(vibrateState);
			TextRenderer.gameMenuItems[2] = sb.toString();

			drawItems(g, m, TextRenderer.gameMenuItems, cursor);
			break;

		// continue / restart options
		case 12:
			// Unlike pages 0 and 24, this case makes no beginFrame/endFrame call before drawing
			// the title bar.
			g = m.getGraphics();
			int gameState;
			String[] stateOptions = null;

			int width = m.getWidth();
			int height = m.getHeight();

			drawTitleBar(g, width, height, TextRenderer.menuLabel[0]);
			gameState = GameStateManager.getInstance().getMode();
			// Mode 1 before the last level (index size-1) lists the continue options; on the last
			// level it shows the end image with nothing to select; mode 2 lists the restart
			// options; any other mode draws only the title bar.
			if (gameState == 1) {
				if (LevelManager.getInstance().getCurrentIndex() != LevelManager.getInstance().getLevels().size()-1) {
					stateOptions = TextRenderer.continueMenuItems;
					drawItems(g, m, stateOptions, subCursor);
				} else {
					try {
						if (endImage == null) {
							endImage = Image.createImage("/res/image2d/the_end.png");
						}
						// Centred at half the width and two fifths of the height; the division
						// runs first, so a height of 322 gives 322/5*2 = 128.
						g.drawImage(endImage, width/2, height/5*2, Graphics.HCENTER | Graphics.VCENTER);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}
			else if (GameStateManager.getInstance().getMode() == 2) {
				stateOptions = TextRenderer.restartMenuItems;
				drawItems(g, m, stateOptions, subCursor);
			}
			
			break;

		// draw help text as scrolled item list
		case 24: 
			g = m.getGraphics();
			GameView.getInstance().beginFrame();
			GameView.getInstance().endFrame();
			drawTitleBar(g, m.getWidth(), m.getHeight(), TextRenderer.mainMenuItems[2]);

			drawScrollList(g, m, TextRenderer.helpTexts);
			break;

		}

		m.flush();
		
	}

	/**
	 * Maps a key code to cursor moves, setting changes and page or game-state changes for the
	 * current page, repainting where the screen changes. Number keys 2, 4, 6 and 8 act like the
	 * matching game actions; FIRE is read only through getGameAction.
	 */
	public final void handleKey(int keyCode, GameView m) {
		if (!visible) { return; }

		String[] menuItems = null;

		Canvas v = m;
		int code = keyCode;
		
		switch (this.state) {
		// case MAIN_MENU
		case 0:
			
			if (code==Canvas.KEY_NUM2 || v.getGameAction(code)==Canvas.UP) {

				// The cursor wraps: UP from item 0 goes to the last item, and DOWN from the last
				// item goes back to 0.
				if (this.cursor == 0) {
					this.cursor = TextRenderer.gameMenuItems.length-1;
				}
				else {
					this.cursor--;
				}

				paint();

			} else if (code == Canvas.KEY_NUM8 || v.getGameAction(code) == Canvas.DOWN) {


				if (this.cursor == TextRenderer.gameMenuItems.length - 1) {
					this.cursor = 0;
				}
				else {
					this.cursor++;
				}
				
				paint();
				
			} else if (code==Canvas.KEY_NUM4 || v.getGameAction(code)==Canvas.LEFT) {
				
				

				// Only items 1 (sound) and 2 (vibrate) toggle; on any other item both settings are
				// written back unchanged and the page repaints.
				switch (this.cursor) {
				case 1:
					this.soundOn = !this.soundOn;
					break;
				case 2:
					this.vibrateOn = !this.vibrateOn;
					break;
				}
				// Must run before setSoundOn below, because after it Settings already matches
				// soundOn; music starts or stops only when the stored value actually changes.
				if (Settings.getInstance().isSoundOn() != this.soundOn) { // change in settings?
					if (this.soundOn) {
						SoundManager.getInstance().playMusic();
					} else {
						try {
							SoundManager.getInstance().stopMusic();
						} catch (Exception e) {
							e.toString();
						}
					}
				}
				Settings.getInstance().setSoundOn(this.soundOn);
				Settings.getInstance().setVibrateOn(this.vibrateOn);
				paint();
				
			} else if (code==Canvas.KEY_NUM6 || v.getGameAction(code)==Canvas.RIGHT) {
				
				// Same toggle as LEFT, so both directions simply flip the value.
				switch (this.cursor) {
				case 1:
					this.soundOn = !this.soundOn;
					break;
				case 2:
					this.vibrateOn = !this.vibrateOn;
					break;
				}
				if (Settings.getInstance().isSoundOn() != this.soundOn) { // change in settings?
					if (this.soundOn) {
						SoundManager.getInstance().playMusic();
					} else {
						try {
							SoundManager.getInstance().stopMusic();
						} catch (Exception e) {
							e.toString();
						}
					}
				}
				Settings.getInstance().setSoundOn(this.soundOn);
				Settings.getInstance().setVibrateOn(this.vibrateOn);
				paint();
				
			} else if (v.getGameAction(code)==Canvas.FIRE) {
				
				// Items 0 and 4 close the overlay without repainting, 1 and 2 toggle like
				// LEFT/RIGHT, and 3 switches to the help page.
				switch (this.cursor) {
				case 0:
					// resume (==close menu)
					this.visible = false;
					break;
				case 1:
					this.soundOn = !this.soundOn;
					if (Settings.getInstance().isSoundOn() != this.soundOn) { // change in settings?
						if (this.soundOn) {
							SoundManager.getInstance().playMusic();
						} else {
							try {
								SoundManager.getInstance().stopMusic();
							} catch (Exception e) {
								e.toString();
							}
						}
					}
					Settings.getInstance().setSoundOn(this.soundOn);
					paint();
					break;
				case 2:
					this.vibrateOn = !this.vibrateOn;
					Settings.getInstance().setVibrateOn(this.vibrateOn);
					paint();
					break;
				case 3:
					this.state = 24;
					paint();
					break;
				case 4:
					// back to level menu
					this.visible = false;
					GameStateManager.getInstance().setState(5);

					break;
				}
				
			} else if (code == -6 || code == -21 || code==-7 || code==-22) {
				this.visible = false;
			}
			
			break;

		case 12:
			int gameState;

			// menuItems mirrors the list paint draws for this page; it stays null on the last
			// level in mode 1 and in other modes, which makes UP and DOWN do nothing there.
			gameState = GameStateManager.getInstance().getMode();
			if (gameState == 1) {
				if (LevelManager.getInstance().getCurrentIndex() != LevelManager.getInstance().getLevels().size()-1) {
					menuItems = TextRenderer.continueMenuItems;
				}

			}
			else if (GameStateManager.getInstance().getMode() == 2) {
				menuItems = TextRenderer.restartMenuItems;
			}
			
			if (code==Canvas.KEY_NUM2 || v.getGameAction(code)==Canvas.UP) {
				
				if (menuItems != null) {
					
					if (this.subCursor == 0) {
						this.subCursor = menuItems.length-1;
					}
					else {
						this.subCursor--;
					}
					paint();
				}
				
			} else if (code==Canvas.KEY_NUM8 || v.getGameAction(code)==Canvas.DOWN) {

				if (menuItems != null) {
					
					if (this.subCursor == menuItems.length-1) {
						this.subCursor = 0;
					}
					else {
						this.subCursor++;
					}
					paint();
				}
				
			}  else if (v.getGameAction(code)==Canvas.FIRE || code == -6 || code == -21) {
				if (GameStateManager.getInstance().getMode() == 1) {
					// level completed screen

					if (LevelManager.getInstance().getCurrentIndex() != LevelManager.getInstance().getLevels().size()-1) {
						switch (this.subCursor) {
						case 0:
							// continue
							this.subCursor = 0;
							GameStateManager.getInstance().setState(6);
							break;
						case 1:
							// menu
							this.subCursor = 0;
							GameStateManager.getInstance().setState(5);
							break;
						}
					} else {
						// Only option 0 is handled here; with any other subCursor value, FIRE does
						// nothing on the last level.
						switch (this.subCursor) {
						case 0:
							// back to level menu
							this.subCursor = 0;
							GameStateManager.getInstance().setState(5);
							break;
						}
					}
					
				}
				else if (GameStateManager.getInstance().getMode() == 2) {
					// game over screen
					switch (this.subCursor) {
					case 0:
						// restart
						this.subCursor = 0;
						GameStateManager.getInstance().setState(4);
						break;
					case 1:
						// menu
						this.subCursor = 0;
						GameStateManager.getInstance().setState(5);
						break;
					}
				}
			} else if (code == -7 || code == -22) {

				if (GameStateManager.getInstance().getMode() == 1) {
					if (LevelManager.getInstance().getCurrentIndex() == LevelManager.getInstance().getLevels().size()-1) {
						GameStateManager.getInstance().setState(5);
					}
				}

			}
			
			break;

			case  24:

				// scrollOffset is 0 or below: UP moves it back toward 0 only while scrollUp
				// reports hidden lines above, and DOWN lowers it only while scrollDown reports
				// hidden lines below. Both flags come from the last drawScrollList call.
				if (code==Canvas.KEY_NUM2 || v.getGameAction(code)==Canvas.UP) {

					if (this.scrollUp) {
						this.scrollOffset++;
					}
					paint();
				} else if (code == Canvas.KEY_NUM8 || v.getGameAction(code) == Canvas.DOWN) {
					if (this.scrollDown) this.scrollOffset--;
					paint();

				} else if (v.getGameAction(code)==Canvas.FIRE || code == -6 || code == -21) {
					// fire and the left soft key do nothing on the help screen
				}else if (code == -6 || code == -21 || code==-7 || code==-22) {
					// back to the pause menu
					this.cursor = 0;
					// An offset of 0 puts the help text back at its top for the next visit;
					// drawScrollList recomputes both flags on the next help paint.
					this.scrollOffset = 0;
					this.scrollUp = true;
					this.scrollDown = true;
					this.state = 0;
					paint();
				}
			break;
		}

		
	}

	/**
	 * Draws the centred box with its framing bands above and below, then the title centred above
	 * the box with a two-tone line on each side. Sizes come from the three-entry tables indexed by
	 * the engine LevelManager's getLevel(), and the box width is menuBg's width.
	 */
	static void drawTitleBar(Graphics g, int screenWidth, int height, String text) {

		int width = menuBg.getWidth();
		char textChar;
		// This is the top of the box, which centres the box height; for a 320-pixel screen at size
		// index 1 it is (320-108)/2 = 106.
		final int y = (height-itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()])/2;
		int textWidth = 0;


		g.setColor(0x111111);
		g.fillRect((screenWidth-menuBg.getWidth())/2, (height-itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()])/2, menuBg.getWidth(), itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]);

		// A blue band of maxRay rows is drawn directly above the box (rows y-maxRay to y-1) and
		// again directly below it, each row darker than the one before; the seven cases cover the
		// largest maxRay of 7.
		int maxRay = new int[]{ 5, 6, 7 }[com.zendeza.engine.LevelManager.getInstance().getLevel()];

		for (int i=0; i < maxRay; i++) {
			switch (i) {
			case 0:
				g.setColor(0x087ec6);
				break;
			case 1:
				g.setColor(0x0774b6);
				break;
			case 2:
				g.setColor(0x0668a2);
				break;
			case 3:
				g.setColor(0x05598c);
				break;
			case 4:
				g.setColor(0x044b75);
				break;
			case 5:
				g.setColor(0x043b5d);
				break;
			case 6:
				g.setColor(0x032d46);
				break;
			}

			int X = (screenWidth-menuBg.getWidth())/2;

			// from top of title box up to title letters space
			g.drawLine(X, y-maxRay+i, X+menuBg.getWidth()-1, y-maxRay+i);

			// from below title box
			g.drawLine(X, y+itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]+i, X+menuBg.getWidth()-1, y+itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]+i);
		}

		// Above the blue band, rows run upward from y-maxRay-1, each 0x060606 brighter than the
		// last: row 0 is 0x060606 and row 12 is 13 times that, 0x4e4e4e. No channel reaches 256,
		// so nothing carries into the next channel.
		int shadow = new int[]{ 13, 14, 15 }[com.zendeza.engine.LevelManager.getInstance().getLevel()];

		int final04 = 0;
		for (int i=0; i < shadow; i++) {
			final04 += 0x060606;
			g.setColor(final04);

			int X = (screenWidth-menuBg.getWidth())/2;

			if (i==shadow-1) {
				// topmost line of the depth effect is short in width
				g.drawLine(X+1, y-maxRay-1-i, X+menuBg.getWidth()-1-1, y-maxRay-1-i);
			}
			else {
				g.drawLine(X, y-maxRay-1-i, X+menuBg.getWidth()-1, y-maxRay-1-i);
			}
		}

		// Black rows sit below the lower blue band, starting at y plus the box height plus maxRay;
		// the last row is inset by one pixel at each end, like the top shadow row.
		int bodyHeightExcess = new int[]{ 7, 8, 9 }[com.zendeza.engine.LevelManager.getInstance().getLevel()];

		g.setColor(0x000000);

		for (int i=0; i < bodyHeightExcess; i++) {

			int X = (screenWidth-menuBg.getWidth())/2;

			if (i==bodyHeightExcess-1) {
				g.drawLine(X+1, y+itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]+maxRay+i, X+menuBg.getWidth()-1-1, y+itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]+maxRay+i);
			}
			else {
				g.drawLine(X, y+itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]+maxRay+i, X+menuBg.getWidth()-1, y+itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]+maxRay+i);
			}

		}

		// The title width is the sum, over all characters, of the second slot that locateGlyph
		// fills.
		for (int j=0; j < text.length(); j++) {
			textChar = text.charAt(j);
			int[] dummyIndices = new int[3];
			TextRenderer.locateGlyph(textChar, dummyIndices, 0);
			textWidth += dummyIndices[1];
		}

		// Subtracting the font image height puts the text's bottom on the top of the blue band; 0
		// and 1000 fill the slots where drawScrollList passes its vertical bounds.
		TextRenderer.drawText(text.toLowerCase(), text.length(), g, screenWidth, (screenWidth-textWidth)/2, y-maxRay-TextRenderer.enTextImage.getHeight(), 0, 1000, 0xff0086d6, 0);

		// Gap in pixels between the side lines and both the box edges and the title.
		int renderSpacing = new int[]{ 2, 3, 4 }[com.zendeza.engine.LevelManager.getInstance().getLevel()];

		// darker line on either side of the title
		g.setColor(0x0785d1);

		// lines from the box edges to the title text
		g.drawLine(((screenWidth-menuBg.getWidth())/2)+renderSpacing, y-maxRay-shadow/2-1, ((screenWidth-menuBg.getWidth())/2)+((width-textWidth)/2)-(2*renderSpacing)+1, y-maxRay-shadow/2-1);
		// Example with a 240-pixel screen, a 200-pixel menuBg, a 60-pixel title and renderSpacing
		// 3: the box starts at x 20 and the title spans 90 to 150, so the left lines run from 23
		// to 85 and the right ones from 216 to 154. Both rows sit in the middle of the shadow
		// band.
		g.drawLine(((screenWidth-menuBg.getWidth())/2)+menuBg.getWidth()-1-renderSpacing, y-maxRay-shadow/2-1, ((screenWidth-menuBg.getWidth())/2)+menuBg.getWidth()-((width-textWidth)/2)+renderSpacing+1, y-maxRay-shadow/2-1);

		// lighter line one pixel below the darker one
		g.setColor(0x4dcbff);

		// lines from the box edges to the title text
		g.drawLine(((screenWidth-menuBg.getWidth())/2)+renderSpacing, y-maxRay-shadow/2, ((screenWidth-menuBg.getWidth())/2)+((width-textWidth)/2)-(2*renderSpacing)+1, y-maxRay-shadow/2);
		g.drawLine(((screenWidth-menuBg.getWidth())/2)+menuBg.getWidth()-1-renderSpacing, y-maxRay-shadow/2, ((screenWidth-menuBg.getWidth())/2)+menuBg.getWidth()-((width-textWidth)/2)+renderSpacing+1, y-maxRay-shadow/2);

		
	}

	/**
	 * Draws the help lines inside the box between MIN_Y and MAX_Y, shifted by scrollOffset lines,
	 * and sets scrollUp and scrollDown for handleKey from where the text starts and ends.
	 */
	private void drawScrollList(Graphics g, GameView m, String[] items) {

		int width = menuBg.getWidth();
		final int MIN_Y = (m.getHeight()-itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()])/2+3;
		final int MAX_Y = (m.getHeight()-itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()])/2+itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]-TextRenderer.lineHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]-1;
		final int X = (m.getWidth()-width)/2+3;

		// With scrollOffset -2 the text starts two line heights above MIN_Y, so scrollUp becomes
		// true; at 0 it starts on MIN_Y and scrollUp is false.
		int startY = MIN_Y+this.scrollOffset*TextRenderer.lineHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()];

		int y = startY;

		if (startY < MIN_Y) { this.scrollUp = true; }
		else { this.scrollUp = false; }

		for (int i=0; i < items.length; i++) {
			// The value drawText returns becomes the running y, and one line height is added to
			// place the next item; MIN_Y and MAX_Y are passed as its vertical bounds.
			y = TextRenderer.drawText(items[i].toLowerCase(), items[i].length(), g, width, X, y, MIN_Y, MAX_Y, 0xffffffff, 0);
			y += (TextRenderer.lineHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]);
		}

		// y now lies one line below the last item, so a value past MAX_Y means the list runs
		// beyond the box.
		if (y > MAX_Y) { this.scrollDown = true; }
		else { this.scrollDown = false; }

		// arrows for scrolling up and down

		if (this.scrollUp || this.scrollDown) {
			// arrowX mirrors X across the screen, near the box's right edge. The up arrow grows
			// from 2 to 4 rows with the size index, and the down arrow mirrors it at rows 6 to 9;
			// each is white when that direction can scroll and blue when it cannot.
			int arrowX = m.getWidth()-X-3;
			int arrowY = MAX_Y;

			if (this.scrollUp) {
				g.setColor(0xffffff);
			}
			else {
				g.setColor(0x0086d6);
			}


			g.drawLine(arrowX,   arrowY,   arrowX,   arrowY);
			g.drawLine(arrowX-1, arrowY+1, arrowX+1, arrowY+1);
			if (com.zendeza.engine.LevelManager.getInstance().getLevel() != 0) g.drawLine(arrowX-2, arrowY+2, arrowX+2, arrowY+2);
			if (com.zendeza.engine.LevelManager.getInstance().getLevel() == 2) g.drawLine(arrowX-3, arrowY+3, arrowX+3, arrowY+3);

			if (this.scrollDown) {
				g.setColor(0xffffff);
			}
			else {
				g.setColor(0x0086d6);
			}

			if (com.zendeza.engine.LevelManager.getInstance().getLevel() == 2) g.drawLine(arrowX-3, arrowY+6, arrowX+3, arrowY+6);
			if (com.zendeza.engine.LevelManager.getInstance().getLevel() != 0) g.drawLine(arrowX-2, arrowY+7, arrowX+2, arrowY+7);
			g.drawLine(arrowX-1, arrowY+8, arrowX+1, arrowY+8);
			g.drawLine(arrowX,   arrowY+9, arrowX,   arrowY+9);
		}

	}
	
	/**
	 * Draws each item centred horizontally in a column that starts one line height below the box
	 * top, with rows lineHeight+OFFSET apart; the item at cursor is drawn white over menuBg.
	 */
	static void drawItems(Graphics g, Canvas m, String[] items, int cursor) {
		int i;
		int j;
		char textChar;
		int textWidth;
		int y;

		for (i=0; i < items.length; i++) {
			textWidth = 0;
			for (j=0; j < items[i].length(); j++) {
				textChar = items[i].charAt(j);
				int[] dummyIndices = new int[3];
				TextRenderer.locateGlyph(textChar, dummyIndices, 0);
				textWidth += dummyIndices[1];
			}
			final int X = (m.getWidth()-textWidth)/2;
			final int[] OFFSET = { 2, 4, 6 };
			final int Y = y = (m.getHeight()-itemHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()])/2+TextRenderer.lineHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]+
					(TextRenderer.lineHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]+OFFSET[com.zendeza.engine.LevelManager.getInstance().getLevel()])*i;
			
			// default item color
			int color = 0xff0086d6;
			
			if (i == cursor) { // draw background
				// color white for highlighted items for clear visibility
				color = 0xffffffff;
				
				// Centres menuBg vertically on the text row: with a 20-pixel image and 12-pixel
				// lines it starts 4 pixels above Y. Only y moves, so the text still uses Y.
				y -= (menuBg.getHeight()-TextRenderer.lineHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()])/2;
				int itemWidth = menuBg.getWidth();

				g.drawImage(menuBg, (m.getWidth()-itemWidth)/2, y, Graphics.TOP | Graphics.LEFT);
			}
			
			TextRenderer.drawText(items[i].toLowerCase(), items[i].length(), g, m.getWidth(), X, Y, 0, 1000, color, 0);

		}
	}
	
	public final void show() {
		
		// no menu selected since hide()
		if (this.state == -1) { return; }
		
		// Only the pause menu cursor is reset; subCursor keeps its value. The toggles start from the
		// stored settings, so the first toggle always changes them.
		this.cursor = 0;
		this.soundOn = Settings.getInstance().isSoundOn();
		this.vibrateOn = Settings.getInstance().isVibrateOn();
		this.visible = true;
		
	}
	
	/**
	 * Sets the page to -1, so a later show does nothing until setState is called; it does not
	 * repaint.
	 */
	public final void hide() {
		
		this.state = -1;
		this.cursor = 0;
		this.visible = false;
		
	}


	/**
	 * Only menuBg is dropped, so loadBackground must run again before the next paint; endImage
	 * stays cached.
	 */
	public static void releaseImages() {
		menuBg = null;
	}
	
	public final boolean isVisible() {
		return this.visible;
	}

}

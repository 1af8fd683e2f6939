/*
 * Draws a menu of six entries in two rows of three, plus the splash shown while game.inMessage is
 * set. paint centres a 240x240 layout in the clip and stores the result in game.offsetX and
 * game.offsetY, which the other screens here read. KEYPRESSED ignores keys until
 * game.pressKeyShown is set; after that, the first key clears inMessage and later keys move
 * selectedIndex or set confirmed. The switch to another screen happens on the key release that
 * follows a confirm, where KEYRELEASED dispatches on selectedIndex.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class OptionsMenu extends FullCn {
   private RR game;
   /**
    * While savedNotice or savingNotice is set, paint covers the lower part of the menu with a
    * notice panel; any handled key press clears savedNotice.
    */
   public boolean savedNotice;
   /**
    * While set, the select key only clears this flag instead of confirming.
    */
   public boolean inSubmenu;
   public boolean savingNotice;
   public boolean zeroPressed;
   public boolean twelvePressed;
   public boolean tenPressed;
   public boolean confirmed;
   /**
    * Per-entry x and y of the highlight image menuImages[selectedIndex], relative to the offsets;
    * indexes 0 to 2 are the upper row and 3 to 5 the lower.
    */
   public int[] itemX;
   public int[] itemY;
   public int selectedIndex;

   public OptionsMenu(RR midlet) {
      this.savedNotice = false;
      this.inSubmenu = false;
      this.savingNotice = false;
      this.zeroPressed = false;
      this.twelvePressed = false;
      this.tenPressed = false;
      this.confirmed = false;
      this.itemX = new int[]{13, 96, 175, 25, 78, 185};
      this.itemY = new int[]{99, 101, 108, 186, 177, 184};
      this.selectedIndex = 1;
      this.game = midlet;
      this.setFullScreenMode(true);
   }

   public final void paint(Graphics graphics) {
      graphics.setFont(Font.getFont(0, 0, 0));
      graphics.setColor(0, 0, 0);
      graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
      // Centres the 240x240 layout: for a 240x320 clip, offsetX is 0 and offsetY is 40.
      this.game.offsetX = graphics.getClipWidth() / 2 - 120;
      this.game.offsetY = graphics.getClipHeight() / 2 - 120;
      if (!this.game.inMessage) {
         graphics.drawImage(this.game.menuImages[6], 0 + this.game.offsetX, 0 + this.game.offsetY, 0);
         // Each entry's highlight is the menuImages element at the same index, so menuImages[0] to
         // [5] hold highlights, with [6] the background and [7] the splash.
         graphics.drawImage(this.game.menuImages[this.selectedIndex], this.itemX[this.selectedIndex] + this.game.offsetX, this.itemY[this.selectedIndex] + this.game.offsetY, 0);
         if (this.savedNotice) {
            graphics.setColor(255, 255, 255);
            // Both notices cover the band from y 87 down to the bottom of the 240-pixel panel.
            graphics.fillRect(0 + this.game.offsetX, 87 + this.game.offsetY, 240, 153);
            graphics.setColor(0, 0, 0);
            graphics.setFont(Font.getFont(0, 0, 16));
            graphics.drawString("Збережено", 120 + this.game.offsetX, 150 + this.game.offsetY, 17);
         }

         if (this.savingNotice) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0 + this.game.offsetX, 87 + this.game.offsetY, 240, 153);
            graphics.setColor(0, 0, 0);
            graphics.setFont(Font.getFont(0, 0, 16));
            graphics.drawString("Збереження...", 120 + this.game.offsetX, 150 + this.game.offsetY, 17);
         }
      } else {
         graphics.setColor(0, 0, 0);
         graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
         graphics.drawImage(this.game.menuImages[7], 0 + this.game.offsetX, 0 + this.game.offsetY, 0);
         // Before pressKeyShown is set, the splash shows a progress bar instead of the prompt.
         if (this.game.pressKeyShown) {
            graphics.setFont(Font.getFont(0, 0, 0));
            graphics.drawString("Натисніть будь-яку", 120 + this.game.offsetX, 164 + this.game.offsetY, 17);
            graphics.drawString("кнопку", 120 + this.game.offsetX, 177 + this.game.offsetY, 17);
            graphics.drawString((new StringBuffer()).append("v ").append(this.game.version).toString(), 238 + this.game.offsetX, 1 + this.game.offsetY, 24);
            graphics.setFont(Font.getFont(0, 0, 8));
         } else {
            graphics.setColor(255, 255, 255);
            // The white frame is 102 wide and the red bar starts one pixel inside it, so a
            // loadProgress from 0 to 100 stays within the frame.
            graphics.fillRect(70 + this.game.offsetX, 170 + this.game.offsetY, 102, 10);
            graphics.setColor(255, 0, 0);
            graphics.fillRect(71 + this.game.offsetX, 171 + this.game.offsetY, this.game.loadProgress, 8);
         }
      }

      // Painted after everything else, so the confirm overlay hides the menu until KEYRELEASED
      // switches screens.
      if (this.confirmed) {
         graphics.setColor(0, 0, 0);
         graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
         graphics.setFont(Font.getFont(0, 0, 8));
         graphics.setColor(255, 255, 255);
         graphics.drawString("завантаження...", graphics.getClipWidth() / 2, graphics.getClipHeight() / 2, 17);
      }

   }

   public final void KEYPRESSED(int keyCode) {
      // Until pressKeyShown is set, a press only causes a repaint.
      if (this.game.pressKeyShown) {
         if (!this.game.inMessage) {
            if (this.savedNotice) {
               this.savedNotice = false;
            }

            int gameAction = this.getGameAction(keyCode);
            // keyCodes[1] and [0] move between rows by adding or removing 3. [3] and [2] step by
            // one and cross rows at the ends, for example from 2 to 3.
            if (gameAction == this.game.keyCodes[1]) {
               if (this.selectedIndex < 3) {
                  this.selectedIndex += 3;
               }
            }

            if (gameAction == this.game.keyCodes[3]) {
               if (this.selectedIndex > 0) {
                  --this.selectedIndex;
               }
            }

            if (gameAction == this.game.keyCodes[2]) {
               if (this.selectedIndex < 5) {
                  ++this.selectedIndex;
               }
            }

            if (gameAction == this.game.keyCodes[0]) {
               if (this.selectedIndex > 2) {
                  this.selectedIndex -= 3;
               }
            }

            if (gameAction == this.game.keyCodes[4]) {
               if (!this.inSubmenu) {
                  this.confirmed = true;
               } else {
                  this.inSubmenu = false;
               }
            }

            // These compare the raw game action: MIDP returns 0 for keys with no game action, and
            // 10 and 12 are GAME_B and GAME_D.
            switch(gameAction) {
               case 0:
                  this.zeroPressed = true;
                  break;
               case 10:
                  this.tenPressed = true;
                  break;
               case 12:
                  this.twelvePressed = true;
            }
         } else {
            // While the splash is up, any key only dismisses it.
            this.game.inMessage = false;
         }
      }

      this.repaint();
   }

   public final void KEYRELEASED(int keyCode) {
      // Nothing happens on release unless a confirm was pressed; each entry passes 14 as the first
      // argument to Change_menu, together with its own second value.
      if (this.confirmed) {
         switch(this.selectedIndex) {
            case 0:
               this.game.Change_menu(14, 5);
               break;
            case 1:
               // Entry 1 switches directly only when statsValues[0] and statsValues[1] are both
               // 100; otherwise it stores 3 in game.nextMenu before switching.
               if (this.game.statsValues[0] == 100 && this.game.statsValues[1] == 100) {
                  this.game.Change_menu(14, 3);
               } else {
                  this.game.nextMenu = 3;
                  this.game.Change_menu(14, 1);
               }
               break;
            case 2:
               this.game.Change_menu(14, 2);
               break;
            case 3:
               // Saving comes first, so it runs before the timer is cancelled and exitMIDlet is
               // called.
               this.game.Save_all();
               this.game.timer.cancel();
               this.game.exitMIDlet();
               break;
            case 4:
               this.game.Change_menu(14, 4);
               break;
            case 5:
               this.game.Change_menu(14, 13);
         }
      }

   }
}

/*
 * Draws a paged list screen from RR's shared state and lets the player browse it and pick one
 * entry per page. Pages 0 to 4 each list the entries counted in game.itemCounts, reading names and
 * numbers from the matching RR tables, while page 5 shows only the license line. KEYPRESSED moves
 * categoryIndex and itemIndex, records picks in game.selectedItem through chooseItem, and then
 * repaints. paint reads the same fields plus game.offsetX and game.offsetY. Leaving takes two
 * steps: a key press sets isLoading so the loading overlay is painted, and the next key release
 * calls game.Change_menu.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class CategoryMenu extends FullCn {
   /**
    * Shared RR instance that supplies images, name tables, money and screen offsets; this screen
    * writes selectedItem and calls Change_menu on it.
    */
   private RR game;
   public boolean isLoading;
   /**
    * Page being shown, kept in 0 to 5 by KEYPRESSED; 0 to 4 index per-page arrays such as
    * itemCounts and selectedItem, and 5 is the license page.
    */
   public int categoryIndex;
   /**
    * Position within the current page, kept between 0 and itemCounts[categoryIndex] - 1 (or 0 on
    * an empty page) and reset to 0 whenever the page changes.
    */
   public int itemIndex;
   /**
    * Layout values relative to game.offsetX and offsetY: the centre x of the text column and the y
    * of the picked marker, the entry name and the detail line.
    */
   public int textX;
   public int selectedY;
   public int nameY;
   public int detailY;

   public CategoryMenu(RR midlet) {
      this.isLoading = false;
      this.categoryIndex = 0;
      this.itemIndex = 0;
      this.textX = 120;
      this.selectedY = 190;
      this.nameY = 75;
      this.detailY = 120;
      this.game = midlet;
      this.setFullScreenMode(true);
   }

   public final void paint(Graphics graphics) {
      // The black fill clears the whole clip before the 240x240 panel is placed at the shared
      // offsets, so anything outside the panel stays black.
      graphics.setFont(Font.getFont(0, 0, 8));
      graphics.setColor(0, 0, 0);
      graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
      graphics.setFont(Font.getFont(0, 1, 16));
      graphics.setColor(132, 150, 84);
      graphics.fillRect(0 + this.game.offsetX, 0 + this.game.offsetY, 240, 240);
      graphics.setColor(255, 255, 255);
      // Page 4's header image is drawn one pixel further left than the others.
      if (this.categoryIndex == 4) {
         graphics.drawImage(this.game.categoryImages[this.categoryIndex], 17 + this.game.offsetX, 0 + this.game.offsetY, 0);
      } else {
         graphics.drawImage(this.game.categoryImages[this.categoryIndex], 18 + this.game.offsetX, 0 + this.game.offsetY, 0);
      }

      graphics.fillRoundRect(4 + this.game.offsetX, 45 + this.game.offsetY, 232, 120, 5, 5);
      graphics.fillRoundRect(4 + this.game.offsetX, 175 + this.game.offsetY, 232, 55, 5, 5);
      graphics.setColor(0, 0, 0);
      // Anchor 20 is TOP|LEFT and 24 is TOP|RIGHT, so the page title starts at x 60 and the money
      // text ends at x 235.
      graphics.drawString(this.game.categoryNames[this.categoryIndex], 60 + this.game.offsetX, 15 + this.game.offsetY, 20);
      graphics.drawString((new StringBuffer()).append(Integer.toString(this.game.money)).append("$").toString(), 235 + this.game.offsetX, 3 + this.game.offsetY, 24);
      if (this.categoryIndex < 5) {
         // An empty page draws no entry text but still gets the page arrows below.
         if (this.game.itemCounts[this.categoryIndex] != 0) {
            switch(this.categoryIndex) {
               case 0:
                  // fishIndex maps the list position to a row of fishNames; column 0 is the name,
                  // and column 1 is parsed as an integer and shown through gr_to_kg after a fixed
                  // prefix.
                  graphics.drawString(this.game.fishNames[this.game.fishIndex[this.itemIndex]][0], this.textX + this.game.offsetX, this.nameY + this.game.offsetY, 17);
                  graphics.drawString((new StringBuffer()).append("\u0434\u043e ").append(this.game.gr_to_kg(Integer.parseInt(this.game.fishNames[this.game.fishIndex[this.itemIndex]][1]))).toString(), this.textX + this.game.offsetX, this.detailY + this.game.offsetY, 17);
                  // selectedItem holds the picked position plus one, so 0 means nothing is picked;
                  // for example a stored 3 marks itemIndex 2.
                  if (this.game.selectedItem[this.categoryIndex] == this.itemIndex + 1) {
                     graphics.drawString("\u0432\u0438\u0431\u0440\u0430\u043d\u043e", this.textX + this.game.offsetX, this.selectedY + this.game.offsetY, 17);
                  }
                  break;
               case 1:
                  graphics.drawString(this.game.crewNames[this.game.crewIndex[this.itemIndex]][0], this.textX + this.game.offsetX, this.nameY + this.game.offsetY, 17);
                  graphics.drawString((new StringBuffer()).append("\u043f\u0456\u0434\u0448\u0438\u043f\u043d\u0438\u043a\u0456\u0432 ").append(this.game.crewNames[this.game.crewIndex[this.itemIndex]][1]).toString(), this.textX + this.game.offsetX, this.detailY + this.game.offsetY, 17);
                  if (this.game.selectedItem[this.categoryIndex] == this.itemIndex + 1) {
                     graphics.drawString("\u0432\u0438\u0431\u0440\u0430\u043d\u043e", this.textX + this.game.offsetX, this.selectedY + this.game.offsetY, 17);
                  }
                  break;
               case 2:
                  // woodData[itemIndex][0] picks the woodNames row whose first column is shown
                  // through gr_to_kg, and woodData[itemIndex][1] is printed with a unit suffix on
                  // the detail line.
                  graphics.drawString((new StringBuffer()).append("\u0434\u043e ").append(this.game.gr_to_kg(Integer.parseInt(this.game.woodNames[this.game.woodData[this.itemIndex][0]][0]))).toString(), this.textX + this.game.offsetX, this.nameY + this.game.offsetY, 17);
                  graphics.drawString((new StringBuffer()).append("\u0434\u043e\u0432\u0436\u0438\u043d\u0430: ").append(this.game.woodData[this.itemIndex][1]).append(" \u043c").toString(), this.textX + this.game.offsetX, this.detailY + this.game.offsetY, 17);
                  if (this.game.selectedItem[this.categoryIndex] == this.itemIndex + 1) {
                     graphics.drawString("\u0432\u0438\u0431\u0440\u0430\u043d\u043e", this.textX + this.game.offsetX, this.selectedY + this.game.offsetY, 17);
                  }
                  break;
               case 3:
                  // lureData here and baitData in case 4 pair a name-table row in column 0 with a
                  // number in column 1 that is printed on the detail line.
                  graphics.drawString(this.game.lureNames[this.game.lureData[this.itemIndex][0]][0], this.textX + this.game.offsetX, this.nameY + this.game.offsetY, 17);
                  graphics.drawString((new StringBuffer()).append("\u0448\u0442 : ").append(this.game.lureData[this.itemIndex][1]).toString(), this.textX + this.game.offsetX, this.detailY + this.game.offsetY, 17);
                  if (this.game.selectedItem[this.categoryIndex] == this.itemIndex + 1) {
                     graphics.drawString("\u0432\u0438\u0431\u0440\u0430\u043d\u043e", this.textX + this.game.offsetX, this.selectedY + this.game.offsetY, 17);
                  }
                  break;
               case 4:
                  if (this.game.selectedItem[this.categoryIndex] == this.itemIndex + 1) {
                     graphics.drawString("\u0432\u0438\u0431\u0440\u0430\u043d\u043e", this.textX + this.game.offsetX, this.selectedY + this.game.offsetY, 17);
                  }

                  graphics.drawString(this.game.baitNames[this.game.baitData[this.itemIndex][0]][0], this.textX + this.game.offsetX, this.nameY + this.game.offsetY, 17);
                  graphics.drawString((new StringBuffer()).append("\u0448\u0442 : ").append(this.game.baitData[this.itemIndex][1]).toString(), this.textX + this.game.offsetX, this.detailY + this.game.offsetY, 17);
            }
         }

         // Down and up arrows appear only when another entry lies past the current one: with 3
         // entries the down arrow shows at itemIndex 0 and 1, and the up arrow at 1 and 2.
         if (this.itemIndex < this.game.itemCounts[this.categoryIndex] - 1) {
            graphics.drawImage(this.game.categoryImages[9], this.textX + this.game.offsetX - 14, 150 + this.game.offsetY, 0);
         }

         if (this.itemIndex > 0) {
            graphics.drawImage(this.game.categoryImages[8], this.textX + this.game.offsetX - 14, 55 + this.game.offsetY, 0);
         }

         // Inside this branch categoryIndex is below 5, so the right arrow is always drawn; the
         // left arrow is drawn from page 1 on.
         if (this.categoryIndex < 5) {
            graphics.drawImage(this.game.categoryImages[7], 45 + this.game.offsetX, 8 + this.game.offsetY, 0);
         }

         if (this.categoryIndex > 0) {
            graphics.drawImage(this.game.categoryImages[6], 2 + this.game.offsetX, 9 + this.game.offsetY, 0);
         }
      } else {
         // Page 5 always has a previous page, so only the left arrow is drawn; the license text
         // and remaining days appear only while game.licensed is set.
         graphics.drawImage(this.game.categoryImages[6], 2 + this.game.offsetX, 9 + this.game.offsetY, 0);
         if (this.game.licensed) {
            graphics.drawString("Ліцензія-амур,сом", this.textX + this.game.offsetX, this.nameY + this.game.offsetY, 17);
            graphics.drawString((new StringBuffer()).append(Integer.toString(this.game.licenseDays)).append(" дн.").toString(), this.textX + this.game.offsetX, this.detailY + this.game.offsetY, 17);
         }
      }

      // Painted last, so it covers the whole screen until KEYRELEASED switches away.
      if (this.isLoading) {
         graphics.setColor(0, 0, 0);
         graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
         graphics.setFont(Font.getFont(0, 0, 8));
         graphics.setColor(255, 255, 255);
         graphics.drawString("завантаження...", graphics.getClipWidth() / 2, graphics.getClipHeight() / 2, 17);
      }

   }

   /**
    * Stores the current position plus one in selectedItem for pages 0 to 4, replacing the earlier
    * pick on that page; empty pages and page 5 are left unchanged, and all five cases store the
    * same value.
    */
   private void chooseItem() {
      if (this.categoryIndex < 5) {
         if (this.game.itemCounts[this.categoryIndex] != 0) {
            switch(this.categoryIndex) {
               case 0:
                  this.game.selectedItem[this.categoryIndex] = this.itemIndex + 1;
                  break;
               case 1:
                  this.game.selectedItem[this.categoryIndex] = this.itemIndex + 1;
                  break;
               case 2:
                  this.game.selectedItem[this.categoryIndex] = this.itemIndex + 1;
                  break;
               case 3:
                  this.game.selectedItem[this.categoryIndex] = this.itemIndex + 1;
                  break;
               case 4:
                  this.game.selectedItem[this.categoryIndex] = this.itemIndex + 1;
            }
         }

      }
   }

   /**
    * keyCodes[1] and [0] step the item within the page's count, [2] and [3] step the page within
    * 0 to 5, [4] chooses the item and [5] starts leaving.
    */
   public final void KEYPRESSED(int keyCode) {
      // The tests are separate ifs rather than else-ifs; when the keyCodes entries differ, a press
      // matches at most one of them.
      int gameAction = this.getGameAction(keyCode);
      if (gameAction == this.game.keyCodes[1] && this.categoryIndex < 5) {
         if (this.itemIndex < this.game.itemCounts[this.categoryIndex] - 1) {
            ++this.itemIndex;
         }
      }

      if (gameAction == this.game.keyCodes[0] && this.categoryIndex < 5) {
         if (this.itemIndex > 0) {
            --this.itemIndex;
         }
      }

      // Changing page resets itemIndex, because the new page may have fewer entries.
      if (gameAction == this.game.keyCodes[2] && this.categoryIndex < 5) {
         ++this.categoryIndex;
         this.itemIndex = 0;
      }

      if (gameAction == this.game.keyCodes[3] && this.categoryIndex > 0) {
         --this.categoryIndex;
         this.itemIndex = 0;
      }

      if (gameAction == this.game.keyCodes[4]) {
         this.chooseItem();
      }

      // Only sets the flag; the repaint below shows the loading overlay, and KEYRELEASED performs
      // the switch.
      if (gameAction == this.game.keyCodes[5]) {
         this.isLoading = true;
      }

      this.repaint();
   }

   public final void KEYRELEASED(int keyCode) {
      // Any key release after isLoading is set calls game.Change_menu with 5 and 14.
      if (this.isLoading) {
         this.game.Change_menu(5, 14);
      }

   }
}

/*
 * Runs a selling screen: the player moves a highlight across six entries, sells fish from the cart
 * one at a time or all at once, or leaves to another screen. KEYPRESSED changes selectedIndex and
 * the flags showingSale, showingResult, allSold, sellingActive and showingLoading. sellFish
 * removes one entry from the game's cart arrays, while sellAll leaves the cart for KEYPRESSED to
 * empty; both add to game.money. paint stacks panels over the menu according to those flags and
 * always draws a clock from game.timeHours and game.timeMinutes. startWorker launches run, which
 * repaints every 100 ms so the clock updates without key presses.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SellScreen extends FullCn implements Runnable {
   private RR game;
   /**
    * Thread that executes run; it is created and started at most once, because notStarted is
    * cleared after the first startWorker call.
    */
   public Thread worker;
   public int selectedIndex;
   /**
    * Per-entry x positions of the highlight image sellImages[selectedIndex + 1]; digits holds the
    * matching y positions.
    */
   public int[] itemX;
   public int[] digits;
   /**
    * Last priced fish: [0] its type index into soldNames, [1] the parsed weight shown through
    * gr_to_kg, and [2] the price added to money.
    */
   public int[] saleData;
   public int textX;
   /**
    * Reused buffer for the decimal text of the hour and minute values, which are drawn as digit
    * images.
    */
   public StringBuffer itemY;
   public boolean notStarted;
   public boolean showingSale;
   public boolean showingResult;
   public boolean allSold;
   /**
    * While set, the select key only clears it, so selling another single fish takes one press to
    * clear the flag and one to sell.
    */
   public boolean sellingActive;
   public boolean showingLoading;
   /**
    * Sum of the cart weights from the last sellAll; paint shows it divided by 1000.
    */
   public int totalPrice;

   public SellScreen(RR midlet) {
      this.selectedIndex = 0;
      this.itemX = new int[]{0, 66, 132, 109, 173, 200};
      this.digits = new int[]{82, 82, 82, 146, 147, 220};
      this.saleData = new int[]{0, 0, 0};
      this.textX = 120;
      this.itemY = new StringBuffer();
      this.notStarted = true;
      this.showingSale = false;
      this.showingResult = false;
      this.allSold = false;
      this.sellingActive = false;
      this.showingLoading = false;
      this.game = midlet;
      this.setFullScreenMode(true);
   }

   public final void startWorker() {
      if (this.notStarted) {
         this.worker = new Thread(this);
         if (this.notStarted) {
            this.worker.start();
         }

         this.notStarted = false;
      }

   }

   /**
    * Never returns; it repaints every 100 ms and ignores interrupts.
    */
   public final void run() {
      while(true) {
         this.repaint();

         try {
            Thread.sleep(100L);
         } catch (InterruptedException e) {
            ;
         }
      }
   }

   public final void paint(Graphics graphics) {
      graphics.setFont(Font.getFont(0, 0, 8));
      graphics.setColor(0, 0, 0);
      graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
      graphics.drawImage(this.game.sellImages[0], 0 + this.game.offsetX, 0 + this.game.offsetY, 0);
      // With no pending summary, the menu, highlight and money are drawn; otherwise a panel shows
      // either the total or a no-catch message, depending on game.cartCount.
      if (!this.showingSale) {
         graphics.setFont(Font.getFont(0, 1, 0));
         graphics.drawImage(this.game.sellImages[0], 0 + this.game.offsetX, 0 + this.game.offsetY, 0);
         graphics.drawImage(this.game.sellImages[this.selectedIndex + 1], this.itemX[this.selectedIndex] + this.game.offsetX, this.digits[this.selectedIndex] + this.game.offsetY, 0);
         graphics.setColor(167, 199, 100);
         graphics.drawString((new StringBuffer()).append(Integer.toString(this.game.money)).append("$").toString(), 50 + this.game.offsetX, 5 + this.game.offsetY, 20);
      } else {
         graphics.setColor(255, 255, 255);
         graphics.fillRect(0 + this.game.offsetX, 60 + this.game.offsetY, 240, 120);
         graphics.setColor(0, 0, 0);
         if (this.game.cartCount != 0) {
            graphics.setFont(Font.getFont(0, 0, 0));
            graphics.drawString("Ви продали рибу", this.textX + this.game.offsetX, 90 + this.game.offsetY, 17);
            // Uses the same integer division as sellAll, so the shown total matches the money
            // added; for example, 2200 shows 2.
            graphics.drawString((new StringBuffer()).append("за ").append(String.valueOf(this.totalPrice / 1000)).append(" $").toString(), this.textX + this.game.offsetX, 120 + this.game.offsetY, 17);
         } else {
            graphics.setFont(Font.getFont(0, 0, 0));
            graphics.drawString("Увас нема риби", this.textX + this.game.offsetX, 110 + this.game.offsetY, 17);
         }
      }

      // The single-sale result and the all-sold message are drawn after the menu, so either one
      // covers its middle band.
      if (this.showingResult) {
         graphics.setColor(255, 255, 255);
         graphics.fillRect(0 + this.game.offsetX, 60 + this.game.offsetY, 240, 120);
         graphics.setColor(0, 0, 0);
         graphics.setFont(Font.getFont(0, 0, 8));
         graphics.drawString((new StringBuffer()).append("Ваш ").append(this.game.soldNames[this.saleData[0]]).append(" ").append(this.game.gr_to_kg(this.saleData[1])).toString(), this.textX + this.game.offsetX, 90 + this.game.offsetY, 17);
         graphics.drawString((new StringBuffer()).append("оцінений на ").append(Integer.toString(this.saleData[2])).append("$").toString(), this.textX + this.game.offsetX, 120 + this.game.offsetY, 17);
      }

      if (this.allSold) {
         graphics.setColor(255, 255, 255);
         graphics.fillRect(0 + this.game.offsetX, 60 + this.game.offsetY, 240, 120);
         graphics.setColor(0, 0, 0);
         graphics.setFont(Font.getFont(0, 0, 0));
         graphics.drawString("Оцінка завершена", this.textX + this.game.offsetX, 110 + this.game.offsetY, 17);
      }

      graphics.setColor(0, 0, 0);
      graphics.setFont(Font.getFont(64, 1, 8));
      // Clears the previous value's text before appending the new one, which gives one or two
      // characters.
      this.itemY.delete(0, 2);
      this.itemY.append(Integer.toString(this.game.timeHours));
      // Each character c is drawn as digitImages[c + 9], and values below 10 get digitImages[9],
      // the glyph for 0, as a leading digit. For example, hours 7 draws [9] then [16], and minutes
      // 45 draws [13] then [14].
      if (this.game.timeHours > 9) {
         graphics.drawImage(this.game.digitImages[Integer.parseInt(String.valueOf(this.itemY.charAt(0))) + 9], 50 + this.game.offsetX, 215 + this.game.offsetY, 0);
         graphics.drawImage(this.game.digitImages[Integer.parseInt(String.valueOf(this.itemY.charAt(1))) + 9], 61 + this.game.offsetX, 215 + this.game.offsetY, 0);
      } else {
         graphics.drawImage(this.game.digitImages[9], 50 + this.game.offsetX, 215 + this.game.offsetY, 0);
         graphics.drawImage(this.game.digitImages[Integer.parseInt(String.valueOf(this.itemY.charAt(0))) + 9], 61 + this.game.offsetX, 215 + this.game.offsetY, 0);
      }

      // digitImages[8] is drawn between the hours and the minutes.
      graphics.drawImage(this.game.digitImages[8], 72 + this.game.offsetX, 215 + this.game.offsetY, 0);
      this.itemY.delete(0, 2);
      this.itemY.append(Integer.toString(this.game.timeMinutes));
      if (this.game.timeMinutes > 9) {
         graphics.drawImage(this.game.digitImages[Integer.parseInt(String.valueOf(this.itemY.charAt(0))) + 9], 75 + this.game.offsetX, 215 + this.game.offsetY, 0);
         graphics.drawImage(this.game.digitImages[Integer.parseInt(String.valueOf(this.itemY.charAt(1))) + 9], 86 + this.game.offsetX, 215 + this.game.offsetY, 0);
      } else {
         graphics.drawImage(this.game.digitImages[9], 75 + this.game.offsetX, 215 + this.game.offsetY, 0);
         graphics.drawImage(this.game.digitImages[Integer.parseInt(String.valueOf(this.itemY.charAt(0))) + 9], 86 + this.game.offsetX, 215 + this.game.offsetY, 0);
      }

      if (this.showingLoading) {
         graphics.setColor(0, 0, 0);
         graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
         graphics.setFont(Font.getFont(0, 0, 8));
         graphics.setColor(255, 255, 255);
         graphics.drawString("завантаження...", graphics.getClipWidth() / 2, graphics.getClipHeight() / 2, 17);
      }

   }

   /**
    * Scans the cart in order and sells the first fish whose weight exceeds fishPrices[type][0];
    * lighter fish are passed over and stay in the cart. The price is weight / fishPrices[type][1]
    * * fishPrices[type][2] in integer arithmetic, so weight 2500 with 1000 and 3 gives 2 * 3 = 6.
    * The sold entry is removed, the result panel is requested and money grows by the price.
    * allSold is set when the scan passes the last entry without selling, or when the cart ends up
    * empty.
    */
   private void sellFish() {
      for(int fish = 0; fish < this.game.cartCount; ++fish) {
         if (Integer.parseInt(this.game.cartWeights[fish]) <= this.game.fishPrices[this.game.cartItems[fish][0]][0]) {
            if (fish == this.game.cartCount - 1) {
               this.allSold = true;
            }
            continue;
         }

         this.saleData[0] = this.game.cartItems[fish][0];
         this.saleData[1] = Integer.parseInt(this.game.cartWeights[fish]);
         int price = Integer.parseInt(this.game.cartWeights[fish]) / this.game.fishPrices[this.game.cartItems[fish][0]][1] * this.game.fishPrices[this.game.cartItems[fish][0]][2];
         this.saleData[2] = price;

         // shift the remaining catch down over the sold fish
         for(int next = fish; next < this.game.cartCount; ++next) {
            // Reads index next + 1 up to cartCount, so cartWeights, cartItems and cartCodes need
            // one slot beyond cartCount.
            this.game.cartWeights[next] = this.game.cartWeights[next + 1];
            this.game.cartItems[next][0] = this.game.cartItems[next + 1][0];
            this.game.cartCodes[next] = this.game.cartCodes[next + 1];
         }

         // The break below limits each call to one sale.
         --this.game.cartCount;
         this.showingResult = true;
         this.game.money += price;
         break;
      }

      if (this.game.cartCount == 0) {
         this.allSold = true;
      }

      this.repaint();
   }

   /**
    * Adds the weights of every fish in the cart and credits the sum divided by 1000, truncated;
    * for example, 1500 and 700 give 2200 and add 2 to money. The cart is kept until the next key
    * press closes the summary, and showingSale is set even for an empty cart, which paint reports
    * as having no catch.
    */
   private void sellAll() {
      int sum = 0;
      this.totalPrice = 0;
      if (this.game.cartCount != 0) {
         for(int fish = 0; fish < this.game.cartCount; ++fish) {
            sum += Integer.parseInt(this.game.cartWeights[fish]);
         }

         this.totalPrice = sum;
         this.game.money += sum / 1000;
      }

      this.showingSale = true;
   }

   public final void KEYPRESSED(int keyCode) {
      // Any key dismisses the single-sale result before it is handled further.
      if (this.showingResult) {
         this.showingResult = false;
      }

      int gameAction = this.getGameAction(keyCode);
      if (!this.showingSale) {
         // Any key also clears the all-sold message while the menu is active.
         if (this.allSold) {
            this.allSold = false;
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

         if (gameAction == this.game.keyCodes[4]) {
            if (!this.sellingActive) {
               // Entries 1 and 2 act in place; the others set showingLoading, so the next key
               // release leaves the screen.
               if (this.selectedIndex != 1 && this.selectedIndex != 2) {
                  this.showingLoading = true;
               } else {
                  switch(this.selectedIndex) {
                     case 1:
                        this.sellingActive = true;
                        this.sellFish();
                        break;
                     case 2:
                        this.sellAll();
                  }
               }
            } else {
               this.sellingActive = false;
            }
         }
      } else {
         this.showingSale = false;
         // The catch is emptied only now, so cartCount stays non-zero while paint shows the sale
         // total.
         this.game.cartCount = 0;
      }

      this.repaint();
   }

   public final void KEYRELEASED(int keyCode) {
      // Only entries 0, 3, 4 and 5 reach this switch, since 1 and 2 never set showingLoading; each
      // passes 2 as the first argument to Change_menu.
      if (this.showingLoading) {
         switch(this.selectedIndex) {
            case 0:
               this.game.Change_menu(2, 6);
               break;
            case 3:
               this.game.Change_menu(2, 7);
               break;
            case 4:
               this.game.Change_menu(2, 9);
               break;
            case 5:
               this.game.Change_menu(2, 14);
         }
      }

   }
}

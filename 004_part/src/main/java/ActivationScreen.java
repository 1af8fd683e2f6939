/*
 * Shows a form with a code entry field, a button-styled item and an explanatory text. When that
 * item's command fires, it copies the typed text into game.pin and calls game.Change_menu(10, 12).
 * show() has to run first, because it creates codeField, which the item handler reads.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class ActivationScreen implements CommandListener, ItemCommandListener{
    /**
     * The same instance is set as the button item's default command, and the handler checks
     * identity against it, so only that command reaches the pin-saving branch.
     */
    private Command okCommand = new Command("", Command.ITEM, 1);
    private Form form = new Form("");
    private RR game;
    private Display display;
    public TextField codeField;
    public String licenseText = "Цей пін необхідний для відправки рекодів і участі у турнірах. Придбати його можете на сайті www.pin-shop.example. Щоб активувати пін потрібно відправити будь-яку рибу до рекордів. Активований пін працює лише з ім'ям і телефоном які були при активації.";
    
    public ActivationScreen(RR g1) {
        this.game = g1;
        this.display = Display.getDisplay(g1);
    }
    
    public final void show() {
        // The field is recreated on each show() and kept in a public field, so the handler reads
        // the most recently built one; it accepts at most 30 characters of any text.
        codeField = new TextField("Введіть код:", "", 30, TextField.ANY);
        StringItem okItem = new StringItem("", "Гаразд", Item.BUTTON);
        
        form.setCommandListener(this);
        form.append(codeField);
        form.append(okItem);
        form.append("\n");
        form.append(licenseText);
        
        okItem.setDefaultCommand(okCommand);
        okItem.setItemCommandListener(this);
        
        display.setCurrent(form);
    }
    
    public final void commandAction(Command cmd, Displayable screen) {
    }
    
    public final void commandAction(Command cmd, Item item) {
        if (cmd == okCommand && codeField.size() >= 0) {
            // The entered text is stored in game.pin as typed, then the menu switches.
            this.game.pin = codeField.getString();
            this.game.Change_menu(10, 12);
        }
    }
}

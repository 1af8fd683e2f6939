/*
 * Asks the player for a name on a form with a text field and an OK button. When the midlet's
 * canEnterName flag allows it, pressing the button with a non-empty name copies that name into the
 * midlet and hands control back through Change_menu. showNameForm must run before the item
 * handler, because the handler reads nameField.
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

public final class PlayerNameScreen implements CommandListener,
		ItemCommandListener
{
	/**
	 * Type 8 is Command.ITEM; the command is used only as the OK button's default command.
	 */
	private Command nowCommand = new Command("", 8, 1);
	private Form nameForm = new Form("");
	private RR midlet;
	private Display display;
	public TextField nameField;
	public String playerName;

	public PlayerNameScreen(RR mainMidlet)
	{
		this.midlet = mainMidlet;
		this.display = Display.getDisplay(mainMidlet);
	}

	public final void showNameForm()
	{

		this.nameField = new TextField("Введіть ваше ім'я:", "", 30, 0);

		StringItem nowItem = new StringItem("", "Гаразд", 2);

		this.nameForm.setCommandListener(this);
		this.nameForm.append(this.nameField);
		this.nameForm.append(nowItem);
		nowItem.setDefaultCommand(this.nowCommand);
		nowItem.setItemCommandListener(this);
		this.display.setCurrent(this.nameForm);
	}

	public final void commandAction(Command command, Item item)
	{
		// Only the OK button's item command counts, and input is dropped while the midlet's
		// canEnterName is false.
		if (command == this.nowCommand && this.midlet.canEnterName)
		{
			// An empty field leaves the form on screen, so the player must type at least one
			// character.
			if (this.nameField.size() > 0)
			{
				this.playerName = this.nameField.getString();
				this.midlet.playerName = this.playerName;
				this.midlet.Change_menu(12, 11);
			}
		}
	}

	public final void commandAction(Command commandObject,
			Displayable displayableItem)
	{
	}
}

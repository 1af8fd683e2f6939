/*
 * Runs a settings screen that edits the player's name, PIN and vibration choice in the midlet and
 * can reset stored data or key bindings. It also opens two network views: text fetched from
 * pinUrl, and the current tournament parsed from a delimited record. Each view is a reused Form
 * that is filled when shown and emptied with deleteAll when left, so later visits start blank.
 * commandAction picks its branch by which form is on screen. Network views go through
 * startLoading, which shows a cancellable loading form and fetches on a separate thread.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class TournamentMenu implements CommandListener,
		ItemCommandListener
{
	/**
	 * All six are type 8 (Command.ITEM) and serve only as default commands of button items;
	 * commandAction tells them apart by identity, since every label is empty.
	 */
	private Command saveCommand = new Command("", 8, 1);
	private Command cancelCommand = new Command("", 8, 0);
	private Command resetAllCommand = new Command("", 8, 0);
	private Command resetButtonsCommand = new Command("", 8, 0);
	private Command buyPinCommand = new Command("", 8, 0);
	private Command tournamentsCommand = new Command("", 8, 0);
	private Form settingsForm = new Form("");
	private Form resultsForm = new Form("");
	private Form loadingForm = new Form("");
	private Form tournamentForm = new Form("");
	private RR midlet;
	private Display display;
	public TextField nameField;
	public TextField pinField;
	private ChoiceGroup optionsGroup;
	public StringItem nowItem;
	public StringItem cancelItem;
	public StringItem generalDiscountItem;
	public StringItem changeButtonsItem;
	public StringItem buyPinItem;
	public StringItem resultsItem;
	public StringItem tournamentsItem;
	/**
	 * Chooses what the loader thread fetches: 1 runs showResults, 2 runs showCurrentTournament,
	 * and any other value fetches nothing.
	 */
	public int loadMode = 0;
	/**
	 * Set on the UI thread and read by the loader thread, hence volatile; a cancel keeps a late
	 * reply from replacing the screen.
	 */
	private volatile boolean loadCancelled = false;
	/**
	 * Indexed by field 4 of the tournament record, so only 0 or 1 is accepted there.
	 */
	public String[] stateNames = new String[] { "закритий", "відкритий" };
	/**
	 * The vibration choice's index is stored directly as the midlet's vibrationMode.
	 */
	public String[] optionNames = new String[] { "увімк", "вимк" };
	public String playerName;

	public TournamentMenu(RR mainMidlet)
	{
		this.midlet = mainMidlet;
		this.display = Display.getDisplay(mainMidlet);
	}

	private void startLoading(int mode)
	{
		// The mode is stored before the thread starts, so the thread reads the mode of this
		// request.
		this.loadMode = mode;
		this.loadCancelled = false;

		this.loadingForm.setCommandListener(this);
		this.cancelItem = new StringItem("", "Скасувати", 2);

		this.loadingForm.append("завантаження...\n");
		this.loadingForm.append(this.cancelItem);
		this.cancelItem.setDefaultCommand(this.cancelCommand);
		this.cancelItem.setItemCommandListener(this);

		this.display.setCurrent(this.loadingForm);

		// Network requests run off the UI thread
		new Thread(new Runnable()
		{
			private final TournamentMenu menu;
			{
				this.menu = TournamentMenu.this;
			}

			public final void run()
			{
				// The show methods run on this thread, so they build forms and call setCurrent
				// outside the UI event thread.
				if (this.menu.loadMode == 1)
				{
					this.menu.showResults();
				}

				if (this.menu.loadMode == 2)
				{
					this.menu.showCurrentTournament();
				}
			}
		}).start();
	}

	public final void showCurrentTournament()
	{
		String responseData = null;

		// The OK button is created before the fetch, so it exists for the append below whichever
		// branch runs.
		this.nowItem = new StringItem("", "Гаразд", 2);
		this.tournamentForm.setCommandListener(this);

		// A reply equal to the text "null" counts as a failed request; an empty reply counts as
		// failed too.
		responseData = this.midlet.run_get(this.midlet.tournamentUrl);

		// One retry on a failed request
		if (responseData.compareTo("null") == 0)
		{
			responseData = this.midlet.run_get(this.midlet.tournamentUrl);
		}

		// A cancel during the fetch returns here before the form or the display is touched.
		if (this.loadCancelled)
		{
			return;
		}

		if (responseData.compareTo("null") == 0)
		{
			this.tournamentForm.append("Помилка підключення" + "\n");
		}
		else if (responseData.compareTo("") == 0)
		{
			this.tournamentForm.append("Помилка підключення" + "\n");
		}
		else
		{
			showTournamentDetails(responseData);
		}

		this.tournamentForm.append(this.nowItem);
		// saveCommand serves as the OK command here; commandAction leaves on any command while
		// this form is shown.
		this.nowItem.setDefaultCommand(this.saveCommand);
		this.nowItem.setItemCommandListener(this);

		this.display.setCurrent(this.tournamentForm);
	}

	public final void showResults()
	{
		String responseData = null;

		responseData = this.midlet.run_get(this.midlet.pinUrl);

		// One retry on a failed request
		if (responseData.compareTo("null") == 0)
		{
			responseData = this.midlet.run_get(this.midlet.pinUrl);
		}

		// Both failure forms become an error message, so the form always has text to show.
		if (responseData.compareTo("null") == 0)
		{
			responseData = "Помилка підключення";
		}

		if (responseData.compareTo("") == 0)
		{
			responseData = "Помилка підключення";
		}

		if (this.loadCancelled)
		{
			return;
		}

		this.resultsForm.setCommandListener(this);

		this.resultsItem = new StringItem("", "Гаразд", 2);

		this.resultsForm.append(responseData);
		this.resultsForm.append("\n");
		this.resultsForm.append(this.resultsItem);

		this.resultsItem.setDefaultCommand(this.saveCommand);
		this.resultsItem.setItemCommandListener(this);

		this.display.setCurrent(this.resultsForm);
	}

	public final void showSettings()
	{
		// Type 1 is ChoiceGroup.EXCLUSIVE; the midlet's vibrationMode must be 0 or 1, or
		// setSelectedIndex throws.
		this.optionsGroup = new ChoiceGroup("вібрація", 1, this.optionNames,
				null);
		this.optionsGroup.setSelectedIndex(this.midlet.vibrationMode, true);

		// Both fields start from the midlet's stored values, allow 30 characters and use
		// constraint 0 (TextField.ANY).
		this.nameField = new TextField("Ваше ім'я:", this.midlet.playerName, 30, 0);
		this.pinField = new TextField("Ваш пін:", this.midlet.pin, 30, 0);

		this.nowItem = new StringItem("", "Зберегти", 2);
		this.changeButtonsItem = new StringItem("", "зміна_кнопки", 2);
		this.generalDiscountItem = new StringItem("", "загальне_скидання", 2);
		this.buyPinItem = new StringItem("", "купити ПІН", 2);
		this.tournamentsItem = new StringItem("", "турніри", 2);

		this.settingsForm.setCommandListener(this);
		this.cancelItem = new StringItem("", "Скасувати", 2);

		// Append order sets the layout; the newline strings separate the button groups.
		this.settingsForm.append(this.nameField);
		this.settingsForm.append(this.pinField);
		this.settingsForm.append(this.optionsGroup);
		this.settingsForm.append(this.changeButtonsItem);
		this.settingsForm.append(this.generalDiscountItem);
		this.settingsForm.append("\n");
		this.settingsForm.append(this.nowItem);
		this.settingsForm.append(this.cancelItem);
		this.settingsForm.append("\n");
		this.settingsForm.append(this.buyPinItem);
		this.settingsForm.append("\n");
		this.settingsForm.append(this.tournamentsItem);

		this.nowItem.setDefaultCommand(this.saveCommand);
		this.nowItem.setItemCommandListener(this);
		this.cancelItem.setDefaultCommand(this.cancelCommand);

		this.generalDiscountItem.setDefaultCommand(this.resetAllCommand);
		this.changeButtonsItem.setDefaultCommand(this.resetButtonsCommand);
		this.buyPinItem.setDefaultCommand(this.buyPinCommand);
		this.tournamentsItem.setDefaultCommand(this.tournamentsCommand);

		this.cancelItem.setItemCommandListener(this);
		this.generalDiscountItem.setItemCommandListener(this);
		this.changeButtonsItem.setItemCommandListener(this);
		this.buyPinItem.setItemCommandListener(this);
		this.tournamentsItem.setItemCommandListener(this);

		this.display.setCurrent(this.settingsForm);
	}

	public final void commandAction(Command command, Item item)
	{
		if (this.settingsForm.isShown())
		{
			// An empty name makes save do nothing. Name, PIN and vibration are written into the
			// midlet before Save_all so the saved state includes them.
			if ((command == this.saveCommand) && (this.nameField.size() > 0))
			{
				this.playerName = this.nameField.getString();
				this.midlet.pin = this.pinField.getString();
				this.midlet.playerName = this.playerName;
				this.midlet.vibrationMode = this.optionsGroup.getSelectedIndex();
				this.midlet.Save_all();
				// Each exit empties settingsForm because showSettings appends fresh items to the
				// same form on its next call.
				this.settingsForm.deleteAll();
				this.midlet.Change_menu(13, 14);
			}

			if (command == this.cancelCommand)
			{
				this.settingsForm.deleteAll();
				this.midlet.Change_menu(13, 14);
			}

			if (command == this.resetAllCommand)
			{
				// This path calls no Change_menu here.
				this.settingsForm.deleteAll();
				this.midlet.deleteAll();
			}

			if (command == this.resetButtonsCommand)
			{
				this.settingsForm.deleteAll();
				// Clears the first seven slots of keyCodes, 0 through 6, before switching menu.
				this.midlet.keyCodes[0] = 0;
				this.midlet.keyCodes[1] = 0;
				this.midlet.keyCodes[2] = 0;
				this.midlet.keyCodes[3] = 0;
				this.midlet.keyCodes[4] = 0;
				this.midlet.keyCodes[5] = 0;
				this.midlet.keyCodes[6] = 0;
				this.midlet.Change_menu(13, 11);
			}

			if (command == this.buyPinCommand)
			{
				// The settings items stay in the form; they are cleared when the loading, results
				// or tournament form is left.
				startLoading(1);
			}

			if (command == this.tournamentsCommand)
			{
				startLoading(2);
			}
		}
		// Any command from the loading form, including cancel, clears both forms and leaves. The
		// loader thread keeps running but shows nothing.
		else if (this.loadingForm.isShown())
		{
			this.loadCancelled = true;
			this.settingsForm.deleteAll();
			this.loadingForm.deleteAll();
			this.midlet.Change_menu(13, 14);
		}
		else if (this.resultsForm.isShown())
		{
			// Any command leaves this view: every form that may hold items from this visit is
			// cleared, then the menu is changed.
			this.settingsForm.deleteAll();
			this.loadingForm.deleteAll();
			this.resultsForm.deleteAll();
			this.midlet.Change_menu(13, 14);
		}
		else if (this.tournamentForm.isShown())
		{
			this.settingsForm.deleteAll();
			this.loadingForm.deleteAll();
			this.tournamentForm.deleteAll();
			this.midlet.Change_menu(13, 14);
		}
	}

	public final void commandAction(Command command, Displayable d)
	{
	}

	private void showTournamentDetails(String dataString)
	{
		// Positions 0, 1, 3 and 4 are read below, so fewer than 5 characters cannot be parsed.
		if (dataString.length() < 5)
		{
			appendConnectionError();
			return;
		}

		// Characters 3 and 4 of the response hold the number of fields
		StringBuffer lengthBuffer = new StringBuffer();
		lengthBuffer.append(dataString.charAt(3));
		lengthBuffer.append(dataString.charAt(4));

		// For example, characters "15" declare 15 fields: the 13 fixed ones plus 2 result rows.
		int totalFields = this.midlet.srttoint(lengthBuffer.toString());

		// Fields up to index 12 are read below, so at least 13 are required.
		if (totalFields < 13)
		{
			appendConnectionError();
			return;
		}

		char fieldDelimiter = dataString.charAt(0);
		char subDelimiter = dataString.charAt(1);
		String[] fields = splitRecord(dataString, totalFields, fieldDelimiter);

		// A null slot means the record had fewer delimiters than the declared count.
		for (int i = 0; i < totalFields; i++)
		{
			if (fields[i] == null)
			{
				appendConnectionError();
				return;
			}
		}

		// Field 4 selects the open/closed label and field 5 the fish name from the midlet's
		// soldNames.
		int stateIndex = this.midlet.srttoint(fields[4]);
		int fishIndex = this.midlet.srttoint(fields[5]);
		int baitType;
		try
		{
			// Field 8 is parsed strictly, so a non-numeric bait value becomes an error; zero means
			// any bait and skips the bait lookup.
			baitType = Integer.parseInt(fields[8]);
		}
		catch (NumberFormatException e)
		{
			appendConnectionError();
			return;
		}
		int baitIndex = 0;
		if (baitType != 0)
		{
			baitIndex = this.midlet.srttoint(fields[8]);
		}

		// Every index is checked before anything is appended, so a bad record leaves only the
		// error line and never a half-filled form.
		if (!isInRange(stateIndex, this.stateNames.length)
				|| !isInRange(fishIndex, this.midlet.soldNames.length)
				|| (baitType != 0 && (!isInRange(baitIndex,
						this.midlet.baitNames.length) || this.midlet.baitNames[baitIndex].length == 0)))
		{
			appendConnectionError();
			return;
		}

		this.tournamentForm.append("Турнір" + " \r " + fields[3] + "\n");
		this.tournamentForm.append(this.stateNames[stateIndex]
				+ "\n");

		this.tournamentForm.append("Завдання:" + "\n");
		this.tournamentForm.append("Риба - "
				+ this.midlet.soldNames[fishIndex] + "\n");

		this.tournamentForm.append("Вага - " + fields[6] + "\n");

		if (baitType == 0)
		{
			this.tournamentForm.append("Наживка - будь-яка\n");
		}
		else
		{
			this.tournamentForm.append("Наживка - "
					+ this.midlet.baitNames[baitIndex][0]
					+ "\n");
		}

		this.tournamentForm.append("*********\n");

		this.tournamentForm.append("Початок " + " - " + fields[9] + " "
				+ fields[10] + "\n");

		this.tournamentForm.append("Закінчення" + " - " + fields[11] + " "
				+ fields[12] + "\n");

		this.tournamentForm.append("*********\n");

		// Fields after the first 13 are result rows
		if (totalFields - 13 > 0)
		{
			this.tournamentForm.append("результати\nмісце-рибак-вага\n");
			int index;

			// The start expression reduces to 13, so rows run from field 13 to the last declared
			// field.
			for (index = totalFields - (totalFields - 13); index < totalFields; index++)
			{
				// Sub-delimiters inside a row become dashes, matching the place-angler-weight
				// heading.
				fields[index] = fields[index].replace(subDelimiter,
						'-');
				this.tournamentForm.append(fields[index] + "\n");
			}
		}

		this.tournamentForm.append("*********\n");
		// Field 7 holds the next tournament.
		this.tournamentForm.append("Наст.турнір" + " - " + fields[7] + "\n");
		this.tournamentForm.append("останні результати на сайті www.angler-games.example"
				+ "\n");
	}

	private void appendConnectionError()
	{
		this.tournamentForm.append("Помилка підключення" + "\n");
	}

	private static boolean isInRange(int index, int length)
	{
		// False for any negative index and for every index when length is zero.
		return index >= 0 && index < length;
	}

	/**
	 * Field k is the text between the previous delimiter and the k-th one. Since character 0 is
	 * the delimiter itself, field 0 is always empty. Text after the last delimiter is never
	 * stored, and slots beyond the delimiters found stay null. Example: "#a#bc#xyz#" with 4 fields
	 * gives "", "a", "bc" and "yz", the last one losing its first character.
	 */
	private static String[] splitRecord(String record, int totalFields,
			char fieldDelimiter)
	{
		String[] result = new String[totalFields];

		int fieldIndex = 0;

		int lastSplitPoint = 0;

		for (int i = 0; i < record.length(); i++)
		{
			if ((record.charAt(i) == fieldDelimiter)
					&& (fieldIndex < totalFields))
			{
				if (record.charAt(i) == '\r')
				{
					continue;
				}

				// The fourth field skips its leading character
				if (fieldIndex == 3)
				{
					result[fieldIndex] = record.substring(lastSplitPoint + 1, i);
				}
				else
				{
					result[fieldIndex] = record.substring(lastSplitPoint, i);
				}
				fieldIndex++;
				lastSplitPoint = i + 1;
			}
		}

		return result;
	}
}

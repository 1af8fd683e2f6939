package com.zendeza.engine.ui;

import com.zendeza.engine.GameMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDletStateChangeException;

public final class GuideForm extends Form implements CommandListener
{
    /**
     * Singleton of the GuideForm.
     */
    private static GuideForm instance = null;

    /**
     * Commands of this form.
     */
    private Command registerCommand = null;
    private Command exitCommand = null;

    /**
     * Returns the singleton of the Game Form.
     *
     * @return The singleton of the Game Form.
     */
    public static GuideForm getInstance()
    {
        if (instance == null)
        {
            instance = new GuideForm();
        }

        return instance;
    }

    /**
     * Constructor
     */
    private GuideForm()
    {
        super("Guide");

        // Append the guide text.
        this.append(new StringItem("", "To get a Serial Number, please visit www.gamestudio.example, and login VIP service."));

        // Initialize register command.
        registerCommand = new Command("Register", Command.SCREEN, 1);
        // Add the command to the form.
        addCommand(registerCommand);

        // Initialize exit game command.
        exitCommand = new Command("Exit", Command.SCREEN, 2);
        // Add the command to the form.
        addCommand(exitCommand);

        // Set this form as the command listener.
        this.setCommandListener(this);
    }

    /**
     * Respond to the command from the form.
     *
     * @param command The command object of the commands.
     * @param displayable The displayable above which this command queried.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == registerCommand)
        {
            GameMIDlet.getInstance().getDisplay().setCurrent(RegisterForm.getInstance());
            GameMIDlet.getInstance().getDisplay().setCurrentItem(RegisterForm.getInstance().serialField);
        }
        // Exit game.
        else if (command == exitCommand)
        {
            try
            {
                MenuCanvas.releaseImages();
                GameMIDlet.getInstance().destroyApp(false);
            }
            catch (MIDletStateChangeException e)
            {
                e.printStackTrace();
            }

            GameMIDlet.getInstance().notifyDestroyed();
        }
    }
}

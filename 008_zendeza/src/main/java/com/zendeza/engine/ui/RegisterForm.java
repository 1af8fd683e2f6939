package com.zendeza.engine.ui;

import com.zendeza.effects.SoundPlayer;
import com.zendeza.engine.GameMIDlet;
import com.zendeza.util.RandomGenerator;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class RegisterForm extends Form implements CommandListener
{
    /**
     * Singleton of the RegisterForm.
     */
    private static RegisterForm instance = null;

    /**
     * Serial in the register form.
     */
    public TextField serialField = null;
    
    /**
     * Phone id.
     */
    private String phoneId = null;

    /**
     * Commands of the register form.
     */
    private Command okCommand = null;
    private Command guideCommand = null;
    private Command exitCommand = null;

    /**
     * Phone id item.
     */
    private StringItem phoneIdItem = null;

    /**
     * Returns the singleton of the Game Form.
     *
     * @return The singleton of the Game Form.
     */
    public static RegisterForm getInstance()
    {
        if (instance == null)
        {
            instance = new RegisterForm();
        }

        return instance;
    }

    /**
     * Constructor
     */
    private RegisterForm()
    {
        super("Registration");
        
        // Append phone id item to the form.
        phoneIdItem = new StringItem("Phone ID: ", null);
        append(phoneIdItem);

        // Initialize serial text field.
        serialField = new TextField("Serial Number:", null, 50,  TextField.ANY);
        // Append this serial text field to the menu form.
        append(serialField);

        // Set focus to the serial field.
        GameMIDlet.getInstance().getDisplay().setCurrentItem(serialField);

        // Initialize ok command.
        okCommand = new Command("OK", Command.SCREEN, 1);
        // Add the ok command to the game form.
        addCommand(okCommand);

        // Initialize guide command.
        guideCommand = new Command("Guide", Command.SCREEN, 2);
        // Add the guide command to the game form.
        addCommand(guideCommand);

        // Initialize exit command.
        exitCommand = new Command("Exit", Command.SCREEN, 3);
        // Add the exit command to the game form.
        addCommand(exitCommand);

        // Set this forms as the listener of the commands.
        setCommandListener(this);
    }

    /**
     * Command actions.
     */
    public final void commandAction(javax.microedition.lcdui.Command c, Displayable d)
    {
        if (c == okCommand)
        {
            String sn = null;
            String phoneCode = "ae";
            String caCode = "157863430925";
            String edCode = "659427890900";
            String psCode = "648612974357";
            String aeCode = "167670150880";
            
            String phId = phoneCode;
            
            String regCode = null;
            
            if (phId.equals("ca"))
            {
                regCode = caCode;
            }
            else if (phId.equals("os"))
            {
                regCode = edCode;
            }
            else if (phId.equals("bs"))
            {
                regCode = psCode;
            }
            else if (phId.equals("ae"))
            {
                regCode = aeCode;
            }

            String ownCode = sn.toLowerCase();
                       
            String halfCo1 = "";
            String halfCo2 = "";
            String firCode = "";
            int i;
            char addition;
            for (i = 0; i < ownCode.length()/2; i++)
            {
                addition = (char) ((ownCode.charAt(i)+ownCode.charAt(ownCode.length()-1-i))/2);
                halfCo1 = halfCo1+addition;
            }
            
            for (i = 0; i < ownCode.length()/2; i++)
            {
                addition = (char) ((int)'a'+Math.abs((ownCode.charAt(i)-ownCode.charAt(ownCode.length()-1-i))/2));
                halfCo2 = halfCo2+addition;
            }

            // Interleave the two halves.
            for (i = 0; i < halfCo1.length(); i++)
            {
                firCode = firCode+halfCo1.charAt(i)+halfCo2.charAt(i);
            }
            
            // Calculate third part from first part and second part.
            String thiCode = "";
            for (i = 0; i < firCode.length(); i++)
            {
                int charValue = firCode.charAt(i);
                int value = charValue+Integer.parseInt(regCode.substring(i, i+1));
                // Revert the char to initial state in some cases.
                if (value > (int)'z')
                {
                    value = charValue;
                }

                thiCode = thiCode+(char)value;
            }
            
            if (thiCode.equals(serialField.getString().toLowerCase()))
            {          
                /**
                 * Write the register code to the record store at the first time.
                 */
                // Open the record store
                try
                {                  
                    RecordStore regCodeDB = RecordStore.openRecordStore("M3GWORKSREGCODEDB", true);

                    // Convert the registration code to bytes.
                    byte[] regCodeByteArray = "JANEDOE".getBytes();                    
                    
                    // Write data.
                    regCodeDB.addRecord(regCodeByteArray, 0, regCodeByteArray.length);
                    
                    // Close the record store.
                    regCodeDB.closeRecordStore();  
                }
                catch (RecordStoreFullException re)
                {
                    re.printStackTrace();
                }
                catch (RecordStoreNotFoundException re)
                {
                    re.printStackTrace();
                }
                catch (RecordStoreException re)
                {
                    re.printStackTrace();
                }
                
                // Preload all the sounds before the game begin.
                SoundPlayer.getInstance().loadSounds();
                
                MenuCanvas.getInstance().showScreen(0, -1);
            }
            else
            {
                setTitle("Invalid SN!");
            }
        }
        else if (c == guideCommand)
        {
            GameMIDlet.getInstance().getDisplay().setCurrent(GuideForm.getInstance());
        }
        else if (c == exitCommand)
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
    
    /**
     * To generate a 12 character random string.
     * @return
     * A 12 character random string.
     */
    public static final String generateRandomCode()
    {
        RandomGenerator random = new RandomGenerator();
        
        StringBuffer strBuf = new StringBuffer();
        
        int randCode;
        for (int i = 0; i < 12; i++)
        {
            randCode = random.nextInt(25)+97;
            strBuf.append((char) randCode);
        }
                
        return strBuf.toString();
    }
}

/*
 * A MIDlet that stores itself in a static field along with its Display, and hands itself to
 * VSERV_BCI_CLASS_000 in startApp. VSERV_BCI_orgApp_Start_000 must run before showSplash, because
 * showSplash reads the instance and its display, and both are null until then.
 */
package com.zendeza.engine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.h;

public class GameMIDlet extends MIDlet 
{
    public GameMIDlet()
    {

    }

    // Public globals
    public javax.microedition.lcdui.Display display;

    // Private Globals
    private static GameMIDlet instance = null;

    // Singleton getter
    public static GameMIDlet getInstance()
    {
        return instance;
    }

    public static void showSplash()
    {
        h.a().b();
        h.d();
        GameMIDlet.getInstance().display.setCurrent(h.a());
        h.a().e = 901;
        long start = System.currentTimeMillis();
        // The loop runs about 1500 ms, calling c and then sleeping 10 ms each time, so the number
        // of passes depends on timing.
        while ((System.currentTimeMillis()) - start < 1500)
        {
            h.a().c();
            try
            {
                Thread.sleep(10);
            } 
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        h.e();
        // The field e holds 901 only for the length of the loop; it is reset here before one final
        // call to c.
        h.a().e = 0;
        h.a().c();
    }

    // Display the Splash Screen
    public void VSERV_BCI_orgApp_Start_001() throws MIDletStateChangeException
    {
        showSplash();
    }

    public void pauseApp()
    {
    }

    // Handle destroy app 
    public void destroyApp(boolean uncond) throws MIDletStateChangeException
    {
    }

    // Register the singleton and obtain the Display
    public void VSERV_BCI_orgApp_Start_000()
    {
        display = null;
        instance = this;

        display = Display.getDisplay(this);
    }

    // Launch the intro
    protected void startApp()
    {
        // The MIDlet lifecycle can call startApp again on resume, and each call builds a new
        // object.
        VSERV_BCI_CLASS_000 G = new VSERV_BCI_CLASS_000(this);
        G.showAtStart();
    }
}

package app.sms;

import billing.SmsGateway;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * An SMS purchase: show() puts up the verification form and blocks the calling thread until the
 * player has finished or gone back. It returns true only when the purchase SMS was paid.
 */
public final class AppController {
    String title;
    String appId;
    /** The host that last verified, or -1. */
    byte preferredHost = -1;
    MIDlet midlet;
    Displayable mainScreen;
    boolean cancelled;
    boolean pending;
    VerifyForm form;
    private String item;
    private int count;
    private boolean paid;

    private AppController() {
    }

    public static AppController create(MIDlet midlet, String appId) {
        AppController app = new AppController();
        app.midlet = midlet;
        app.appId = appId;
        app.title = midlet.getAppProperty("MIDlet-Name");
        if (app.title == null) {
            app.title = "";
        }
        return app;
    }

    public final void prepare() {
        form = new VerifyForm(this);
    }

    /**
     * Asks to buy item at fee with count messages; okKey and backKey are the softkey codes of the
     * screen it returns to.
     */
    public final boolean show(Displayable back, String item, String fee, int count, int okKey, int backKey) {
        mainScreen = back;
        this.item = item;
        this.count = count;
        cancelled = false;
        paid = false;
        pending = true;
        form.selectedItem.setText(item);
        form.feeItem.setText(fee);
        Display.getDisplay(midlet).setCurrent(form.form);
        synchronized (this) {
            while (pending) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
        }
        return paid && !cancelled;
    }

    /**
     * Sends the purchase messages and ends show().
     */
    final synchronized void complete(Object message, Object listener) {
        paid = true;
        for (int i = 0; i < count; i++) {
            paid &= SmsGateway.send(appId, item);
        }
        pending = false;
        notifyAll();
    }

    final synchronized void goBack() {
        Display.getDisplay(midlet).setCurrent(mainScreen);
        pending = false;
        notifyAll();
    }
}

package app.sms;

import java.util.TimerTask;

/**
 * Counts the verification's seconds down on the form; at 0 the attempt fails.
 */
final class CountdownTask extends TimerTask {
    int remaining;
    private final AppController app;

    CountdownTask(AppController app) {
        this.app = app;
    }

    public final void run() {
        remaining--;
        if (remaining <= 0) {
            cancel();
            app.form.controller.finish(false);
        } else {
            app.form.statusItem.setText("联网验证中(本环节不收费)，请稍后(" + remaining + "s)...");
        }
    }
}

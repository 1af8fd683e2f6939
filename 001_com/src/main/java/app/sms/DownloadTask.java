package app.sms;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;

/**
 * The network verification of a purchase: asks verification host 0 or 1 over HTTP. The hosts
 * come from the JAD property SMS-HOST or the system property sms.host (default
 * http://localhost:8301), with /0 or /1 after it.
 */
final class DownloadTask implements Runnable {
    /** 0 while asking, 2 when done. */
    byte state;
    byte hostIndex;
    Thread worker;
    private final AppController app;
    private String chid;
    private String tid;
    private String uid;

    DownloadTask(AppController app) {
        this.app = app;
    }

    final void setChid(String chid) {
        this.chid = chid;
    }

    final void setTid(String tid) {
        this.tid = tid;
    }

    final void setUid(String uid) {
        this.uid = uid;
    }

    public final void run() {
        boolean verified = false;
        String host = app.midlet.getAppProperty("SMS-HOST");
        if (host == null) {
            host = System.getProperty("sms.host");
        }
        if (host == null) {
            host = "http://localhost:8301";
        }
        try {
            HttpConnection connection = (HttpConnection) Connector.open(host + "/" + hostIndex + "?chid=" + chid + "&tid=" + tid + "&uid=" + uid);
            verified = connection.getResponseCode() == HttpConnection.HTTP_OK;
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (worker == Thread.currentThread()) {
            // on the phone's event thread, after the OK command that started this attempt has
            // put up its waiting text
            final boolean result = verified;
            Display.getDisplay(app.midlet).callSerially(new Runnable() {
                public void run() {
                    finish(result);
                }
            });
        }
    }

    /**
     * Ends this attempt once: on success OK sends the purchase; a first failure offers a retry
     * on host 1; after that only Back is left.
     */
    final synchronized void finish(boolean verified) {
        if (state == 2) {
            return;
        }
        state = 2;
        VerifyForm form = app.form;
        form.ticker.cancel();
        if (verified || hostIndex == 0) {
            form.form.addCommand(form.okCommand);
        }
        form.form.addCommand(form.backCommand);
        if (verified) {
            app.preferredHost = hostIndex;
            form.retryMode = 0;
            form.statusItem.setText("联网验证成功");
        } else {
            form.retryMode = hostIndex == 0 ? 1 : 0;
            form.statusItem.setText(hostIndex == 0 ? "联网验证失败，按确定重试" : "联网验证失败");
        }
    }
}

/*
 * MIDlet entry point that stores itself in a static field and keeps its Display. On the first
 * start it initializes h and c, makes h's screen current, shows splash screens 901 and 902 for
 * about two seconds each, then runs as setup and calls h.a().a(0, -1).
 */
package com.zendeza.engine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.as;
import unnamed.h;

public class GameMIDlet extends MIDlet {
    private Display display = null;

    private boolean started = false;

    private static GameMIDlet instance;

    public static GameMIDlet a() {
        return instance;
    }

    public GameMIDlet() {
        // Set here so a() returns this MIDlet; before construction it returns null.
        instance = this;
        
        display = Display.getDisplay(this);
    }

    public void startApp() {
        // The flag lets startApp run its setup only once, even if the system calls it again after
        // pauseApp.
        if (started) {
            return;
        }
        started = true;
        // 初始化基本数据
        GameMIDlet mi = this;
        h.a().c();
        c.a();
        h.d();
        mi.display.setCurrent(h.a());

        // 显示第一个启动画面
        h.a().a(901);
        h.a().b();
        long t = System.currentTimeMillis();
        // Polls every 10 ms, blocking startApp for at least 2000 ms while splash 901 stays shown.
        while (System.currentTimeMillis() - t < 2000) //2 sec
        {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 显示第二个启动画面
        h.a().a(902);
        t = System.currentTimeMillis();
        h.a().b();
        while (System.currentTimeMillis() - t < 2000) //2 sec
        {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        as.a().b();
        // as.a().c() runs only when h.a().e() is true.
        if (h.a().e()) {
            as.a().c();
        }
        h.a().a(0, -1);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public final Display b() {
        return display;
    }
}

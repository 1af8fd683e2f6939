/*
 * Entry point of the MIDlet. The constructor publishes the instance and its Display. On the first
 * startApp call it shows the PlayerInput canvas, runs three timed screens and then disposes of the
 * canvas. pauseApp opens the pause menu when the game view is on screen.
 */
package com.zendeza.engine;

import com.zendeza.engine.behavior.StageController;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayerInput;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {

    private Display display = null;
    /**
     * インスタンスを取得するためのアトリビュート
     */
    private static GameMIDlet instance;
    private boolean started = false;

    /**
     * インスタンスを取得する
     *
     * @return インスタンス
     */
    public static GameMIDlet getInstance() {
        return instance;
    }

    public GameMIDlet() {
        // instance is set in the constructor, so getInstance returns null only before the platform
        // has created the MIDlet.
        instance = this;
        this.display = Display.getDisplay(this);
    }

    public void startApp() {
        // startApp is called again when the MIDlet resumes from pause, so the started flag keeps
        // the startup screens from running a second time.
        if (!started) {
            /* 呼び出し元 */
            GameMIDlet caller = this;
            /* 入力取得キャンバスの取得 */
            PlayerInput canvas = PlayerInput.getInstance();
            /* キャンバスの初期化 */
            canvas.reset();
            PlayerInput.clear();
            /* キャンバスの表示 */
            GameMIDlet java = caller;
            java.display.setCurrent(PlayerInput.getInstance());
            /* 画面 900 を表示し、2秒間更新する */
            PlayerInput.getInstance().setScreen(900);
            // Each screen is shown for about 2000 ms, with update called roughly every 10 ms. The
            // three screens take about six seconds in total, and they all run inside the startApp
            // call.
            long start = System.currentTimeMillis();
            while (System.currentTimeMillis() - start < 2000) {
                /* キャンバスの状態を更新 */
                PlayerInput.getInstance().update();
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /* 画面 901 を表示し、2秒間更新する */
            PlayerInput.getInstance().setScreen(901);
            start = System.currentTimeMillis();
            while (System.currentTimeMillis() - start < 2000) {
                /* キャンバスの状態を更新 */
                PlayerInput.getInstance().update();
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /* 画面 902 を表示し、2秒間更新する */
            PlayerInput.getInstance().setScreen(902);
            start = System.currentTimeMillis();
            while (System.currentTimeMillis() - start < 2000) {
                /* キャンバスの状態を更新 */
                PlayerInput.getInstance().update();
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /* キャンバス */
            PlayerInput canvas2 = PlayerInput.getInstance();
            /* キャンバスのクリーンアップ */
            canvas2.dispose();
            /* 起動済みフラグを立てる */
            started = true;
        }
    }

    public void pauseApp() {
        // The menu opens only when GameView is the current displayable and the menu is not already
        // active, so pausing from another screen, or pausing twice, changes nothing.
        if (GameMIDlet.instance.display
            .getCurrent() == GameView.getInstance()) {
            /* ゲーム画面表示中でメニューが非アクティブなら、メニューを開く */
            if (!MenuScreen.getInstance().isActive()) {
                StageController controller = StageController.getInstance();
                // The controller's input flag is changed before the menu is shown, and the menu
                // always reopens in state 0.
                controller.setInputFlag(-1, false);
                MenuScreen.getInstance().setState(0);
                MenuScreen.getInstance().activate();
            }
        }
    }

    public void destroyApp(boolean unconditional) {
    }

    public final Display getDisplay() {
        return this.display;
    }
}

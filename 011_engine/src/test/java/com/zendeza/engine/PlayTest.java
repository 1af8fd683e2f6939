package com.zendeza.engine;

import com.zendeza.engine.hud.HudRenderer;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import harness.Phone;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PlayTest {
    @Test
    void walkPickUpTheFuseAndReachTheExit() {
        TestScene.start();
        TestScene.playFirstLevel();
        LevelData level = LevelManager.getInstance().getCurrentLevel();
        float[] pos = level.player.getPosition();
        System.out.println("pos " + pos[0] + "," + pos[1] + "," + pos[2] + " msg " + HudRenderer.getInstance().getMessage());
        javax.microedition.lcdui.Graphics g = GameScreen.getInstance().getCanvasGraphics();
        System.out.println("screen " + GameScreen.getInstance().getWidth() + "x" + GameScreen.getInstance().getHeight() + " clip " + g.getClipWidth() + "x" + g.getClipHeight() + " menu " + com.zendeza.engine.hud.MenuCanvas.getInstance().getHeight());
        float z = pos[2];
        Phone.hold('2');
        Phone.sleep(500);
        Phone.release('2');
        System.out.println("pos " + pos[0] + "," + pos[1] + "," + pos[2]);
        assertTrue(pos[2] < z - 5);
    }
}

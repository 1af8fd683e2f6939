package unnamed;

import com.zendeza.engine.GameFlow;
import harness.Phone;
import org.junit.jupiter.api.Test;

class ExploreTest {
    static javax.microedition.lcdui.Graphics gfx() throws Exception {
        java.lang.reflect.Field f = com.zendeza.engine.GameScreen.class.getDeclaredField("graphics");
        f.setAccessible(true);
        javax.microedition.lcdui.Graphics g = (javax.microedition.lcdui.Graphics) f.get(com.zendeza.engine.GameScreen.getInstance());
        System.out.println("EXPLORE clip " + g.getClipX() + "," + g.getClipY() + " " + g.getClipWidth() + "x" + g.getClipHeight() + " translate " + g.getTranslateX() + "," + g.getTranslateY());
        return g;
    }

    static long frames() {
        return HudRenderer.getInstance() == null ? 0 : count;
    }
    static long count;

    @Test
    void explore() throws Exception {
        Play.playing(1);
        Enemy p = (Enemy) ActorRegistry.getInstance().getPlayer();
        System.out.println("EXPLORE pos " + java.util.Arrays.toString(p.getPosition()) + " health " + p.getLevel() + " money " + p.getScore());
        for (Object c : new Object[] {MenuCanvas.getInstance(), com.zendeza.engine.GameScreen.getInstance()}) {
            java.lang.reflect.Field f = javax.microedition.lcdui.game.GameCanvas.class.getDeclaredField("offscreenBuffer");
            f.setAccessible(true);
            javax.microedition.lcdui.Image im = (javax.microedition.lcdui.Image) f.get(c);
            javax.microedition.lcdui.Canvas cv = (javax.microedition.lcdui.Canvas) c;
            System.out.println("EXPLORE " + c.getClass().getSimpleName() + " canvas " + cv.getWidth() + "x" + cv.getHeight() + " buffer " + im.getWidth() + "x" + im.getHeight());
        }
        for (int y : new int[] {0, 100, 150, 200, 219}) {
            try {
                gfx().drawRGB(new int[176], 0, 176, 0, y, 176, 1, true);
                System.out.println("EXPLORE drawRGB ok at " + y);
            } catch (Exception e) {
                System.out.println("EXPLORE drawRGB fails at " + y + " " + e);
            }
        }
        float z0 = p.getPosition()[2];
        long h0 = System.currentTimeMillis();
        Phone.hold(50);
        Thread.sleep(200);
        Phone.release(50);
        System.out.println("EXPLORE moved " + (z0 - p.getPosition()[2]) + " in " + (System.currentTimeMillis() - h0) + " ms");
        long t0 = System.currentTimeMillis();
        int frames0 = 0;
        for (int i = 0; i < 10; i++) {
            Thread.sleep(500);
            Soldier s = (Soldier) ActorRegistry.getInstance().getActors().get(2);
            System.out.println("EXPLORE t=" + (System.currentTimeMillis() - t0) + " state " + GameFlow.getInstance().getState() + " player health " + p.getLevel() + " bot " + s.getLevel() + " botpos " + java.util.Arrays.toString(s.getPosition()) + " timer " + GameFlow.getInstance().getTimeoutTask().getRemaining());
        }
    }
}

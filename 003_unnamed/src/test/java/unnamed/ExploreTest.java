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
        Soldier s = (Soldier) ActorRegistry.getInstance().getActors().get(2);
        System.out.println("EXPLORE slot " + p.getNode().current + " count " + p.getNode().getCount() + " bot " + java.util.Arrays.toString(s.getPosition()) + " level " + s.getLevel());
        for (int i = 0; i < 4; i++) {
            Phone.press(53);
            Thread.sleep(200);
            System.out.println("EXPLORE after fire count " + p.getNode().getCount() + " bot level " + s.getLevel() + " money " + p.getScore() + " bot " + java.util.Arrays.toString(s.getPosition()));
        }
        javax.microedition.m3g.RayIntersection ri = new javax.microedition.m3g.RayIntersection();
        javax.microedition.m3g.World w = MapManager.getInstance().getWorld();
        javax.microedition.m3g.Camera cam = com.zendeza.engine.CameraManager.getInstance().getActiveCamera();
        boolean hit = w.pick(-1, 0.5f, 0.5f, cam, ri);
        float[] ray = new float[6]; ri.getRay(ray);
        System.out.println("EXPLORE pick " + hit + " " + ri.getIntersected() + " d " + ri.getDistance() + " ray " + java.util.Arrays.toString(ray) + " cam parent " + cam.getParent());
    }
}

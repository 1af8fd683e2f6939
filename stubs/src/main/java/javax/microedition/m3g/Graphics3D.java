/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Draws nothing but the background clear of the world it renders. Releasing the target waits out a
 * phone's frame time (a twentieth of a second) from the last: the games count their moves and timers
 * in frames.
 */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
    public static final int ANTIALIAS = 2;
    public static final int DITHER = 4;
    public static final int TRUE_COLOR = 8;

    private static final long FRAME_MILLIS = 50;

    private static Graphics3D instance;
    private Graphics target;
    private long frameEnd;

    public static Graphics3D getInstance() {
        if (instance == null) {
            instance = new Graphics3D();
        }
        return instance;
    }

    public void bindTarget(Object target, boolean depthBuffer, int hints) {
        if (!(target instanceof Graphics)) {
            throw new IllegalArgumentException();
        }
        if (this.target != null) {
            throw new IllegalStateException("already bound");
        }
        this.target = (Graphics) target;
    }

    public void releaseTarget() {
        target = null;
        long wait = frameEnd - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        frameEnd = System.currentTimeMillis() + FRAME_MILLIS;
    }

    public void setCamera(Camera camera, Transform transform) { }

    public void resetLights() { }

    public void render(World world) {
        if (target == null) {
            throw new IllegalStateException("no target");
        }
        Background bg = world.getBackground();
        target.setColor(bg == null ? 0 : bg.color() & 0xFFFFFF);
        target.fillRect(target.getClipX(), target.getClipY(), target.getClipWidth(), target.getClipHeight());
    }
}

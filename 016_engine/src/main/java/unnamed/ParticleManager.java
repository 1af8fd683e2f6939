package unnamed;

import java.util.Vector;

import javax.microedition.m3g.Sprite3D;

/** Sparks where a shot hits: four sprites flying apart and fading out over ten frames. */
public final class ParticleManager {
    private static final int LIFE = 10;
    private static final float SPEED = 0.05f;

    private static ParticleManager instance;
    /** The sparks flying, each keeping {velocity x, y, z, frames left} as user object. */
    private final Vector sparks = new Vector();

    private ParticleManager() {
    }

    public static ParticleManager getInstance() {
        if (instance == null) {
            instance = new ParticleManager();
        }
        return instance;
    }

    public final void spawn(float[] at) {
        float[][] ways = {{SPEED, SPEED, 0}, {-SPEED, SPEED, 0}, {0, SPEED, SPEED}, {0, SPEED, -SPEED}};
        for (int i = 0; i < ways.length; i++) {
            Sprite3D spark = EffectManager.show(at);
            spark.setUserObject(new float[] {ways[i][0], ways[i][1], ways[i][2], LIFE});
            sparks.addElement(spark);
        }
    }

    public final void update() {
        for (int i = sparks.size() - 1; i >= 0; i--) {
            Sprite3D spark = (Sprite3D) sparks.elementAt(i);
            float[] state = (float[]) spark.getUserObject();
            if (--state[3] <= 0) {
                EffectManager.hide(spark);
                sparks.removeElementAt(i);
            } else {
                spark.translate(state[0], state[1], state[2]);
                spark.setAlphaFactor(state[3] / LIFE);
            }
        }
    }
}

/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Translation T, orientation R, scale S and generic matrix M, composed as T R S M, kept for real.
 */
package javax.microedition.m3g;

public abstract class Transformable extends Object3D {
    float[] translation = new float[3];
    float[] scaling = {1, 1, 1};
    Transform orientation = new Transform();
    Transform matrix = new Transform();

    public void setTranslation(float tx, float ty, float tz) {
        translation[0] = tx;
        translation[1] = ty;
        translation[2] = tz;
    }

    public void translate(float tx, float ty, float tz) {
        translation[0] += tx;
        translation[1] += ty;
        translation[2] += tz;
    }

    public void getTranslation(float[] xyz) { System.arraycopy(translation, 0, xyz, 0, 3); }

    public void setOrientation(float angle, float ax, float ay, float az) {
        orientation.set(Transform.rotation(angle, ax, ay, az));
    }

    public void postRotate(float angle, float ax, float ay, float az) {
        orientation.postRotate(angle, ax, ay, az);
    }

    public void preRotate(float angle, float ax, float ay, float az) {
        Transform r = new Transform();
        r.postRotate(angle, ax, ay, az);
        r.postMultiply(orientation);
        orientation.set(r);
    }

    /** The orientation as angle (degrees) and axis. */
    public void getOrientation(float[] angleAxis) {
        float[] r = orientation.m;
        double cos = Math.max(-1, Math.min(1, (r[0] + r[5] + r[10] - 1) / 2));
        double angle = Math.acos(cos);
        float x = r[9] - r[6], y = r[2] - r[8], z = r[4] - r[1];
        float len = (float) Math.sqrt(x * x + y * y + z * z);
        if (len < 1e-6f) {
            x = 0;
            y = 0;
            z = 1;
            len = 1;
        }
        angleAxis[0] = (float) Math.toDegrees(angle);
        angleAxis[1] = x / len;
        angleAxis[2] = y / len;
        angleAxis[3] = z / len;
    }

    public void setScale(float sx, float sy, float sz) {
        scaling[0] = sx;
        scaling[1] = sy;
        scaling[2] = sz;
    }

    public void scale(float sx, float sy, float sz) {
        scaling[0] *= sx;
        scaling[1] *= sy;
        scaling[2] *= sz;
    }

    public void getScale(float[] xyz) { System.arraycopy(scaling, 0, xyz, 0, 3); }

    public void setTransform(Transform transform) { matrix.set(transform); }

    public void getTransform(Transform transform) { transform.set(matrix); }

    public void getCompositeTransform(Transform transform) {
        transform.setIdentity();
        transform.postTranslate(translation[0], translation[1], translation[2]);
        transform.postMultiply(orientation);
        transform.postScale(scaling[0], scaling[1], scaling[2]);
        transform.postMultiply(matrix);
    }

    @Override
    void afterDuplicate() {
        translation = translation.clone();
        scaling = scaling.clone();
        orientation = new Transform(orientation);
        matrix = new Transform(matrix);
    }
}

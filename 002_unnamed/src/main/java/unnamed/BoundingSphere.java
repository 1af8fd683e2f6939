/*
 * Holds a sphere as a three-element center array plus a radius, and tests two spheres for contact
 * by comparing the squared center distance with the squared sum of radii, so no square root is
 * needed. The array constructor stores the caller's array itself, and getCenter returns that same
 * array, so writes through either side change this sphere.
 */
package unnamed;

public final class BoundingSphere {

    private float[] center = new float[3];
    private float radius;

    public BoundingSphere() {
    }

    // the radius starts at the given value
    public BoundingSphere(float[] center, float radius) {
        this.center = center;
        this.radius = radius;
    }

    public final boolean overlaps(BoundingSphere boundingSphere) {
        float d = (boundingSphere.center[0] - this.center[0]) * (boundingSphere.center[0] - this.center[0])
                + (boundingSphere.center[1] - this.center[1]) * (boundingSphere.center[1] - this.center[1])
                + (boundingSphere.center[2] - this.center[2]) * (boundingSphere.center[2] - this.center[2]);

        // Touching counts as overlapping: centers 3 apart with radii 1 and 2 give 9 > 9, which is
        // false, so the method returns true.
        if (d > (radius + boundingSphere.radius) * (radius + boundingSphere.radius)) {
            return false;
        } else {
            return true;
        }
    }

    public final float[] getCenter() {
        return center;
    }

    public final void setCenter(float x, float y, float z) {
        center[0] = x;
        center[1] = y;
        center[2] = z;
    }

    public final float getRadius() {
        return radius;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }
}

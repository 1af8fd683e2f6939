package com.zendeza.scene;

public final class BoundingSphere {
    private float[] center = new float[3];
    private float radius;

    public BoundingSphere() {
    }

    public BoundingSphere(float[] center, float radius) {
        // Keeps the caller's array, so later writes to it move the sphere.
        this.center = center;
        this.radius = radius;
    }

    public final boolean intersects(BoundingSphere other) {
        float[] otherCenter = other.center;
        float distanceSquared = (otherCenter[0] - this.center[0]) * (otherCenter[0] - this.center[0]) + (otherCenter[1] - this.center[1]) * (otherCenter[1] - this.center[1]) + (otherCenter[2] - this.center[2]) * (otherCenter[2] - this.center[2]);
        // Comparing squared values avoids a square root; touching counts as a hit, e.g. centers 3
        // apart with radii 1 and 2 give 9, which is not greater than 9.
        if (distanceSquared > (this.radius + other.radius) * (this.radius + other.radius)) {
            return false;
        }
        return true;
    }

    public final float[] getCenter() {
        // Returns the internal array; writing to it moves the sphere.
        return this.center;
    }

    public final void setCenter(float x, float y, float z) {
        this.center[0] = x;
        this.center[1] = y;
        this.center[2] = z;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }
}

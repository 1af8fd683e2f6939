package com.zendeza.scene;

/**
 * Segment stored as an origin, a unit direction, a length along it and the axis-aligned box around
 * its ends.
 */
public class Ray {
    private float[] origin;
    public float[] direction;
    private float length;
    private float[] boxMin;
    private float[] boxMax;

    public Ray(float[] start, float[] dir, float length) {
        this.origin = new float[3];
        this.boxMin = new float[3];
        this.boxMax = new float[3];
        this.origin = start;
        this.direction = Billboard.normalize(dir);
        this.length = length;
        // A length of -1 means the length is taken from the magnitude of dir.
        if (length == -1.0F) {
            this.length = Billboard.length(dir);
        }

        float[] end = new float[]{start[0] + this.direction[0] * this.length, start[1] + this.direction[1] * this.length, start[2] + this.direction[2] * this.length};
        this.boxMin[0] = start[0] > end[0] ? end[0] : start[0];
        this.boxMin[1] = start[1] > end[1] ? end[1] : start[1];
        this.boxMin[2] = start[2] > end[2] ? end[2] : start[2];
        this.boxMax[0] = start[0] < end[0] ? end[0] : start[0];
        this.boxMax[1] = start[1] < end[1] ? end[1] : start[1];
        this.boxMax[2] = start[2] < end[2] ? end[2] : start[2];
    }

    public Ray(float[] start, float[] end) {
        this.origin = new float[3];
        this.boxMin = new float[3];
        this.boxMax = new float[3];
        this.origin = start;
        float[] delta = new float[]{end[0] - start[0], end[1] - start[1], end[2] - start[2]};
        this.length = Billboard.length(delta);
        this.direction = Billboard.normalize(delta);
        this.boxMin[0] = start[0] > end[0] ? end[0] : start[0];
        this.boxMin[1] = start[1] > end[1] ? end[1] : start[1];
        this.boxMin[2] = start[2] > end[2] ? end[2] : start[2];
        this.boxMax[0] = start[0] < end[0] ? end[0] : start[0];
        this.boxMax[1] = start[1] < end[1] ? end[1] : start[1];
        this.boxMax[2] = start[2] < end[2] ? end[2] : start[2];
    }

    public final boolean intersects(Ray other) {
        float dx = other.origin[0] - this.origin[0];
        float dy = other.origin[1] - this.origin[1];
        float dz = other.origin[2] - this.origin[2];
        // Parallel directions give a zero cross product and are treated as not crossing.
        float[] normal = Billboard.cross(this.direction, other.direction);
        if ((normal[0] * normal[0] + normal[1] * normal[1] + normal[2] * normal[2]) == 0.0F) {
            return false;
        } else {
            // t and u are the parameters of the closest points on the two lines; with unit
            // directions they are distances from each origin. The result is true when both lie
            // within 0..length, also for lines that pass without meeting.
            float t = Billboard.dot(Billboard.cross(new float[]{dx, dy, dz}, other.direction), normal) / (normal[0] * normal[0] + normal[1] * normal[1] + normal[2] * normal[2]);
            if (t <= this.length && t >= 0.0F) {
                float u;
                if ((u = Billboard.dot(Billboard.cross(new float[]{dx, dy, dz}, this.direction), normal) / (normal[0] * normal[0] + normal[1] * normal[1] + normal[2] * normal[2])) <= other.length && u >= 0.0F) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public final float[] getBoxMin() {
        return boxMin;
    }

    public final float[] getBoxMax() {
        return this.boxMax;
    }

    public Ray() {
    }

    // Polynomial approximation of acos, input clamped to [-1, 1]
    public static double fastAcos(double x) {
        if (x > 1.0D) {
            x = 1.0D;
        } else if (x < -1.0D) {
            x = -1.0D;
        }

        double abs = Math.abs(x);
        // x=0 gives about 1.5707 (π/2), and x=1 gives 0.
        double result = Math.sqrt(1.0D - abs) * (1.5707288D - abs * 0.212114D + abs * 0.074261D * abs - abs * 0.0187293D * abs * abs);
        // Negative inputs use acos(-x) = π - acos(x), so x=-1 gives π.
        return (x < 0.0D) ? (3.141592653589793D - result) : (result);
    }
}

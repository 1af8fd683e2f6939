package com.zendeza.scene;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;

/**
 * Turns a node at eye to face target using static scratch arrays, so calls must not overlap across
 * threads.
 */
public final class LookAt {
    private static float[] matrix = new float[16];
    private static Transform transform = new Transform();
    private static float[] up = new float[]{0.0F, 0.0F, 0.0F};
    private static float[] forward = new float[]{0.0F, 0.0F, 0.0F};
    private static float[] right = new float[]{0.0F, 0.0F, 0.0F};

    public static void lookAt(Node node, float[] eye, float[] target, float[] upVector, float[] extra) {
        forward[0] = target[0] - eye[0];
        forward[1] = target[1] - eye[1];
        forward[2] = target[2] - eye[2];
        normalize(forward);
        // upVector must not be parallel to the view line, or right becomes zero and the matrix
        // degenerates.
        crossProduct(forward, upVector, right);
        normalize(right);
        // right and forward are unit length and perpendicular, so up needs no normalizing.
        crossProduct(right, forward, up);
        // Transform.set reads row-major, so the columns are right, up and -forward: the node's -Z
        // axis points at target.
        matrix[0] = right[0];
        matrix[1] = up[0];
        matrix[2] = -forward[0];
        matrix[3] = 0.0F;
        matrix[4] = right[1];
        matrix[5] = up[1];
        matrix[6] = -forward[1];
        matrix[7] = 0.0F;
        matrix[8] = right[2];
        matrix[9] = up[2];
        matrix[10] = -forward[2];
        matrix[11] = 0.0F;
        matrix[12] = 0.0F;
        matrix[13] = 0.0F;
        matrix[14] = 0.0F;
        matrix[15] = 1.0F;
        transform.set(matrix);
        node.setTransform(transform);
        // Translation is a separate node component, so it is set after the rotation matrix.
        node.setTranslation(eye[0], eye[1], eye[2]);
    }

    private static float normalize(float[] vector) {
        float len;
        // A zero vector is left unchanged and 0 is returned.
        if ((len = (float)Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1] + vector[2] * vector[2])) > 0.0F) {
            float inverse = 1.0F / len;
            vector[0] *= inverse;
            vector[1] *= inverse;
            vector[2] *= inverse;
        }

        return len;
    }

    private static void crossProduct(float[] lhs, float[] rhs, float[] out) {
        if (out != lhs && out != rhs) {
            out[0] = lhs[1] * rhs[2] - lhs[2] * rhs[1];
            out[1] = lhs[2] * rhs[0] - lhs[0] * rhs[2];
            out[2] = lhs[0] * rhs[1] - lhs[1] * rhs[0];
        } else {
            float x = lhs[1] * rhs[2] - lhs[2] * rhs[1];
            float y = lhs[2] * rhs[0] - lhs[0] * rhs[2];
            float z = lhs[0] * rhs[1] - lhs[1] * rhs[0];
            out[0] = x;
            out[1] = y;
            out[2] = z;
        }

    }
}

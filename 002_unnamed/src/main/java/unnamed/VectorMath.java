package unnamed;

public final class VectorMath {

    /**
     * Throws ArithmeticException on length mismatch; two empty arrays give 0.
     */
    public static float dot(float[] a, float[] b) {
        if (a.length != b.length) {
            throw new ArithmeticException();
        }

        float sum = 0;

        for (int i = 0; i < a.length; i++) {
            sum += a[i] * b[i];
        }

        return sum;
    }

    //    Purpose: To perform a cross product between two vectors in 3d space.
    //
    //    Equation: a x b =  i(a2b3 - a3b2) + j(a3b1 - a1b3) + k(a1b2 - a2b1)
    //
    //    Return: a new 3 part vector; throws ArithmeticException unless both inputs have 3 parts.
    public static float[] cross(float a[], float b[]) {
        if (a.length != 3 || b.length != 3) {
            throw new ArithmeticException();
        }

        float outVector[] = new float[3];

        outVector[0] = a[1] * b[2] - a[2] * b[1];
        outVector[1] = a[2] * b[0] - a[0] * b[2];
        outVector[2] = a[0] * b[1] - a[1] * b[0];

        return outVector;
    }

    //    Purpose: To calculate a vector's length.
    //
    //    Equation: length = sqrt(x ^ 2 + y ^ 2 + z ^ 2)
    //
    //    Notes: Works for vectors of any size, e.g. 3d and 2d coords.
    public static float length(float vector[]) {
        // An empty array gives length 0.
        float length = 0;
        for (int i = 0; i < vector.length; i++) {
            length += vector[i] * vector[i];
        }

        return (float) Math.sqrt(length);
    }


    //    Purpose: To normalize a vector.
    //
    //    Equation: normal[i] = vector[i] / length
    //
    //    Return: a new vector of length 1; the input is left unchanged.
    public static float[] normalize(float[] v) {
        // Float division does not throw: a zero-length vector yields NaN components.
        float dist = length(v);

        float[] normal = new float[v.length];
        for (int i = 0; i < normal.length; i++) {
            normal[i] = v[i] / dist;
        }

        return normal;
    }
}

package unnamed;

/**
 * A bounding sphere.
 * 
 *
 */
public final class BoundingSphere {
    
    /*
     * Center of the sphere.
     */
    private float[] center;    
    
    /*
     * Radius of the sphere.
     */
    private float radius;
    
    /**
     * Constructor.
     */
    public BoundingSphere() {
        this.center = new float[] { 0, 0, 0 };
        radius = 0;
    }

    /**
     * Constructor.
     * 
     */
    public BoundingSphere(float[] center, float radius) {
        // The array is kept, not copied, so the caller and this sphere share it and later writes
        // to either move the sphere.
        this.center = center;
        this.radius = radius;
    }

    /**
     * Determines if this bounding sphere intersects the specified
     * other.
     * 
     * @param other the other sphere
     * @return true if the spheres intersect
     */
    public final boolean intersects(BoundingSphere other) {
        // Squared distances are compared, which avoids a square root; spheres that only touch
        // still count as intersecting.
        float dist = ((other.center[0]-center[0])*(other.center[0]-center[0]))+
                     ((other.center[1]-center[1])*(other.center[1]-center[1]))+
                     ((other.center[2]-center[2])*(other.center[2]-center[2]));
        
        if (dist > ((radius+other.radius) * (radius+other.radius))) {
            return false;
        }
        return true;
    }

    /**
     * Gets the center.
     */
    public final float[] getCenter() {
        // Returns the live array; move and predictBounds write through it.
        return center;
    }

    /**
     * Sets the center; the height is always set to zero.
     */
    public final void setCenter(float x, float y, float z) {
    	// The y argument is ignored and y is always stored as 0.
    	this.center[0] = x;
    	this.center[1] = 0;
    	this.center[2] = z;
    }

    /**
     * Gets the radius.
     * 
     * @return radius
     */
    public final float getRadius() {
        return radius;
    }

    /**
     * Sets the radius.
     */
    public final void setRadius(float radius) {
        this.radius = radius;
    }
}

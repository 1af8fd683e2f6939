/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Base of the scene graph: user IDs, user objects, find, references and duplicate are kept for real.
 */
package javax.microedition.m3g;

import java.util.ArrayList;
import java.util.List;

public abstract class Object3D implements Cloneable {
    private int userID;
    private Object userObject;

    public int getUserID() { return userID; }

    public void setUserID(int userID) { this.userID = userID; }

    public Object getUserObject() { return userObject; }

    public void setUserObject(Object userObject) { this.userObject = userObject; }

    /** No animation tracks exist here: nothing changes and the result is valid for ever. */
    public int animate(int time) { return Integer.MAX_VALUE; }

    /** The objects this one refers to directly (children, components). */
    void collectReferences(List<Object3D> out) { }

    public int getReferences(Object3D[] references) {
        List<Object3D> list = new ArrayList<>();
        collectReferences(list);
        if (references != null) {
            for (int i = 0; i < list.size() && i < references.length; i++) {
                references[i] = list.get(i);
            }
        }
        return list.size();
    }

    public Object3D find(int id) {
        if (userID == id) {
            return this;
        }
        List<Object3D> list = new ArrayList<>();
        collectReferences(list);
        for (Object3D o : list) {
            Object3D found = o == null ? null : o.find(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public Object3D duplicate() {
        try {
            Object3D copy = (Object3D) clone();
            copy.afterDuplicate();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives a fresh copy its own mutable state; nodes copy their subtrees. */
    void afterDuplicate() { }
}

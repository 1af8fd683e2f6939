/*
 * Creates one shared instance on the first getInstance call and returns it afterwards. It holds no
 * other state.
 */
package com.zendeza.engine.behavior;

public final class SharedInstance {
    private static SharedInstance instance;

    public static SharedInstance getInstance() {
        if (instance == null) {
            instance = new SharedInstance();
        }
        return instance;
    }
}

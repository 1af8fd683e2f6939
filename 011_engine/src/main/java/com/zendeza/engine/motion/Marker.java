/*
 * Final class with no fields or methods, so its instances carry no state.
 */
package com.zendeza.engine.motion;

public final class Marker {
}

package com.zendeza.engine.unit.behavior;

/**
 * Set up by the first key event; later calls return the same instance.
 */
public final class InputSetup {
	private static InputSetup instance;

	public static InputSetup init() {
		if (instance == null) {
			instance = new InputSetup();
		}
		return instance;
	}
}

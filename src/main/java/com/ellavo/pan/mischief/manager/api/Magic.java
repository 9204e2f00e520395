/*
 * Declares a single no-argument action, on, with no result.
 */
package com.ellavo.pan.mischief.manager.api;

public interface Magic {

	void on();

}

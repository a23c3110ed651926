/*
 * Contract for tasks that fetch data in doRequest and then push it to the screen in updateGUI.
 */
package com.torlenex.elohell.tasks;

public interface MetaTask {
	void doRequest(String... argvs);

	void updateGUI();
}

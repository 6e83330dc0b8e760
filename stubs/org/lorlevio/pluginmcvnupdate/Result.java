// Update-check library stand-in.
package org.lorlevio.pluginmcvnupdate;

public enum Result {
	NEWEST, OUTDATED, NO_RESULT, BANNED
}

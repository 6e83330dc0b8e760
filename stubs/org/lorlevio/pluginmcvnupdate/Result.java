// Update-check stand-in.
package org.lorlevio.pluginmcvnupdate;

public enum Result {
	NEWEST, OUTDATED, NO_RESULT, BANNED
}

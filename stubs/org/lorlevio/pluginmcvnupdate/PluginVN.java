// Update-check stand-in.
package org.lorlevio.pluginmcvnupdate;

public interface PluginVN {
	String currentVersion();

	String pluginID();
}

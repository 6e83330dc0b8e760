/*
 * Supplies a fixed current version and plugin ID to the update checker.
 */
package org.lorlevio.lixi;

import org.lorlevio.pluginmcvnupdate.PluginVN;

public class Update implements PluginVN {

	@Override
	public String currentVersion() {
		return "1.0.3";
	}

	@Override
	public String pluginID() {
		return "YOUR_PLUGIN_ID";
	}
	
	public Update get(){
		return this;
	}

}

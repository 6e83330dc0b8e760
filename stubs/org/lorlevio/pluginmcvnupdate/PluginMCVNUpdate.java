// Update-check stand-in.
package org.lorlevio.pluginmcvnupdate;

import java.io.IOException;
import java.net.URL;
import java.util.Properties;

public class PluginMCVNUpdate {
	public static UpdateResult create(PluginVN plugin) throws IOException {
		UpdateResult r = new UpdateResult();
		Properties list = new Properties();
		String url = System.getProperty("pluginmcvnupdate.url");
		if (url != null) {
			list.load(new URL(url).openStream());
		}
		r.newestVersion = list.getProperty(plugin.pluginID());
		if (r.newestVersion != null) {
			r.messages = r.newestVersion.equals("BANNED") ? Result.BANNED
					: r.newestVersion.equals(plugin.currentVersion()) ? Result.NEWEST : Result.OUTDATED;
		}
		return r;
	}
}

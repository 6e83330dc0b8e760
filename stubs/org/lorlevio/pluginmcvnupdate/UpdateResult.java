// Update-check stand-in.
package org.lorlevio.pluginmcvnupdate;

public class UpdateResult {
	public Result messages = Result.NO_RESULT;
	public String newestVersion;
}

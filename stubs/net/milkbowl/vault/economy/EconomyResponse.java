// Vault stand-in.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	public String errorMessage;

	/**
	 * Success here means no error message, whereas Vault checks the response type.
	 */
	public boolean transactionSuccess() {
		return errorMessage == null;
	}
}

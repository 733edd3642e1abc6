/*
 * Holds the API key for the auth Api; it is created inside this package, usually through
 * ApiOptionsBuilder, and equality and hashing combine the key with the inherited enabled flag.
 */
package app.auth.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;

public final class ApiOptions extends ApiOptionsBase implements Api.ApiOptions.HasOptions {
	private final String apiKey;

	ApiOptions(String apiKey) {
		// checkNotEmpty throws IllegalArgumentException with this message for a null or empty key.
		this.apiKey = Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
	}

	public final String getApiKey() {
		return this.apiKey;
	}

	@Override
	public final Object clone() {
		return new ApiOptionsBuilder(this.apiKey).buildOptions();
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ApiOptions)) {
			return false;
		}
		ApiOptions apiOptions = (ApiOptions) obj;
		return Objects.equal(this.apiKey, apiOptions.apiKey) && this.enabled == apiOptions.enabled;
	}

	@Override
	public final int hashCode() {
		// The xor adds 0 when enabled and 1 when not (1 ^ 1 = 0, 1 ^ 0 = 1), so equal objects hash
		// equally.
		return Objects.hashCode(this.apiKey) + (1 ^ (this.enabled ? 1 : 0));
	}
}

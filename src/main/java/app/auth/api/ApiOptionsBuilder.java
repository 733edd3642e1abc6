/*
 * Checks that the API key is non-empty and turns it into ApiOptions, whose constructor is
 * package-private.
 */
package app.auth.api;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A builder to construct {@link ApiOptions} object.
 */
public final class ApiOptionsBuilder {
	private String apiKey;

	public ApiOptionsBuilder(String apiKey) {
		this.apiKey = Preconditions.checkNotEmpty(apiKey);
	}

	public final ApiOptions buildOptions() {
		return new ApiOptions(this.apiKey);
	}
}

package app.auth.api;

import common.Checks;

/**
 * A builder to construct {@link ApiOptions} object.
 */
public final class ApiOptionsBuilder {
	private String apiKey;

	/**
	 * Empty keys are rejected here, and the builder is the public way to obtain options.
	 */
	public ApiOptionsBuilder(String apiKey) {
		this.apiKey = Checks.checkNotEmpty(apiKey);
	}

	public final ApiOptions buildOptions() {
		return new ApiOptions(this.apiKey);
	}
}

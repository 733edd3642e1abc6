// Stand-in for firebase-dynamic-links' DynamicLink and its builders (not served). The link is built
// here in the long form (domain prefix, then the deep link and each parameter as query values); no
// short-link service can be reached, so the "short" link is that long link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DynamicLink {
    private DynamicLink() {
    }

    /** Query values that one group of parameters adds to the link. */
    static class Params {
        final Map<String, String> values = new LinkedHashMap<>();

        Params put(String key, String value) {
            values.put(key, value);
            return this;
        }
    }

    public static final class Builder {
        private final Params params = new Params();
        private Uri link;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            params.values.putAll(parameters.values);
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            params.values.putAll(parameters.values);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            params.values.putAll(parameters.values);
            return this;
        }

        public Builder setItunesConnectAnalyticsParameters(ItunesConnectAnalyticsParameters parameters) {
            params.values.putAll(parameters.values);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            params.values.putAll(parameters.values);
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null || domainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException("link and domain URI prefix are required"));
            }
            String prefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            Uri.Builder uri = Uri.parse(prefix).buildUpon().appendQueryParameter("link", link.toString());
            for (Map.Entry<String, String> value : params.values.entrySet()) {
                uri.appendQueryParameter(value.getKey(), value.getValue());
            }
            final Uri built = uri.build();
            return Tasks.<ShortDynamicLink>forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return built;
                }
            });
        }
    }

    public static final class AndroidParameters extends Params {
        public static final class Builder {
            private final AndroidParameters parameters = new AndroidParameters();

            public AndroidParameters build() {
                return parameters;
            }
        }
    }

    public static final class IosParameters extends Params {
        public static final class Builder {
            private final IosParameters parameters = new IosParameters();

            public Builder(String bundleId) {
                parameters.put("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                parameters.put("isi", appStoreId);
                return this;
            }

            public Builder setIpadBundleId(String bundleId) {
                parameters.put("ipbi", bundleId);
                return this;
            }

            public IosParameters build() {
                return parameters;
            }
        }
    }

    public static final class GoogleAnalyticsParameters extends Params {
        public static final class Builder {
            private final GoogleAnalyticsParameters parameters = new GoogleAnalyticsParameters();

            public Builder setSource(String source) {
                parameters.put("utm_source", source);
                return this;
            }

            public Builder setMedium(String medium) {
                parameters.put("utm_medium", medium);
                return this;
            }

            public Builder setCampaign(String campaign) {
                parameters.put("utm_campaign", campaign);
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return parameters;
            }
        }
    }

    public static final class ItunesConnectAnalyticsParameters extends Params {
        public static final class Builder {
            private final ItunesConnectAnalyticsParameters parameters = new ItunesConnectAnalyticsParameters();

            public Builder setProviderToken(String providerToken) {
                parameters.put("pt", providerToken);
                return this;
            }

            public Builder setCampaignToken(String campaignToken) {
                parameters.put("ct", campaignToken);
                return this;
            }

            public ItunesConnectAnalyticsParameters build() {
                return parameters;
            }
        }
    }

    public static final class SocialMetaTagParameters extends Params {
        public static final class Builder {
            private final SocialMetaTagParameters parameters = new SocialMetaTagParameters();

            public Builder setTitle(String title) {
                parameters.put("st", title);
                return this;
            }

            public SocialMetaTagParameters build() {
                return parameters;
            }
        }
    }
}

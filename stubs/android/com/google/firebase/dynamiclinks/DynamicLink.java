/*
 * Stand-in for Firebase Dynamic Links' DynamicLink builder (not served here). It builds the long
 * form of a dynamic link: https://<domain prefix>/?link=<deep link> followed by each parameter.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicLink {

    public static class Builder {
        private Uri link;
        private String domainUriPrefix;
        private final Map<String, String> parameters = new LinkedHashMap<>();

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters googleAnalyticsParameters) {
            parameters.putAll(googleAnalyticsParameters.parameters);
            return this;
        }

        public Builder setItunesConnectAnalyticsParameters(ItunesConnectAnalyticsParameters itunesParameters) {
            parameters.putAll(itunesParameters.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            parameters.putAll(socialMetaTagParameters.parameters);
            return this;
        }

        /**
         * Fails when the link or the domain prefix is missing, as the link service does.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // The returned task is already complete and holds the long link built here. Firebase
            // instead calls the link service and gives back a shortened link, so tests see the
            // long form.
            if (link == null || domainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException("link and domain prefix are required"));
            }
            String prefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            Uri.Builder uri = Uri.parse(prefix).buildUpon().path("/").appendQueryParameter("link", link.toString());
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            return Tasks.forResult(new ShortDynamicLink(uri.build()));
        }
    }

    public static class AndroidParameters {
        final Map<String, String> parameters;

        AndroidParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static class Builder {
            /**
             * This stub's builder gives an empty map, so setAndroidParameters adds nothing to the
             * link. In Firebase, the no-argument builder takes the calling app's package name and
             * sends it as the apn parameter.
             */
            public AndroidParameters build() {
                return new AndroidParameters(new LinkedHashMap<>());
            }
        }
    }

    public static class IosParameters {
        final Map<String, String> parameters;

        IosParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder(String bundleId) {
                parameters.put("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                parameters.put("isi", appStoreId);
                return this;
            }

            public Builder setCustomScheme(String customScheme) {
                parameters.put("ius", customScheme);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(parameters);
            }
        }
    }

    public static class GoogleAnalyticsParameters {
        final Map<String, String> parameters;

        GoogleAnalyticsParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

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
                return new GoogleAnalyticsParameters(parameters);
            }
        }
    }

    public static class ItunesConnectAnalyticsParameters {
        final Map<String, String> parameters;

        ItunesConnectAnalyticsParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder setProviderToken(String providerToken) {
                parameters.put("pt", providerToken);
                return this;
            }

            public Builder setCampaignToken(String campaignToken) {
                parameters.put("ct", campaignToken);
                return this;
            }

            public ItunesConnectAnalyticsParameters build() {
                return new ItunesConnectAnalyticsParameters(parameters);
            }
        }
    }

    public static class SocialMetaTagParameters {
        final Map<String, String> parameters;

        SocialMetaTagParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder setTitle(String title) {
                parameters.put("st", title);
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(parameters);
            }
        }
    }
}

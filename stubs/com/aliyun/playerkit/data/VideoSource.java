/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.playerkit.data;

public abstract class VideoSource {

    public static class UrlSource extends VideoSource {
        private final String url;

        public UrlSource(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

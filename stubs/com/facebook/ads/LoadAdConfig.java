/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It
 * fetches no ads: a load answers at once on the main thread, and nothing is shown.
 */
package com.facebook.ads;

/** A load request: the listener that the ad answers. */
public class LoadAdConfig<L> {

    final L listener;

    LoadAdConfig(L listener) {
        this.listener = listener;
    }

    public static class Builder<L> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}

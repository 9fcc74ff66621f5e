package mediaselector;

import app.distribution.RandomWeightSource;
import app.distribution.WeightSource;
import request.MediaRequest;
import request.SelectionRequest;
import connection.retry.ConnectionListener;
import connection.retry.ConnectionRetryConfig;
import logging.Logger2;
import logging.NoOpLogger;
import media.DefaultDateProvider;
import media.Timeout;

/**
 * Handles media requests.
 */
public interface MediaSelector {

    /**
     * Selects the best media for the supplied criteria
     *
     * @param request  the filter criteria
     * @param callback a callback to receive the selection or an error
     */
    void select(SelectionRequest request, SelectionCallback callback);

    /**
     * Requests media from the selector and returns a selection.
     */
    void request(MediaRequest request, SelectionCallback callback);

    /**
     * Builds objects implementing the MediaSelector interface.
     */
    class Builder {
        private ConnectionListener resolver;
        private Logger2 logger = new NoOpLogger();
        private MediaSelectorConfig config;
        /**
         * Replaced by setTimeout. A null passed there is kept, because build() does not default
         * it.
         */
        private Timeout timeout = Timeout.of(2L);
        private DateProvider dateProvider = new DefaultDateProvider();
        private WeightSource tokenProvider;
        private Transport transport;

        /**
         * Builds an instance of MediaSelector with the specified dependencies.
         */
        public MediaSelector build() {
            // Only config, transport, token provider and resolver are defaulted here. Logger,
            // timeout and date provider rely on their field initialisers.
            if (config == null) {
                config = MediaSelectorConfigFactory.create();
            }
            if (transport == null) {
                transport = TransportFactory.create();
            }
            if (tokenProvider == null) {
                tokenProvider = new RandomWeightSource();
            }
            if (resolver == null) {
                resolver = new ConnectionRetryConfig().create();
            }
            // Defaults are written back into the builder's fields, so a later build() reuses the
            // same transport, token source and resolver instances.
            return new DefaultMediaSelector(config, transport, logger, tokenProvider, dateProvider, timeout, resolver);
        }

        /**
         * Sets the configuration to use for requests.
         */
        public Builder setConfig(MediaSelectorConfig config) {
            // A null here falls back to the factory config when build() runs.
            this.config = config;
            return this;
        }

        /**
         * Sets the MediaSelector timeout to use for requests.
         */
        public Builder setTimeout(Timeout timeout) {
            this.timeout = timeout;
            return this;
        }
    }
}

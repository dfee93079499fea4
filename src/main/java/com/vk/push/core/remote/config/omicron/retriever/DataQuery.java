/*
 * Holds the parameters of a config query: condition, version, segments, environment, user id and
 * fingerprint collectors. They are filled in through a fluent Builder whose setters store their
 * argument and return the builder so calls can chain. build() creates a DataQuery only when an
 * environment is set; otherwise it reports an error and returns null. Values are stored by
 * reference, so the segments map is the caller's own instance.
 */
package com.vk.push.core.remote.config.omicron.retriever;

import device.signals.ErrorReporter;

import com.vk.push.core.remote.config.omicron.OmicronEnvironment;
import com.vk.push.core.remote.config.omicron.fingerprint.OmicronFingerprint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataQuery {
    public final String condition;
    public final Integer version;
    public final Map<String, String> segments;
    public final OmicronEnvironment environment;
    public final String userId;
    public final ArrayList<OmicronFingerprint> fingerprints;

    public DataQuery(Builder builder) {
        this.version = builder.version;
        this.condition = builder.condition;
        this.segments = builder.segments;
        this.environment = builder.environment;
        this.userId = builder.userId;
        // Takes the builder's list instance itself, so fingerprints added to the builder after
        // build() also appear in this query.
        this.fingerprints = builder.fingerprints;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCondition() {
        return condition;
    }

    public Integer getVersion() {
        return version;
    }

    public static class Builder {
        /**
         * Created once per builder and only appended to, so calls accumulate: fingerprints([a])
         * then fingerprints([b]) leaves [a, b].
         */
        public final ArrayList<OmicronFingerprint> fingerprints = new ArrayList<>();
        public String condition;
        public Map<String, String> segments;
        public OmicronEnvironment environment;
        public String userId;
        public Integer version;

        public Builder() {
        }

        public Builder condition(String condition) {
            this.condition = condition;
            return this;
        }

        public Builder segments(Map<String, String> segments) {
            this.segments = segments;
            return this;
        }

        public Builder environment(OmicronEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder fingerprints(List<OmicronFingerprint> fingerprints) {
            this.fingerprints.addAll(fingerprints);
            return this;
        }

        public DataQuery build() {
            // Environment is the only required field; condition, version, segments and userId may
            // stay null. Without an environment the result is null, so callers must check it
            // before use.
            if (environment == null) {
                ErrorReporter.report("environment is required");
                return null;
            }
            return new DataQuery(this);
        }
    }
}

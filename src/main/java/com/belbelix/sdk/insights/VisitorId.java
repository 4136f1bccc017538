/*
 * An immutable visitor identity made of three required parts: an id value, the kind of id it is
 * and the app package name. saveTo writes the three parts into SharedPreferences under a given key
 * plus a suffix, and VisitorIdBuilder reads the same suffixed entries back. build yields null
 * unless all three parts are present, so partly stored data reads as no id.
 */
package com.belbelix.sdk.insights;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

class VisitorId {

    @NonNull
    final String value;
    @NonNull
    final VisitorIdType type;
    @NonNull
    final String packageName;

    @VisibleForTesting
    VisitorId(@NonNull String value, @NonNull VisitorIdType type, @NonNull String packageName) {
        this.value = value;
        this.type = type;
        this.packageName = packageName;
    }

    void saveTo(@NonNull SharedPreferences.Editor editor,
                @NonNull String key) {
        // Example: the key visitorId stores visitorId.value, visitorId.type and
        // visitorId.packageName, the same suffixes the builder's preferences constructor reads.
        // The caller must apply or commit the editor.
        editor.putString(key + ".value", value);
        // The enum name is stored so fromString can restore the type.
        editor.putString(key + ".type", type.name());
        editor.putString(key + ".packageName", packageName);
    }

    @Override
    public String toString() {
        return "VisitorId{" +
                "value=" + value +
                ", type='" + type + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    enum VisitorIdType {
        GAID,
        ANDROID_ID,
        INTERNAL_ID;

        @Nullable
        static VisitorIdType fromString(@Nullable String name) {
            // Matching ignores case; a null or unknown name returns null, which then makes build
            // return null.
            for (VisitorIdType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    static class VisitorIdBuilder {

        @Nullable
        private String value;
        @Nullable
        private VisitorIdType type;
        @Nullable
        private String packageName;

        VisitorIdBuilder() {
        }

        VisitorIdBuilder(@NonNull SharedPreferences sharedPreferences,
                         @NonNull String key) {
            // Missing entries read as null, so an empty store gives a builder whose build returns
            // null.
            value = sharedPreferences.getString(key + ".value", null);
            type = VisitorIdType.fromString(sharedPreferences.getString(key + ".type", null));
            packageName = sharedPreferences.getString(key + ".packageName", null);
        }

        @NonNull
        VisitorIdBuilder setValue(@Nullable String value) {
            this.value = value;
            return this;
        }

        @NonNull
        VisitorIdBuilder setType(@Nullable VisitorIdType type) {
            this.type = type;
            return this;
        }

        @NonNull
        VisitorIdBuilder setPackageName(@Nullable String packageName) {
            this.packageName = packageName;
            return this;
        }

        @Nullable
        public VisitorId build() {
            if (value == null || type == null || packageName == null) {
                return null;
            }
            return new VisitorId(value, type, packageName);
        }
    }
}

/*
 * Stand-in for StarrySky's com.lzx.starrysky.notification.NotificationConfig (Kotlin upstream;
 * Java reaches create through NotificationConfig.Companion): the settings of the playback
 * notification, made with a Builder.
 */
package com.lzx.starrysky.notification;

import kotlin.jvm.functions.Function1;

public class NotificationConfig {

    public static final Companion Companion = new Companion();

    private final String targetClass;

    private NotificationConfig(Builder builder) {
        this.targetClass = builder.targetClass;
    }

    /** The Activity class name a tap on the notification opens. */
    public String getTargetClass() {
        return targetClass;
    }

    public static final class Companion {

        private Companion() {
        }

        public NotificationConfig create(Function1<Builder, Builder> init) {
            Builder builder = new Builder();
            Builder result = init.invoke(builder);
            return new NotificationConfig(result != null ? result : builder);
        }
    }

    public static class Builder {

        private String targetClass;

        public Builder setTargetClass(String targetClass) {
            this.targetClass = targetClass;
            return this;
        }
    }
}

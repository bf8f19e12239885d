package in.pelravex.mobileriskmanager.devicematch;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.UUID;

public final class DeviceMatch {

    public final String email;

    @NonNull
    public final String id;

    public final String name;

    public final String phone;

    public DeviceMatch(
            @NonNull
            String id,
            String name,
            String email,
            String phone
    ) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    @Keep
    public static final class Builder {

        /**
         * Any of these fields that is never set stays null, even though the setters themselves
         * refuse null.
         */
        private String email;
        private String name;
        private String phone;

        @NonNull
        public DeviceMatch build() {
            // Every build() draws a new random UUID, so two builds from the same builder produce
            // different ids.
            return new DeviceMatch(
                    UUID.randomUUID().toString(), name, email, phone
            );
        }

        public Builder setEmail(@NonNull String email) {
            this.email = email;
            return this;
        }

        public Builder setName(@NonNull String name) {
            this.name = name;
            return this;
        }

        public Builder setPhone(@NonNull String phone) {
            this.phone = phone;
            return this;
        }
    }
}

/*
 * Holds an ad's title and description, filled by the nested Builder whose fields the constructor
 * copies; getters, toString, Builder setters and build are native.
 */
package ad.model;

import android.support.util.waeI;

public class AdInfo {

    public String description;

    public String title;

    static {
        waeI.classes2Init0(287);
    }

    /**
     * Takes both values straight from the builder, so any field left unset there stays null here.
     */
    public AdInfo(Builder builder) {
        this.description = builder.description;
        this.title = builder.title;
    }

    public native String getDescription();

    public native String getTitle();

    @Override
    public native String toString();

    public static class Builder {
        public String description;

        public String title;

        static {
            waeI.classes2Init0(101);
        }

        public native Builder setDescription(String description);

        public native Builder setTitle(String title);

        public native AdInfo build();
    }
}

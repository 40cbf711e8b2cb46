/*
 * Holds one locale's display text. Equality and hash compare all three fields, with null matching
 * only null, so equal objects hash alike.
 */
package us.renbenix.edit.sdk.core.model;

/**
 * Name and description of a resource in one locale, e.g. "en_US".
 */
public class PGLanguageInfo {
    public String name;
    public String desc;
    public String locale;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // PGLanguageInfo.
        if (o == null || getClass() != o.getClass()) return false;

        PGLanguageInfo that = (PGLanguageInfo) o;
        return (name != null ? name.equals(that.name) : that.name == null)
                && (desc != null ? desc.equals(that.desc) : that.desc == null)
                && (locale != null ? locale.equals(that.locale) : that.locale == null);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Folds each field's hash with a factor of 31; with all three fields null the result is 0.
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }
}

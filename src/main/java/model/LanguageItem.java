/*
 * Holds a language's name, its originalName and code; the constructor sets all three, and the
 * fields stay public.
 */
package model;

import java.io.Serializable;

public class LanguageItem implements Serializable {
    public String name;
    public String originalName;
    public String code;

    public LanguageItem(String name, String originalName, String code) {
        this.name = name;
        this.originalName = originalName;
        this.code = code;
    }
}

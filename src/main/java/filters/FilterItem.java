/*
 * Serializable pair of public strings: a filter's name and its filterKey.
 */
package filters;

import java.io.Serializable;

public class FilterItem implements Serializable {
    public String name;
    public String filterKey;
}

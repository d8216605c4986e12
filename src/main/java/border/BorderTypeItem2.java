package border;

import java.io.Serializable;

/** A border-type category: its name and its border types as JSON text. */
public class BorderTypeItem2 implements Serializable {
    public String name;
    public String borderTypes;

    public void setName(String name) { this.name = name; }
    public void setBorderTypes(String borderTypes) { this.borderTypes = borderTypes; }
}

/*
 * Serializable holder whose setters store each argument unchanged; the names differ: setImageId
 * fills id and setHexCode1 to 4 fill color1 to color4. Unset colours stay null.
 */
package model;

import java.io.Serializable;

/** A border colour set from the content JSON (up to four colours). */
public class EdgeColorItem implements Serializable {
    public String id;
    public String imageUrl;
    public String color1;
    public String color2;
    public String color3;
    public String color4;

    public void setImageId(String id) { this.id = id; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setHexCode1(String color) { this.color1 = color; }
    public void setHexCode2(String color) { this.color2 = color; }
    public void setHexCode3(String color) { this.color3 = color; }
    public void setHexCode4(String color) { this.color4 = color; }
}

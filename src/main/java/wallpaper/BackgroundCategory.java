/*
 * Serializable holder whose setters store each argument unchanged; catType is the only int field
 * and is 0 when never set, the three rail fields keep raw text, and unset text fields stay null.
 */
package wallpaper;

import java.io.Serializable;

/** A background category: its name, kind and its three rails as JSON text. */
public class BackgroundCategory implements Serializable {
    public String name;
    public int catType;
    public String railOneContent;
    public String railTwoWallpapers;
    public String railThreeWallpapers;

    public void setName(String name) { this.name = name; }
    public void setCatType(int catType) { this.catType = catType; }
    public void setRailOneContent(String railOneContent) { this.railOneContent = railOneContent; }
    public void setRailTwoWallpapers(String railTwoWallpapers) { this.railTwoWallpapers = railTwoWallpapers; }
    public void setRailThreeWallpapers(String railThreeWallpapers) { this.railThreeWallpapers = railThreeWallpapers; }
}

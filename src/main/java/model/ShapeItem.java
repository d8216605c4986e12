package model;

/** A water-touch item: a picture from the content JSON. */
public class ShapeItem extends WallpaperItem {
}

/*
 * Mutable width and height pair, used for both view and image sizes.
 */
package ui.scale;

public final class ImageSize {

    public int width;
    public int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}

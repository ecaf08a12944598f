/*
 * Holds the map's active flag and image string. An inactive map hides its convention-menu entry,
 * as the convention test checks.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * Map section of the convention.
 */
public class MapConventionVO implements Serializable{
    private boolean isActive;
    private String image;

    public boolean isActive() {
        return isActive;
    }

    public String getImage() {
        return image;
    }
}

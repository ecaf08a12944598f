/*
 * Groups the guide's places under typed sections, with an isActive flag beside the title.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * Guide section of places grouped by type.
 */
public class DistractionsVO implements Serializable{
    private boolean isActive;
    private String title;
    /**
     * Holds SectionGroupPlacesVO groups. It stays null if the JSON leaves the key out, because
     * Gson leaves missing fields at their default.
     */
    private SectionGroupPlacesVO[] type;

    public boolean isActive() {
        return isActive;
    }

    public String getTitle() {
        return title;
    }

    public SectionGroupPlacesVO[] getType() {
        return type;
    }
}

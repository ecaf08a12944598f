/*
 * Groups an array of place entries under a title with an active flag; GuideVO holds one as its
 * services section, and SectionGroupPlacesVO holds an array of these in its type field.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

public class GroupPlacesVO implements Serializable{
    private String title;
    private PlaceGuideVO[] places;
    private boolean isActive;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PlaceGuideVO[] getPlaces() {
        return places;
    }

    public void setPlaces(PlaceGuideVO[] places) {
        this.places = places;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}

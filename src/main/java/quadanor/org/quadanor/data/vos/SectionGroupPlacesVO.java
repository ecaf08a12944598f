/*
 * Describes one titled section with a description, an array of GroupPlacesVO groups held in the
 * field named type, and two separate PlaceGuideVO arrays, one for activities and one for places.
 * Unlike most of the other section objects, it has no active flag.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

public class SectionGroupPlacesVO implements Serializable{
    private String title;
    private String description;
    /**
     * Holds groups of places, not a type code, even though the field is named type.
     */
    private GroupPlacesVO[] type;
    private PlaceGuideVO[] activities;
    private PlaceGuideVO[] places;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GroupPlacesVO[] getType() {
        return type;
    }

    public void setType(GroupPlacesVO[] type) {
        this.type = type;
    }

    public PlaceGuideVO[] getActivities() {
        return activities;
    }

    public void setActivities(PlaceGuideVO[] activities) {
        this.activities = activities;
    }

    public PlaceGuideVO[] getPlaces() {
        return places;
    }

    public void setPlaces(PlaceGuideVO[] places) {
        this.places = places;
    }
}

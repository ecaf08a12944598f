/*
 * Describes the lodging section of a convention: a description, terms, confirmation text, an array
 * of lodgings and an active flag, which is false until set.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

public class PlaceToStayConventionVO implements Serializable{
    private String description;
    private String terms;
    /**
     * The field is named confirm, but its accessors are getConfirmation and setConfirmation, so
     * the field name and the accessor names differ.
     */
    private String confirm;
    private LodGingsConventionVO[] lodgings;
    private boolean isActive;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getConfirmation() {
        return confirm;
    }

    public void setConfirmation(String confirmation) {
        this.confirm = confirmation;
    }

    public LodGingsConventionVO[] getLodgings() {
        return lodgings;
    }

    public void setLodgings(LodGingsConventionVO[] lodgings) {
        this.lodgings = lodgings;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}

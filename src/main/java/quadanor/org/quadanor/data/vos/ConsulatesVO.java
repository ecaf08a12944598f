/*
 * Holds a titled group of consulate entries with an active flag; the getter returns the same array
 * reference the setter last stored, or null if none was set.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

public class ConsulatesVO implements Serializable{
    private String title;
    private ConsulateVO[] consulate;
    /**
     * Defaults to false until setActive is called.
     */
    private boolean isActive;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ConsulateVO[] getConsulate() {
        return consulate;
    }

    public void setConsulate(ConsulateVO[] consulate) {
        this.consulate = consulate;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}

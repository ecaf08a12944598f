/*
 * Carries a convention's service section as an array of ServicesConventionVO entries plus an
 * active flag that stays false until setActive is called.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

public class ServiceConventionVO implements Serializable{
    private boolean isActive;
    private ServicesConventionVO[] services;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public ServicesConventionVO[] getServices() {
        return services;
    }

    public void setServices(ServicesConventionVO[] services) {
        this.services = services;
    }
}

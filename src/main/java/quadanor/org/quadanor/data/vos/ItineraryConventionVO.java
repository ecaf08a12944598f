/*
 * Pairs a destination name with an array of travel entries; the getter returns the array reference
 * that was set last, or null.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

public class ItineraryConventionVO implements Serializable{
    private String destination;
    private TravelsConventionVO[] travels;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public TravelsConventionVO[] getTravels() {
        return travels;
    }

    public void setTravels(TravelsConventionVO[] travels) {
        this.travels = travels;
    }
}

/*
 * Bundles the parts of one convention into one serializable object: title, description, cost,
 * payment form, lodging, transport, map and services. Each section field holds a nested value
 * object and stays null until its setter is called. Getters return the stored references, so a
 * change made to a returned section is seen through this object as well.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

public class ConventionVO implements Serializable{
    private String title;
    private String description;
    private CostConventionVO cost;
    private PaidConventionVO paidForm;
    /**
     * The field name has an underscore, so its accessors are getPlace_to_stay and
     * setPlace_to_stay; renaming the field alone leaves those accessor names as they are.
     */
    private PlaceToStayConventionVO place_to_stay;
    private TransportConventionVO transport;
    private MapConventionVO map;
    private ServiceConventionVO service;

    /**
     * Starts at 0 until setId is called, so an id of 0 cannot be told apart from one that was
     * never set.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public CostConventionVO getCost() {
        return cost;
    }

    public void setCost(CostConventionVO cost) {
        this.cost = cost;
    }

    public PaidConventionVO getPaidForm() {
        return paidForm;
    }

    public void setPaidForm(PaidConventionVO paidForm) {
        this.paidForm = paidForm;
    }

    public PlaceToStayConventionVO getPlace_to_stay() {
        return place_to_stay;
    }

    public void setPlace_to_stay(PlaceToStayConventionVO place_to_stay) {
        this.place_to_stay = place_to_stay;
    }

    public TransportConventionVO getTransport() {
        return transport;
    }

    public void setTransport(TransportConventionVO transport) {
        this.transport = transport;
    }

    public MapConventionVO getMap() {
        return map;
    }

    public void setMap(MapConventionVO map) {
        this.map = map;
    }

    public ServiceConventionVO getService() {
        return service;
    }

    public void setService(ServiceConventionVO service) {
        this.service = service;
    }
}
